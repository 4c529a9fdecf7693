/*
 * Shows a pushed news item in a web view. initViews reads the news id from the intent and builds
 * the page address from it. It then enables JavaScript and uncached loading before loading the
 * page. Nothing is loaded when the intent has no extras.
 */
package com.melnelio.ikiss.club;

import android.webkit.WebSettings;

import butterknife.BindView;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.view.ProgressWebView;

public class PushActivity extends BaseActivity {

    public static final String EXTRA_PUSH_NEWS_ID_KEY = "EXTRA_PUSH_NEWS_ID";

    String url ;

    @BindView(R.id.webview)
    ProgressWebView mWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push;
    }

    @Override
    protected String getTitleText() {
        return "推送消息";
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String id = getIntent().getExtras().getString(EXTRA_PUSH_NEWS_ID_KEY);
            // The id is appended unchanged to the query string.
            url = "http://www.news-portal.example/wap/news?newsID=" + id;
            WebSettings webSettings = mWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
            // 使用缓存策略：不使用缓存，只从网络获取数据
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The settings above must be applied before this call so that the first load already
            // uses them.
            mWebview.loadUrl(url);
        }

    }
}
