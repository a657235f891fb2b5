/*
 * When a recharge-cancel result arrives with what 1, it posts a "recharge_cancel" event on the
 * default EventBus and closes the detail screen. Any other message is ignored.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;

import com.telnotix.component.network.MessageWhat;
import com.telnotix.util.event.EventMessage;

import de.greenrobot.event.EventBus;

class RechargeDetailHandler extends Handler {
    final RechargeDetailActivity activity;

    RechargeDetailHandler(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj is compared by reference with the tag constant.
        if(msg.obj == MessageWhat.RECHARGE_CANCEL){
            //取消支付请求回复
            if (msg.what == 1) {
                EventBus.getDefault().post(new EventMessage("recharge_cancel"));

                activity.finish();

            }
        }
    }
}
