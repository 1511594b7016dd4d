/*
 * Shows a string of HTML, passed in the "url" extra, inside a WebView. A LoadingDialog stays up
 * until the page finishes. The layout and title come from the intiLayout and setTitle hooks of
 * BaseActivity, and initView and initData fill in the views.
 */
package com.zaldevia.jizhang.myapp.activity;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldevia.jizhang.R;
import com.zaldevia.jizhang.lalala.base.BaseActivity;
import com.zaldevia.jizhang.myapp.customview.LoadingDialog;

public class NewsDetailActivity extends BaseActivity {

    WebView wb_newsdetail;
    LoadingDialog loadingDialog;

    @Override
    public void initView() {
        wb_newsdetail = (WebView) findViewById(R.id.wb_newsdetail);
    }

    @Override
    public void initData() {

        loadingDialog = new LoadingDialog(NewsDetailActivity.this, true);
        loadingDialog.show();
        // 传入的 "url" 实际是要显示的 HTML 内容
        String html = getIntent().getStringExtra("url");
        System.out.println("这里url-----" + html);

        WebSettings webSettings = wb_newsdetail.getSettings();

        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        //支持缩放
        webSettings.setBuiltInZoomControls(true);

        // A null base URL means the content is loaded against about:blank, so relative links in
        // the HTML have nothing to resolve against.
        wb_newsdetail.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        wb_newsdetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops any load whose certificate check fails, rather than continuing.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Dismissing in onPageFinished ties the dialog to the first page load.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public String setTitle() {
        return "新闻详情";
    }
}
