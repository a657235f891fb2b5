/*
 * Shows the page at "weburl" inside this screen, with "webtitle" in the top bar; back closes it.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;

/**
 * A web page at "weburl" under the title "webtitle".
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.top_view_text)).setText(getIntent().getStringExtra("webtitle"));
        findViewById(R.id.top_view_back).setOnClickListener(new FinishListener(this));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Setting any WebViewClient makes links load in this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
