/*
 * Shows a page in an in-app WebView with JavaScript and DOM storage on. onCreate loads url unless
 * saved state restores the history. Back steps through pages before leaving, and the view is
 * destroyed along with the activity.
 */
package com.welrato.safecharge.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;

/**
 * Shows a web page inside the app (an offer's "more details" page); extra {@code url}.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // ButterKnife.bind must follow setContentView, since it looks up web_view in the layout
        // that was just set.
        ButterKnife.bind(this);

        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // Keep the navigation inside this view instead of handing it to a browser
        web_view.setWebViewClient(new WebViewClient());

        // restoreState returns null when the bundle holds no usable state. A fresh start and a
        // failed restore both fall back to loading url.
        if (savedInstanceState == null || web_view.restoreState(savedInstanceState) == null) {
            web_view.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        web_view.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        web_view.destroy();
        super.onDestroy();
    }
}
