/*
 * Shows one wallet record, parsed from the "record" extra, as a single line of text and wires
 * cancel, pay and back to their own listeners. The request object, dialog and handler are set up
 * only after the record parses.
 */
package com.telnotix.hamster.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.telnotix.app.ResourceUtil;
import com.telnotix.component.network.RechargeRequest;
import com.telnotix.component.view.ConfirmDialog;
import com.telnotix.hamster.model.ACCOUNT_RECORD;
import com.meltarix.android.qingpin.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One wallet record, given as JSON in "record": cancel it, or pay it.
 */
public class RechargeDetailActivity extends BaseActivity {
    ConfirmDialog confirmDialog;
    Resources resources;
    RechargeRequest rechargeModel;
    ProgressDialog progressDialog;
    ACCOUNT_RECORD accountRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        try {
            // A record that is not valid JSON closes the screen at once.
            accountRecord = new ACCOUNT_RECORD(new JSONObject(getIntent().getStringExtra("record")));
        } catch (JSONException e) {
            finish();
            // Returning here keeps the rest of setup from running against a null record.
            return;
        }
        resources = ResourceUtil.getResources(this);
        rechargeModel = new RechargeRequest(this);
        progressDialog = new ProgressDialog(this);
        handler = new RechargeDetailHandler(this);
        ((TextView) findViewById(R.id.recharge_detail_text)).setText(accountRecord.toString());
        findViewById(R.id.recharge_cancel).setOnClickListener(new RechargeCancelConfirmListener(this));
        findViewById(R.id.recharge_pay).setOnClickListener(new RechargeGoPayListener(this));
        findViewById(R.id.top_view_back).setOnClickListener(new RechargeDetailCloseListener(this));
    }
}
