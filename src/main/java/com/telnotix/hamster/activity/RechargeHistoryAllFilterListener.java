/*
 * Clears the type filter by passing an empty string to changeType, then reloads the records with
 * the activity's current pagination.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeHistoryAllFilterListener implements View.OnClickListener {
    final RechargeHistoryActivity activity;

    RechargeHistoryAllFilterListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeType("");
        activity.rechargeModel.getRechargeRecords(activity.progressDialog, activity.pagination);
    }
}
