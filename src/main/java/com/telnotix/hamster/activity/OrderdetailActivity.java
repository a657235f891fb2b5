/*
 * Shows one order, titled by its id, and turns three buttons into requests on it. Pay and cancel
 * go straight to the request object with the shared progress dialog, while confirming receipt
 * first asks again through an action sheet with a single option. startPayment opens the web pay
 * page with the url the request object holds in payUrl.
 */
package com.telnotix.hamster.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnotix.component.network.OrderRequest;
import com.telnotix.component.view.ActionSheetDialog;
import com.meltarix.android.qingpin.R;

/**
 * One order, opened with "orderid": pay it, cancel it, or confirm its receipt.
 */
public class OrderdetailActivity extends BaseActivity implements View.OnClickListener {
    OrderRequest orderModel;
    String orderId;
    ProgressDialog progressDialog;
    ActionSheetDialog actionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        orderId = getIntent().getStringExtra("orderid");
        ((TextView) findViewById(R.id.top_view_text)).setText(orderId);
        orderModel = new OrderRequest(this);
        progressDialog = new ProgressDialog(this);
        handler = new OrderdetailHandler(this);
        findViewById(R.id.top_view_back).setOnClickListener(new OrderdetailCloseListener(this));
        findViewById(R.id.order_pay).setOnClickListener(this);
        findViewById(R.id.order_cancel).setOnClickListener(this);
        findViewById(R.id.order_affirm).setOnClickListener(this);
    }

    /**
     * Only three views are given this listener, so any id other than pay or cancel is the affirm
     * button and falls to the else branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_pay) {
            orderModel.payOrder(orderId, progressDialog);
        } else if (v.getId() == R.id.order_cancel) {
            orderModel.cancelOrder(orderId, progressDialog);
        } else {
            actionSheet = new ActionSheetDialog(this, new String[]{getString(R.string.order_affirm)}, new OrderdetailSheetListener(this));
            actionSheet.show();
        }
    }

    /**
     * Opens the server's pay page for this order.
     */
    void startPayment() {
        // The url is read when this runs, so payUrl must already hold the page for this order.
        startActivity(new Intent(this, PayWebActivity.class).putExtra("url", orderModel.payUrl));
    }
}
