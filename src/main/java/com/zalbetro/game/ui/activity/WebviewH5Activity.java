package com.zalbetro.game.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.ui.base.BaseActivity;

/**
 * H5 页面（帮助中心、充值说明等）：参数 "url" 为网址，"title" 为标题
 */
public class WebviewH5Activity extends BaseActivity {
    /**
     * 网页视图
     */
    private WebView mWebView;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_webview_h5, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mWebView = (WebView) findView(R.id.webview_h5);
        mTitle = (TextView) findView(R.id.webview_h5_title);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mTitle.setText(getIntent().getStringExtra("title"));
        initWebView();
    }

    @Override
    protected void excuteOther() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // 设置可以支持缩放
        webSetting.setSupportZoom(true);
        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
