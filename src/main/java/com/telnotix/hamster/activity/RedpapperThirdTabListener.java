/*
 * Selects tab 3 on RedpapperListActivity; the number is passed straight to selectTab.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class RedpapperThirdTabListener implements View.OnClickListener {
    final RedpapperListActivity activity;

    RedpapperThirdTabListener(RedpapperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(3);
    }
}
