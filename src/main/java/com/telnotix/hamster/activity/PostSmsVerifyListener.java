/*
 * Reads the typed SMS code into the activity and, when it has the expected length, asks the SMS
 * model to check it against the activity's mobile number. Otherwise it shows a centered wrong-code
 * toast.
 */
package com.telnotix.hamster.activity;

import android.view.Gravity;
import android.view.View;

import com.telnotix.component.view.MessageToast;
import com.meltarix.android.qingpin.R;

class PostSmsVerifyListener implements View.OnClickListener {
    final PostSMSActivity activity;

    PostSmsVerifyListener(PostSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.code = activity.codeEdit.getText().toString();
        // Only the length is tested, so a 6-character "abcdef" is sent, while a 5-character
        // "12345" gets the toast without any request.
        if(activity.code.length() == 6){

            activity.smsModel.checkCode("mobile", activity.mobile, activity.code);
        }else{
            MessageToast mToast = new MessageToast(activity, activity.resources
                    .getString(R.string.register_wrong_code));
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }
}
