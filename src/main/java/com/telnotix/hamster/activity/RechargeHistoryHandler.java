/*
 * Applies a loaded page of recharge records when a message tagged as a record result arrives with
 * what 1. It stops both list indicators, stamps the refresh time and rebuilds the list. It then
 * turns pull-to-load on or off from the model's more flag.
 */
package com.telnotix.hamster.activity;

import android.os.Handler;
import android.os.Message;

import com.telnotix.component.network.MessageWhat;

class RechargeHistoryHandler extends Handler {
    final RechargeHistoryActivity activity;

    RechargeHistoryHandler(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == MessageWhat.RECHARGE_RECORD) {
            if (msg.what == 1) {
                // Both indicators are stopped, because one handler serves both the refresh
                // response and the load-more response.
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                activity.listView.setRefreshTime();
                activity.updateList();

                // A more value of 0 turns pull-to-load off, and any other value, such as 1, turns
                // it back on.
                if (activity.rechargeModel.paginated.getMore() == 0) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
            }
        }
    }
}
