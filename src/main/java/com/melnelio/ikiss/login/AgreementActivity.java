/*
 * Displays one fixed remote page in a WebView, with JavaScript enabled and caching turned off. A
 * button on the layout closes the screen.
 */
package com.melnelio.ikiss.login;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {

        WebSettings webSettings = webView.getSettings();
        // Page scripts are allowed to run and to open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl("http://agreement.example/userlic.html");
    }

    @OnClick(R.id.btn_back)
    void back(){
        // Bound to btn_back through AgreementActivity_ViewBinding; it only closes this activity.
        finish();
    }
}
