/*
 * Closes the RedPacketsActivity screen when the bound view is clicked.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RedPacketsCloseListener implements View.OnClickListener {
    final RedPacketsActivity activity;

    RedPacketsCloseListener(RedPacketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
