/*
 * Opens ChoosePayActivity in recharge mode and passes the shown record's amount, account id and
 * pay id as extras. This screen is not finished, so it stays beneath the pay screen.
 */
package com.telnotix.hamster.activity;

import android.content.Intent;
import android.view.View;

class RechargeGoPayListener implements View.OnClickListener {
    final RechargeDetailActivity activity;

    RechargeGoPayListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChoosePayActivity.class);
        intent.putExtra("recharge", true);
        intent.putExtra("amount", activity.accountRecord.getAmount());
        intent.putExtra("account_id", activity.accountRecord.getAccountId());
        intent.putExtra("yue_pay_id", activity.accountRecord.getPayId());
        activity.startActivity(intent);
    }
}
