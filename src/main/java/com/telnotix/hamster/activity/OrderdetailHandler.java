/*
 * Handles the results of order-detail requests. It tells them apart by the tag object in obj,
 * compared by reference, and acts only when what is 1. A payment result hands off to the
 * activity's startPayment. A confirmed receipt shows a toast, posts a "refresh_shipped" event on
 * the default EventBus and closes. A cancel reopens the order list with the "await_pay" flag,
 * shows a centered toast and closes.
 */
package com.telnotix.hamster.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.telnotix.component.network.MessageWhat;
import com.telnotix.component.view.MessageToast;
import com.telnotix.util.LogUtil;
import com.telnotix.util.event.EventMessage;
import com.meltarix.android.qingpin.R;

import de.greenrobot.event.EventBus;

class OrderdetailHandler extends Handler{
    final OrderdetailActivity activity;

    OrderdetailHandler(OrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == MessageWhat.ORDER_PAY) {
            if (msg.what == 1) {
                activity.startPayment();
            }
        } else if (msg.obj == MessageWhat.ORDER_AFFIRM_RECEIVED) {//确认收货
            if (msg.what == 1) {
                LogUtil.info("运行===" + msg.what);
                MessageToast mToast = new MessageToast(
                        activity,R.string.tradeitem_receive);
                // setDuration is given 3000 directly, not one of the toast length constants.
                mToast.setDuration(3000);
                mToast.show();
                // The event goes to every EventMessage subscriber on the default bus, and it is
                // posted before this screen finishes.
                EventBus.getDefault().post(new EventMessage("refresh_shipped"));
                activity.finish();
            }

        } else if (msg.obj == MessageWhat.ORDER_CANCEL) { //取消订单
            if (msg.what == 1) {
                String info = activity.getBaseContext().getResources().getString(R.string.order_canceled);

                //成功后，跳转回当前列表里
                Intent intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("flag", "await_pay");
                // With CLEAR_TOP, if an OrderListActivity is already in the back stack, every
                // activity above it, this one included, is cleared, so no second list is stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);

                MessageToast toast = new MessageToast(
                        activity, info);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                activity.finish();
            }
        }
    }
}
