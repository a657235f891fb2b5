/*
 * Confirms the highlighted payment on click. If the session holds any payments, it feeds the main
 * handler; otherwise it feeds the alternative handler. Either way this happens only when that
 * list's adapter reports a selection. The screen is always finished at the end.
 */
package com.telnotix.hamster.activity;

import android.os.Message;
import android.view.View;

import com.telnotix.component.network.SessionManager;
import com.telnotix.hamster.adapter.OtherPaymentListAdapter;
import com.telnotix.hamster.adapter.PaymentListAdapter;

class PaymentConfirmListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentConfirmListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(SessionManager.getInstance().payments.size() > 0){
            // hasSelected is a static flag on the adapter class, not on this activity's adapter
            // instance.
            if(PaymentListAdapter.hasSelected){
                Message msg = new Message();
                // The message selects the highlighted row.
                msg.what = 1;
                msg.arg1 = PaymentActivity.selectedIndex;
                // handleMessage is called directly rather than sent, so it runs at once inside
                // this click and the message needs no target Handler.
                activity.paymentHandler.handleMessage(msg);
            }
        }else{
            if(OtherPaymentListAdapter.hasSelected){
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = PaymentActivity.selectedIndex;
                activity.altPaymentHandler.handleMessage(msg);
            }
        }
        // When nothing was selected no result is set, so the caller receives RESULT_CANCELED.
        activity.finish();
    }
}
