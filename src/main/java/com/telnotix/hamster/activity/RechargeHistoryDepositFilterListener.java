/*
 * Sets the type filter to "deposit" through changeType, then reloads the records with the
 * activity's current pagination.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeHistoryDepositFilterListener implements View.OnClickListener {
    final RechargeHistoryActivity activity;

    RechargeHistoryDepositFilterListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeType("deposit");
        activity.rechargeModel.getRechargeRecords(activity.progressDialog, activity.pagination);
    }
}
