/*
 * Shows the feedback web page, set up like PushActivity. AboutQinqinActivity and ReportActiviy
 * reuse it (layout and binding) with their own title and page.
 */
package com.melnelio.ikiss.mine;

import android.webkit.WebSettings;

import butterknife.BindView;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.view.ProgressWebView;

/**
 * Subclasses override only getTitleText and getPageUrl, so the layout, the bound webview and the
 * settings in initViews are shared with them; a change here reaches their pages too.
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Prefix that this class and its subclasses append a page name to when building the URL they
     * load.
     */
    static final String PAGE_BASE = "http://www.news-portal.example/wap/";

    @BindView(R.id.webview)
    ProgressWebView mWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    protected String getPageUrl() {
        return PAGE_BASE + "feedback";
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        // The settings are applied before loadUrl so they already hold for this load;
        // LOAD_NO_CACHE makes every visit fetch the page again.
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.loadUrl(getPageUrl());
    }
}
