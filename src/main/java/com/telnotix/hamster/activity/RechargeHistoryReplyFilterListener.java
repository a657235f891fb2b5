/*
 * Sets the type filter to "raply" through changeType, then reloads the records with the activity's
 * current pagination.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeHistoryReplyFilterListener implements View.OnClickListener {
    final RechargeHistoryActivity activity;

    RechargeHistoryReplyFilterListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeType("raply");
        activity.rechargeModel.getRechargeRecords(activity.progressDialog, activity.pagination);
    }
}
