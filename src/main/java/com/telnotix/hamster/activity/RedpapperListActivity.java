/*
 * Shows the user's red packets under three tabs that map in order to the statuses usable, used and
 * expired. selectTab disables the chosen tab and asks the request object for that status. When a
 * message with what 1 arrives, the main-thread handler rebuilds the rows from the request object's
 * bonuses. The first tab is loaded when the screen opens.
 */
package com.telnotix.hamster.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.app.ResourceUtil;
import com.telnotix.component.network.BonusRequest;
import com.telnotix.hamster.model.BONUS;
import com.meltarix.android.qingpin.R;

/**
 * The user's red packets from the server in three tabs: usable, used and expired.
 */
public class RedpapperListActivity extends BaseActivity {
    /**
     * Indexed by tab number minus one, so its order must match the tabs array.
     */
    static final String[] STATUS = {"usable", "used", "expired"};
    Resources resources;
    BonusRequest bonusModel;
    ProgressDialog progressDialog;
    ArrayAdapter<String> adapter;
    TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpapper_list);
        resources = ResourceUtil.getResources(this);
        bonusModel = new BonusRequest(this);
        progressDialog = new ProgressDialog(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.bonus_list)).setAdapter(adapter);
        tabs = new TextView[]{(TextView) findViewById(R.id.bonus_usable), (TextView) findViewById(R.id.bonus_used), (TextView) findViewById(R.id.bonus_expired)};
        tabs[0].setOnClickListener(new RedpapperFirstTabListener(this));
        tabs[1].setOnClickListener(new RedpapperSecondTabListener(this));
        tabs[2].setOnClickListener(new RedpapperThirdTabListener(this));
        findViewById(R.id.bonus_instructions).setOnClickListener(new RedpapperInstructionsListener(this));
        findViewById(R.id.top_view_back).setOnClickListener(new RedpapperCloseListener(this));
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    adapter.clear();
                    for (BONUS bonus : bonusModel.bonuses) {
                        // Each row shows name, amount and end date, separated by two spaces.
                        adapter.add(bonus.type_name + "  ¥" + bonus.type_money + "  " + bonus.end_date);
                    }
                }
            }
        };
        // Called last, after the tabs and the handler exist.
        selectTab(1);
    }

    /**
     * Shows tab 1, 2 or 3, with its tab disabled as the selected one.
     */
    void selectTab(int tab) {
        for (int i = 0; i < tabs.length; i++) {
            // For tab 2, only tabs[1] is disabled; the other two stay clickable.
            tabs[i].setEnabled(i != tab - 1);
        }
        // A tab outside 1 to 3 throws here.
        bonusModel.getBonuses(STATUS[tab - 1], progressDialog);
    }
}
