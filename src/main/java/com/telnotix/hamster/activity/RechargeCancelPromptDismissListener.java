/*
 * Dismisses the prompt dialog that the parent stored on the activity, without sending any request.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RechargeCancelPromptDismissListener implements View.OnClickListener {
    final RechargeCancelPromptListener parent;

    RechargeCancelPromptDismissListener(RechargeCancelPromptListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.confirmDialog.dismiss();
    }
}
