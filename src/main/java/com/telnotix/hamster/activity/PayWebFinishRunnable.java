/*
 * Runs on the main looper once the page reports that payment is done. It posts a "wappay" event on
 * the default EventBus, then closes the payment web screen.
 */
package com.telnotix.hamster.activity;

import com.telnotix.util.event.EventMessage;

import de.greenrobot.event.EventBus;

class PayWebFinishRunnable implements Runnable{
    final PayWebJsBridge bridge;

    PayWebFinishRunnable(PayWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new EventMessage("wappay"));
        bridge.activity.finish();
    }
}
