package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;

import com.telnotix.component.network.MessageWhat;

/**
 * Server replies on the order list: a loaded list is shown, and a done action reloads the tab.
 */
class OrderListReplyHandler extends Handler {
    final OrderListActivity activity;

    OrderListReplyHandler(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies whose what is not 1 change nothing on screen.
        if (msg.what != 1) {
            return;
        }
        // A loaded list only redraws; any other reply with what 1 fetches the current tab's orders
        // again.
        if (msg.obj == MessageWhat.ORDER_LIST) {
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.orderModel.getOrder(OrderListActivity.orderType, activity.progressDialog, true);
        }
    }
}
