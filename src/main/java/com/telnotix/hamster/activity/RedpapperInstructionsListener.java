/*
 * Opens WebViewActivity on the bonus readme URL from the session config, titled with the
 * instructions string.
 */
package com.telnotix.hamster.activity;

import android.content.Intent;
import android.view.View;

import com.telnotix.component.network.SessionManager;
import com.meltarix.android.qingpin.R;

class RedpapperInstructionsListener implements View.OnClickListener {
    final RedpapperListActivity activity;

    RedpapperInstructionsListener(RedpapperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The URL is read from the session singleton at click time, so it reflects whatever config
        // is held then.
        intent.putExtra("weburl", SessionManager.getInstance().config.getBonusReadmeUrl());
        intent.putExtra("webtitle", activity.resources.getString(R.string.instructions));
        activity.startActivity(intent);
    }
}
