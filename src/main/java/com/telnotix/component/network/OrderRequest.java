package com.telnotix.component.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.telnotix.hamster.model.GOODORDER;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's orders on the server: the list of one type, and what can be done to an order.
 */
public class OrderRequest extends BaseRequest {
    public final ArrayList<GOODORDER> orders = new ArrayList<GOODORDER>();
    /** The pay page of the last order paid. */
    public String payUrl;
    /**
     * The refresh flag of the last list request; with two list calls in flight, the later call's
     * flag decides how the earlier reply is merged.
     */
    private boolean refresh;

    public OrderRequest(Context context) {
        super(context);
    }

    /**
     * The orders of the type ("await_pay", "await_ship", "shipped" or "finished"); with refresh
     * they replace the list, else they are added to it.
     */
    public void getOrder(String type, ProgressDialog progressDialog, boolean refresh) {
        this.refresh = refresh;
        post(MessageWhat.ORDER_LIST, params("type", type), progressDialog);
    }

    public void payOrder(String orderId, ProgressDialog progressDialog) {
        post(MessageWhat.ORDER_PAY, params("order_id", orderId), progressDialog);
    }

    public void cancelOrder(String orderId, ProgressDialog progressDialog) {
        post(MessageWhat.ORDER_CANCEL, params("order_id", orderId), progressDialog);
    }

    public void affirmReceived(String orderId, ProgressDialog progressDialog) {
        post(MessageWhat.ORDER_AFFIRM_RECEIVED, params("order_id", orderId), progressDialog);
    }

    public void completeOrder(String orderId, ProgressDialog progressDialog) {
        post(MessageWhat.ORDER_COMPLETE, params("order_id", orderId), progressDialog);
    }

    @Override
    protected void onData(String call, Object data) throws JSONException {
        // Compared by reference, since call is the constant post was given. Cancel, affirm and
        // complete keep nothing; the screen hears only success or failure.
        if (call == MessageWhat.ORDER_LIST) {
            // Without refresh, the page is added after what earlier replies left.
            if (refresh) {
                orders.clear();
            }
            JSONArray list = (JSONArray) data;
            for (int i = 0; i < list.length(); i++) {
                orders.add(GOODORDER.fromJson(list.getJSONObject(i)));
            }
        } else if (call == MessageWhat.ORDER_PAY) {
            // The data must be an object holding pay_url; without it onData throws and the call
            // counts as refused.
            payUrl = ((JSONObject) data).getString("pay_url");
        }
    }
}
