/*
 * Turns order-action messages into order-model calls on the order carried in obj: what 1 cancels
 * the order, 2 confirms receipt and 3 completes it.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;

import com.telnotix.hamster.model.GOODORDER;

class OrderListHandler extends Handler {
    final OrderListActivity activity;

    OrderListHandler(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        if (msg.what == 1){
            // obj must be a GOODORDER, or the cast throws ClassCastException; its order info
            // overwrites activity.orderInfo before the id is passed on.
            GOODORDER order = (GOODORDER) msg.obj;
            activity.orderInfo = order.order_info;
            activity.orderModel.cancelOrder(activity.orderInfo.getOrder_id(), activity.progressDialog);
        } else if (msg.what == 2) {
            GOODORDER order = (GOODORDER) msg.obj;
            activity.orderInfo = order.order_info;
            activity.orderModel.affirmReceived(activity.orderInfo.getOrder_id(), activity.progressDialog);
        } else if (msg.what == 3) {
            GOODORDER order = (GOODORDER) msg.obj;
            activity.orderInfo = order.order_info;
            activity.orderModel.completeOrder(activity.orderInfo.getOrder_id(), activity.progressDialog);
        }
    }
}
