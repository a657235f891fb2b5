/*
 * Hosts the payment page in a WebView with scripts on, its own client, and a bridge object the
 * page reaches as "app"; the back button has a listener of its own.
 */
package com.telnotix.hamster.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.meltarix.android.qingpin.R;

/**
 * The web payment page at "url"; its script calls app.finishPay() when the payment ends.
 */
public class PayWebActivity extends BaseActivity {
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.addJavascriptInterface(new PayWebJsBridge(this), "app");
        findViewById(R.id.top_view_back).setOnClickListener(new PayWebCloseListener(this));
        // Loaded last, so the client and the bridge are in place before the first page runs.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
