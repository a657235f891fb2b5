/*
 * Opens a confirm dialog for cancelling a recharge, built from the same strings and in the same
 * way as RechargeCancelConfirmListener's. Its positive button goes to
 * RechargeCancelPromptOkListener, and its negative button only dismisses.
 */
package com.telnotix.hamster.activity;

import android.view.View;

import com.telnotix.component.view.ConfirmDialog;
import com.meltarix.android.qingpin.R;

class RechargeCancelPromptListener implements View.OnClickListener {
    final RechargeDetailActivity activity;

    RechargeCancelPromptListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click replaces activity.confirmDialog with a new dialog, which both button
        // listeners reach through this parent.
        activity.confirmDialog = new ConfirmDialog(
                activity, activity.resources.getString(R.string.point),
                activity.resources.getString(R.string.sure));
        activity.confirmDialog.show();
        activity.confirmDialog.positiveButton.setOnClickListener(new RechargeCancelPromptOkListener(this));
        activity.confirmDialog.negativeButton.setOnClickListener(new RechargeCancelPromptDismissListener(this));
    }
}
