/*
 * Selects tab 2 on RedpapperListActivity; the number is passed straight to selectTab.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RedpapperSecondTabListener implements View.OnClickListener {
    final RedpapperListActivity activity;

    RedpapperSecondTabListener(RedpapperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
