/*
 * Closes the recharge detail screen when the bound view is clicked.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeDetailCloseListener implements View.OnClickListener {
    final RechargeDetailActivity activity;

    RechargeDetailCloseListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
