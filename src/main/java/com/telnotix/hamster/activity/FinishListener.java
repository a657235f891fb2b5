package com.telnotix.hamster.activity;

import android.app.Activity;
import android.view.View;

/**
 * A back button that only closes its screen.
 */
class FinishListener implements View.OnClickListener {
    final Activity activity;

    FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes only this screen; the screen that opened it shows again.
        activity.finish();
    }
}
