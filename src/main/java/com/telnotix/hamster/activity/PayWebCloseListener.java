/*
 * Closes the payment web screen when clicked and plays the push-left animation pair.
 */
package com.telnotix.hamster.activity;

import android.view.View;

import com.meltarix.android.qingpin.R;

class PayWebCloseListener implements View.OnClickListener {
    final PayWebActivity activity;

    PayWebCloseListener(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // overridePendingTransition has to come right after finish() to apply to this exit.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
