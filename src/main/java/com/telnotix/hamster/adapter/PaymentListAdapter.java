package com.telnotix.hamster.adapter;

import android.content.Context;

import com.telnotix.hamster.model.InvoiceItem;
import com.telnotix.hamster.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's payment methods, drawn as the invoice lists are; hasSelected tells whether a row of
 * this list has been tapped.
 */
public class PaymentListAdapter extends InvoiceAdapter {
    /**
     * Static, so shared by every instance; PaymentActivity resets it on each start.
     */
    public static boolean hasSelected;

    public PaymentListAdapter(Context context, List<PaymentMethod> payments) {
        super(context, items(payments), null);
    }

    /**
     * One item per method in the same order, so positions match the payments list.
     */
    static List<InvoiceItem> items(List<PaymentMethod> payments) {
        List<InvoiceItem> items = new ArrayList<InvoiceItem>();
        for (PaymentMethod payment : payments) {
            items.add(new InvoiceItem(payment.pay_id, payment.pay_name));
        }
        return items;
    }
}
