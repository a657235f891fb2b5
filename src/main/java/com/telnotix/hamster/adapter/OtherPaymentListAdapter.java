package com.telnotix.hamster.adapter;

import android.content.Context;

import com.telnotix.hamster.model.PaymentMethod;

import java.util.List;

/**
 * The payment methods the calling screen offers, shown when the session holds none.
 */
public class OtherPaymentListAdapter extends PaymentListAdapter {
    /**
     * A separate static flag: it hides, and does not share, PaymentListAdapter.hasSelected.
     */
    public static boolean hasSelected;

    public OtherPaymentListAdapter(Context context, List<PaymentMethod> payments) {
        super(context, payments);
    }
}
