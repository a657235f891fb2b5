/*
 * Dismisses the prompt dialog, then asks the recharge model to cancel the shown record by its
 * account id, using the activity's progress dialog.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeCancelPromptOkListener implements View.OnClickListener {
    final RechargeCancelPromptListener parent;

    RechargeCancelPromptOkListener(RechargeCancelPromptListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.confirmDialog.dismiss();
        parent.activity.rechargeModel.cancelRecharge(parent.activity.progressDialog, parent.activity.accountRecord.getAccountId());
    }
}
