package com.lannovia.familymember.ui.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;

/**
 * Shows the page at extra "url" in a WebView, under the extra "title" (empty when not given).
 */
public class HtmlActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_html;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        showTitleView(title == null ? "" : title);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initPresenter() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
