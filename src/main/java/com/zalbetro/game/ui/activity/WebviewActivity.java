/*
 * Shows a web page whose title and address come from the "title" and "url" intent extras, and lets
 * that page drive a payment flow through a JavaScript bridge named "jiuf". The BaseActivity hooks
 * bind the views in findWidgets, then set the title and configure the view in initComponent (which
 * needs the WebView found first), then load the address in excuteOther. Bridge calls arrive on a
 * WebView thread. wxPay stores a URL and posts to a main-thread Handler, which loads it with a
 * fixed Referer header, while the success and failure calls open a result screen and close this
 * one. The client records each page start in mPageUrl, and isOwnPage compares that page's host
 * with the opened address.
 */
package com.zalbetro.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends BaseActivity {
    /**
     * 网页视图
     */
    private WebView mSdkWebViewActivity;

    /**
     * Extra request headers for the payment load; they are rebuilt on each handler message.
     */
    private Map<String, String> mMap;
    private TextView mTitle;
    /**
     * Written by the bridge's wxPay and read by the handler when it loads the page.
     */
    public String mUrl;
    /**
     * The page that the view shows now, as it reported its start.
     */
    private volatile String mPageUrl;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so the load below runs where WebView calls must run; msg.what is not read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mMap = new HashMap<>();
            mMap.put("Referer", "http://pay.example/view/pay/app/wxpay/wxpay.jsp");
            mSdkWebViewActivity.loadUrl(mUrl, mMap);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_webview, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // The light status bar flag exists only from API 23 and turns the status icons dark so
        // they show on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mSdkWebViewActivity = findView(R.id.xy_webview_activity);

        mTitle = findView(R.id.title);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mTitle.setText(getIntent().getStringExtra("title"));
        initWebView();
    }

    @Override
    protected void excuteOther() {
        // Loaded without extra headers; isOwnPage later reads this same extra to decide which host
        // the bridge serves.
        mSdkWebViewActivity.loadUrl(getIntent().getStringExtra("url"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        WebSettings webSetting = mSdkWebViewActivity.getSettings();
        // JavaScript must be on for the page to reach the "jiuf" bridge.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setNeedInitialFocus(false);
        webSetting.setSavePassword(false);
        // 设置可以支持缩放
        webSetting.setSupportZoom(true);
        //设置缓存模式
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network and ignore the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mSdkWebViewActivity.setWebViewClient(new XWebViewClient());

        // Page scripts reach WebOperation as window.jiuf, and each of its methods checks isOwnPage
        // before acting.
        mSdkWebViewActivity.addJavascriptInterface(new WebOperation(), "jiuf");
        mSdkWebViewActivity.setWebViewClient(new XWebViewClient());

    }

    public void addJavascriptInterface() {
    }

    /**
     * The bridge serves only pages on the host of the page that the app opened here, not the other
     * sites that the view may have been led to.
     */
    private boolean isOwnPage() {
        String host = Uri.parse(getIntent().getStringExtra("url")).getHost();
        return host != null && mPageUrl != null && host.equals(Uri.parse(mPageUrl).getHost());
    }

    private class WebOperation {

        @JavascriptInterface
        public void wxPay(String msg) {
            if (!isOwnPage()) {
                return;
            }
            // Bridge methods do not run on the main thread, so the URL is stored here and the load
            // is posted to the handler 10 ms later.
            mUrl = msg;
            handler.sendEmptyMessageDelayed(0, 10);
        }

        @JavascriptInterface
        public void wxpaySuccess(String msg) {
            if (!isOwnPage()) {
                return;
            }
            // Finishing after the result screen starts means back does not return to the payment
            // page.
            IntentUtils.startAty(WebviewActivity.this, ExtractSuccess2Activity.class);
            finish();
        }

        @JavascriptInterface
        public void wxPayFaild(String msg) {
            if (!isOwnPage()) {
                return;
            }
            IntentUtils.startAty(WebviewActivity.this, ExtractFailActivity.class);
            finish();
        }
    }

    private class XWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the view never loads by itself, so http and https pages,
            // redirects included, are loaded here explicitly.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else if (url.startsWith("weixin://wap/pay")) {
                Intent i = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(url)
                );
                try {
                    WebviewActivity.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.custom("请先去安装微信");
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records every page start; the bridge reads this value from its own thread, hence the
            // volatile field.
            mPageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
