package com.telnotix.hamster.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;

/**
 * Click handler for the first two order tabs, as the shipped and finished tabs have: highlights
 * its tab, dims the others, requests its orders and disables its tab.
 */
class OrderTabClickListener implements View.OnClickListener {
    final OrderListActivity activity;
    final Resources resources;
    /**
     * Position of this tab in the tabs array below and in OrderListActivity.TYPES, so it must be
     * valid in both.
     */
    final int index;
    final int background;

    OrderTabClickListener(OrderListActivity activity, Resources resources, int index, int background) {
        this.activity = activity;
        this.resources = resources;
        this.index = index;
        this.background = background;
    }

    @Override
    public void onClick(View v) {
        activity.tabBackground.setBackgroundResource(background);
        // This order must match TYPES and every index handed in: first, second, shipped, finished.
        TextView[] tabs = {activity.firstTab, activity.secondTab, activity.shippedTab, activity.finishedTab};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.WHITE : resources.getColor(R.color.trade_head_selectbg));
            // The chosen tab is disabled, so tapping it again sends no second request for the same
            // list.
            tabs[i].setEnabled(i != index);
        }
        OrderListActivity.orderType = OrderListActivity.TYPES[index];
        activity.orderModel.getOrder(OrderListActivity.orderType, activity.progressDialog, true);
        activity.tabChanged = true;
    }
}
