/*
 * Closes the recharge history screen when the bound view is clicked.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeHistoryCloseListener implements View.OnClickListener {
    final RechargeHistoryActivity activity;

    RechargeHistoryCloseListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
