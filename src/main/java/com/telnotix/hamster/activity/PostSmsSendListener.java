/*
 * On click it starts the activity's countdown timer, asks the SMS model to send a code to the
 * activity's mobile number, and shows the progress dialog.
 */
package com.telnotix.hamster.activity;

import android.view.View;

class PostSmsSendListener implements View.OnClickListener {
    final PostSMSActivity activity;

    PostSmsSendListener(PostSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.countDownTimer.start();
        activity.smsModel.sendCode("mobile", activity.mobile);
        activity.progressDialog.show();

    }
}
