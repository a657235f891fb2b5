/*
 * Lists wallet records in a pull-to-refresh list, driven by the request object's type and a shared
 * pagination. The filter buttons pick a type, a refresh restarts at page one, a pull-up asks for
 * the next page, and updateList replaces the rows with the records the request object holds. It
 * listens on the event bus for the detail screen's cancel so that the list reloads. A tap on a
 * record opens that detail screen with the record's JSON.
 */
package com.telnotix.hamster.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telnotix.component.network.RechargeRequest;
import com.telnotix.component.view.XListView;
import com.telnotix.hamster.model.ACCOUNT_RECORD;
import com.telnotix.hamster.model.PAGINATION;
import com.telnotix.util.event.EventMessage;
import com.meltarix.android.qingpin.R;

import de.greenrobot.event.EventBus;

/**
 * The user's wallet records from the server, all or of one type; a pull-up loads the next page.
 */
public class RechargeHistoryActivity extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener {
    XListView listView;
    RechargeRequest rechargeModel;
    ProgressDialog progressDialog;
    PAGINATION pagination = new PAGINATION();
    ArrayAdapter<ACCOUNT_RECORD> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        rechargeModel = new RechargeRequest(this);
        progressDialog = new ProgressDialog(this);
        handler = new RechargeHistoryHandler(this);
        adapter = new ArrayAdapter<ACCOUNT_RECORD>(this, android.R.layout.simple_list_item_1);
        listView = (XListView) findViewById(R.id.recharge_list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this, 0);
        listView.setOnItemClickListener(this);
        findViewById(R.id.recharge_all).setOnClickListener(new RechargeHistoryAllFilterListener(this));
        findViewById(R.id.recharge_deposit).setOnClickListener(new RechargeHistoryDepositFilterListener(this));
        findViewById(R.id.recharge_raply).setOnClickListener(new RechargeHistoryReplyFilterListener(this));
        findViewById(R.id.top_view_back).setOnClickListener(new RechargeHistoryCloseListener(this));
        // Registered before the first load and released in onDestroy, so events arrive only while
        // the screen lives.
        EventBus.getDefault().register(this);
        // Runs the "all" button's listener as a tap would, so the first load takes the same path.
        findViewById(R.id.recharge_all).performClick();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets the type of the records shown and starts again from the first page.
     */
    void changeType(String type) {
        rechargeModel.type = type;
        pagination.page = 1;
    }

    void updateList() {
        // Clearing first makes the list mirror the fetched records rather than append to them.
        adapter.clear();
        adapter.addAll(rechargeModel.records);
    }

    @Override
    public void onRefresh(int id) {
        // Keeps the current type and only resets the page to 1.
        changeType(rechargeModel.type);
        rechargeModel.getRechargeRecords(progressDialog, pagination);
    }

    @Override
    public void onLoadMore(int id) {
        // Advanced before the request, so after the first page the next call asks for page 2.
        pagination.page++;
        rechargeModel.getRechargeRecords(progressDialog, pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object record = parent.getItemAtPosition(position);
        // Anything at the position that is not a record is ignored.
        if (record instanceof ACCOUNT_RECORD) {
            startActivity(new Intent(this, RechargeDetailActivity.class).putExtra("record", ((ACCOUNT_RECORD) record).json.toString()));
        }
    }

    /**
     * A recharge cancelled on the detail screen reloads the list.
     */
    public void onEvent(EventMessage event) {
        if ("recharge_cancel".equals(event.getName())) {
            onRefresh(0);
        }
    }
}
