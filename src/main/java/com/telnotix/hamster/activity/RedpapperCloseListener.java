/*
 * Closes the RedpapperListActivity screen when the bound view is clicked.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RedpapperCloseListener implements View.OnClickListener {
    final RedpapperListActivity activity;

    RedpapperCloseListener(RedpapperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
