/*
 * Dismisses the confirm dialog, then asks the recharge model to cancel the shown record by its
 * account id, using the activity's progress dialog.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeCancelOkListener implements View.OnClickListener {
    final RechargeCancelConfirmListener parent;

    RechargeCancelOkListener(RechargeCancelConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.confirmDialog.dismiss();
        //调用请求方法
        parent.activity.rechargeModel.cancelRecharge(parent.activity.progressDialog, parent.activity.accountRecord.getAccountId());
    }
}
