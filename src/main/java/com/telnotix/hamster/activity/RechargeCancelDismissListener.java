/*
 * Dismisses the cancel-recharge dialog that the parent stored on the activity, without sending any
 * request.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeCancelDismissListener implements View.OnClickListener {
    final RechargeCancelConfirmListener parent;

    RechargeCancelDismissListener(RechargeCancelConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.confirmDialog.dismiss();
    }
}
