/*
 * Draws each order as its serial number and total, and picks the row's action from the order's
 * status by its index in STATUS_OF_ACTION, which ACTION_LABEL parallels. The same index becomes
 * the what of the message sent when the action is tapped, with the order as obj. A tap elsewhere
 * on the row opens the detail screen with the order's id.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.hamster.activity.OrderdetailActivity;
import com.telnotix.hamster.model.GOODORDER;
import com.meltarix.android.qingpin.R;

import java.util.Arrays;
import java.util.List;

/**
 * One row an order, with the action its status allows; a tap on the action sends handler a
 * Message whose what is 1 (cancel), 2 (confirm receipt) or 3 (complete) and whose obj is the
 * order. A tap on the row opens the order's detail.
 */
public class OrderListAdapter extends BaseAdapter {
    /**
     * Index 0 is a placeholder, so the real statuses land on whats 1 to 3.
     */
    static final String[] STATUS_OF_ACTION = {null, "await_pay", "shipped", "received"};
    static final int[] ACTION_LABEL = {0, R.string.order_cancel, R.string.order_affirm, R.string.order_complete};
    private final Context context;
    private final List<GOODORDER> orders;
    private final Handler handler;

    public OrderListAdapter(Context context, List<GOODORDER> orders, Handler handler) {
        this.context = context;
        this.orders = orders;
        this.handler = handler;
    }

    public int getCount() {
        return orders.size();
    }

    public Object getItem(int position) {
        return orders.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is recycled.
            convertView = View.inflate(context, R.layout.order_item, null);
        }
        final GOODORDER order = orders.get(position);
        ((TextView) convertView.findViewById(R.id.order_item_text)).setText(order.order_info.order_sn + "  ¥" + order.order_info.total_fee);
        TextView action = (TextView) convertView.findViewById(R.id.order_item_action);
        // For "shipped" this gives 2, labelled order_affirm; an unknown status gives -1 and hides
        // the action.
        final int what = Arrays.asList(STATUS_OF_ACTION).indexOf(order.status);
        action.setVisibility(what > 0 ? View.VISIBLE : View.GONE);
        if (what > 0) {
            action.setText(ACTION_LABEL[what]);
        }
        // New listeners are set on each bind, so a recycled view acts on the order it now shows.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(what, order).sendToTarget();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderdetailActivity.class).putExtra("orderid", order.order_info.getOrder_id()));
            }
        });
        return convertView;
    }
}
