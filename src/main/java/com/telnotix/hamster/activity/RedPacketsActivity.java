/*
 * Lists the red packets from the "bonuses" extra and remembers the one tapped in selectedBonus,
 * which stays null until a tap; the confirm and back buttons have their own listeners. Rows and
 * bonuses are built in the same loop, so a row's position indexes its bonus.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnotix.hamster.adapter.InvoiceAdapter;
import com.telnotix.hamster.model.BONUS;
import com.telnotix.hamster.model.InvoiceItem;
import com.meltarix.android.qingpin.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses one of the red packets the caller offers as JSON in "bonuses", started for a result.
 */
public class RedPacketsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    final List<BONUS> bonuses = new ArrayList<BONUS>();
    BONUS selectedBonus;
    InvoiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        List<InvoiceItem> items = new ArrayList<InvoiceItem>();
        try {
            // A missing extra parses as an empty array; a bad entry throws and keeps only the
            // bonuses before it.
            JSONArray offered = new JSONArray(getIntent().hasExtra("bonuses") ? getIntent().getStringExtra("bonuses") : "[]");
            for (int i = 0; i < offered.length(); i++) {
                BONUS bonus = new BONUS(offered.getJSONObject(i));
                bonuses.add(bonus);
                // For a packet named "New" worth 10, the row reads "New  ¥10".
                items.add(new InvoiceItem(bonus.bonus_id, bonus.type_name + "  ¥" + bonus.type_money));
            }
        } catch (JSONException e) {
        }
        adapter = new InvoiceAdapter(this, items, null);
        ListView listView = (ListView) findViewById(R.id.choose_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.choose_confirm).setOnClickListener(new RedPacketsConfirmListener(this));
        findViewById(R.id.top_view_back).setOnClickListener(new RedPacketsCloseListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedBonus = bonuses.get(position);
        adapter.selectedPosition = position;
        // Redraws the list so that the marked row shows the new selection.
        adapter.notifyDataSetChanged();
    }
}
