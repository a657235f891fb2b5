/*
 * Switches the order list to the finished tab. It swaps the tab-strip background, colors this tab
 * white and the other three with the unselected color, and records "finished" as the static order
 * type. It then requests that list through the order model and flips the enabled state of the
 * tabs.
 */
package com.telnotix.hamster.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.meltarix.android.qingpin.R;

class FinishedTabClickListener implements View.OnClickListener {
    final OrderListActivity activity;
    final Resources resources;

    FinishedTabClickListener(OrderListActivity activity, Resources resources) {
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public void onClick(View v) {
        activity.tabBackground.setBackgroundResource(R.drawable.trade4);
        activity.firstTab.setTextColor(resources.getColor(R.color.trade_head_selectbg));
        activity.secondTab.setTextColor(resources.getColor(R.color.trade_head_selectbg));
        activity.shippedTab.setTextColor(resources.getColor(R.color.trade_head_selectbg));
        activity.finishedTab.setTextColor(Color.WHITE);
        // orderType is static, so the value outlives this activity instance.
        OrderListActivity.orderType = "finished";
        activity.orderModel.getOrder("finished", activity.progressDialog, true);
        // Only the chosen tab is disabled, so a disabled view ignores a second tap and the request
        // is not sent twice; the other three are enabled again.
        activity.firstTab.setEnabled(true);
        activity.secondTab.setEnabled(true);
        activity.shippedTab.setEnabled(true);
        activity.finishedTab.setEnabled(false);
        // This sets the flag and never resets it here.
        activity.tabChanged = true;
    }
}
