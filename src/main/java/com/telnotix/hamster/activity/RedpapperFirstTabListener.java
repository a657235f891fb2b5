/*
 * Selects tab 1 on RedpapperListActivity; the number is passed straight to selectTab.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RedpapperFirstTabListener implements View.OnClickListener {
    final RedpapperListActivity activity;

    RedpapperFirstTabListener(RedpapperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
