/*
 * Shows the user's orders in four tabs over one list. The adapter is given orderModel.orders, the
 * same list that OrderRequest fills on each successful list reply. The tab listeners receive this
 * activity and the resources in the chosen language. While alive, the screen is registered with
 * EventBus, and a refresh_shipped event reloads the current type.
 */
package com.telnotix.hamster.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.app.ResourceUtil;
import com.telnotix.component.network.OrderRequest;
import com.telnotix.hamster.adapter.OrderListAdapter;
import com.telnotix.hamster.model.ORDER_INFO;
import com.telnotix.util.event.EventMessage;
import com.meltarix.android.qingpin.R;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * The user's orders in four tabs: await_pay, await_ship, shipped and finished. The launching
 * intent's "flag" names the tab to open on.
 */
public class OrderListActivity extends BaseActivity {
    /**
     * Listed in tab order. The launching intent's flag is looked up here to pick the first tab
     * clicked.
     */
    static final String[] TYPES = {"await_pay", "await_ship", "shipped", "finished"};
    /**
     * Static, so it is shared by every instance and outlives the screen. onEvent passes it to
     * getOrder as it stands.
     */
    static String orderType;
    View tabBackground;
    TextView firstTab;
    TextView secondTab;
    TextView shippedTab;
    TextView finishedTab;
    OrderRequest orderModel;
    ProgressDialog progressDialog;
    boolean tabChanged;
    ORDER_INFO orderInfo;
    OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Resolved once, in the saved language or the device's, and handed to every tab listener.
        Resources resources = ResourceUtil.getResources(this);
        tabBackground = findViewById(R.id.order_tab_background);
        firstTab = (TextView) findViewById(R.id.order_tab_await_pay);
        secondTab = (TextView) findViewById(R.id.order_tab_await_ship);
        shippedTab = (TextView) findViewById(R.id.order_tab_shipped);
        finishedTab = (TextView) findViewById(R.id.order_tab_finished);
        progressDialog = new ProgressDialog(this);
        orderModel = new OrderRequest(this);
        // Set before any tab is clicked below, so a reply to a call made from this screen finds a
        // handler.
        handler = new OrderListReplyHandler(this);
        adapter = new OrderListAdapter(this, orderModel.orders, new OrderListHandler(this));
        ((ListView) findViewById(R.id.order_list)).setAdapter(adapter);
        firstTab.setOnClickListener(new OrderTabClickListener(this, resources, 0, R.drawable.trade1));
        secondTab.setOnClickListener(new OrderTabClickListener(this, resources, 1, R.drawable.trade2));
        shippedTab.setOnClickListener(new ShippedTabClickListener(this, resources));
        finishedTab.setOnClickListener(new FinishedTabClickListener(this, resources));
        findViewById(R.id.top_view_back).setOnClickListener(new FinishListener(this));
        EventBus.getDefault().register(this);
        TextView[] tabs = {firstTab, secondTab, shippedTab, finishedTab};
        // indexOf gives -1 for a missing or unknown flag, and max turns that into 0, the await_pay
        // tab. A flag of shipped gives 2.
        tabs[Math.max(0, Arrays.asList(TYPES).indexOf(getIntent().getStringExtra("flag")))].performClick();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity is torn down, so EventBus stops calling onEvent on a
        // closed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A receipt confirmed on the detail screen reloads the tab shown.
     */
    public void onEvent(EventMessage event) {
        // equals with the constant first, so an event with a null name simply fails the test. The
        // reload replaces the list and shows the progress dialog.
        if ("refresh_shipped".equals(event.getName())) {
            orderModel.getOrder(orderType, progressDialog, true);
        }
    }
}
