/*
 * Handles a choice from the main payment list. On what 1 it stores arg1 as the static selected
 * index. It returns the chosen payment, and the shipping when there is any, as JSON strings in a
 * RESULT_OK intent, then finishes. Every message, whatever its what, refreshes the adapters at the
 * end.
 */
package com.telnotix.hamster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telnotix.hamster.model.PaymentMethod;

import org.json.JSONException;

class PaymentHandler extends Handler {
    final PaymentActivity activity;

    PaymentHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {

            PaymentActivity.selectedIndex = msg.arg1;
            Intent intent = new Intent();
            // arg1 must be a valid index into paymentList, or get throws
            // IndexOutOfBoundsException.
            PaymentMethod payment = activity.paymentList.get(PaymentActivity.selectedIndex);
            // If toJson throws, the intent still goes back as RESULT_OK, carrying only the extras
            // added before the throw.
            try {
                intent.putExtra("payment", payment.toJson().toString());
                if (activity.hasShipping()) {
                    intent.putExtra("shipping", activity.shipping.toJson().toString());
                }
            } catch (JSONException e) {
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        // altPaymentAdapter may be null, so it is checked; paymentAdapter is not checked.
        if (activity.altPaymentAdapter != null) {
            activity.altPaymentAdapter.notifyDataSetChanged();
        }
        activity.paymentAdapter.notifyDataSetChanged();
    }
}
