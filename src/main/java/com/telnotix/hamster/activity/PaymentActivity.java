/*
 * Lists payment methods and records the row tapped. The session's list is used whenever it has any
 * entry; otherwise the methods parsed from the "payments" extra are shown. Each tap sets the
 * shared selectedIndex, marks the matching adapter and sends a message to that adapter's handler.
 * The confirm and back buttons have listeners of their own.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnotix.component.network.SessionManager;
import com.telnotix.hamster.adapter.OtherPaymentListAdapter;
import com.telnotix.hamster.adapter.PaymentListAdapter;
import com.telnotix.hamster.model.PaymentMethod;
import com.telnotix.hamster.model.SHIPPING;
import com.meltarix.android.qingpin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses a payment method, started for a result: the session's payments, or, while the session
 * holds none, the list the launching intent carries as JSON in "payments". The caller's "shipping"
 * is handed back with the choice.
 */
public class PaymentActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so it outlives this screen; it holds the position in whichever list is shown.
     */
    public static int selectedIndex;
    List<PaymentMethod> paymentList;
    List<PaymentMethod> altPaymentList = new ArrayList<PaymentMethod>();
    SHIPPING shipping;
    PaymentListAdapter paymentAdapter;
    OtherPaymentListAdapter altPaymentAdapter;
    PaymentHandler paymentHandler;
    PaymentAltHandler altPaymentHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        paymentList = SessionManager.getInstance().payments;
        try {
            // A missing extra parses as an empty array, leaving the alternative list empty. A bad
            // entry throws, which keeps the methods added before it and leaves shipping null.
            JSONArray offered = new JSONArray(getIntent().hasExtra("payments") ? getIntent().getStringExtra("payments") : "[]");
            for (int i = 0; i < offered.length(); i++) {
                altPaymentList.add(new PaymentMethod(offered.getJSONObject(i)));
            }
            if (getIntent().hasExtra("shipping")) {
                shipping = new SHIPPING(new JSONObject(getIntent().getStringExtra("shipping")));
            }
        } catch (JSONException e) {
        }
        // The flags are static, so they are cleared here lest a choice from an earlier visit count
        // as made.
        PaymentListAdapter.hasSelected = false;
        OtherPaymentListAdapter.hasSelected = false;
        paymentAdapter = new PaymentListAdapter(this, paymentList);
        altPaymentAdapter = new OtherPaymentListAdapter(this, altPaymentList);
        paymentHandler = new PaymentHandler(this);
        altPaymentHandler = new PaymentAltHandler(this);
        ListView listView = (ListView) findViewById(R.id.choose_list);
        // For example, with two session methods the first adapter is shown and the offered list is
        // ignored.
        listView.setAdapter(paymentList.size() > 0 ? paymentAdapter : altPaymentAdapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.choose_confirm).setOnClickListener(new PaymentConfirmListener(this));
        findViewById(R.id.top_view_back).setOnClickListener(new FinishListener(this));
    }

    boolean hasShipping() {
        return shipping != null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // This must make the same test as the adapter choice above, so that the tap marks the list
        // actually on screen.
        if (paymentList.size() > 0) {
            PaymentListAdapter.hasSelected = true;
            paymentAdapter.selectedPosition = position;
            paymentHandler.sendEmptyMessage(0);
        } else {
            OtherPaymentListAdapter.hasSelected = true;
            altPaymentAdapter.selectedPosition = position;
            altPaymentHandler.sendEmptyMessage(0);
        }
    }
}
