/*
 * Exposes finishPay to page JavaScript; those calls arrive on a WebView background thread, so the
 * finish work is posted to a main-looper Handler.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

class PayWebJsBridge{
    final PayWebActivity activity;

    PayWebJsBridge(PayWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void finishPay() {
        // Each call creates a new Handler and overwrites the one on the activity.
        activity.handler = new Handler(Looper.getMainLooper());
        activity.handler.post(new PayWebFinishRunnable(this));
    }
}
