/*
 * Returns the chosen bonus to the caller on click. With none chosen, it shows a centered toast and
 * stays open. Otherwise it puts the bonus as a JSON string under "bonus" in a RESULT_OK intent and
 * finishes.
 */
package com.telnotix.hamster.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.telnotix.component.view.MessageToast;
import com.meltarix.android.qingpin.R;

import org.json.JSONException;

class RedPacketsConfirmListener implements View.OnClickListener {
    final RedPacketsActivity activity;

    RedPacketsConfirmListener(RedPacketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(null==activity.selectedBonus){
            String info = activity.getBaseContext().getResources().getString(R.string.redpaper);
            MessageToast  mToast = new MessageToast(activity, info);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }else{
            // setResult and finish sit inside the try, so if toJson throws nothing is returned and
            // the screen stays open.
            try {
                Intent intent = new Intent();
                intent.putExtra("bonus", activity.selectedBonus.toJson().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } catch (JSONException e) {
            }
        }
    }
}
