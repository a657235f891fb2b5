package com.telnotix.hamster.activity;

import android.view.View;

import com.telnotix.component.view.ConfirmDialog;
import com.meltarix.android.qingpin.R;

/**
 * Opens a confirm dialog for cancelling a recharge and wires its buttons. The positive button
 * cancels through RechargeCancelOkListener, and the negative button only dismisses the dialog.
 */
class RechargeCancelConfirmListener implements View.OnClickListener {
    final RechargeDetailActivity activity;

    RechargeCancelConfirmListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new dialog and replaces activity.confirmDialog; the button listeners
        // reach it through this parent.
        activity.confirmDialog = new ConfirmDialog(
                activity, activity.resources.getString(R.string.point),
                activity.resources.getString(R.string.sure));
        activity.confirmDialog.show();
        activity.confirmDialog.positiveButton.setOnClickListener(new RechargeCancelOkListener(this));
        activity.confirmDialog.negativeButton.setOnClickListener(new RechargeCancelDismissListener(this));
    }
}
