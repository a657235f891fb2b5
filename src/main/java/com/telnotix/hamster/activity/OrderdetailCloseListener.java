/*
 * Closes the order detail screen when the bound view is clicked, with no other effects.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class OrderdetailCloseListener implements View.OnClickListener {
    final OrderdetailActivity activity;

    OrderdetailCloseListener(OrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
