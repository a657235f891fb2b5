package com.telnotix.hamster.activity;

import android.os.Bundle;

import com.telnotix.component.network.SessionManager;
import com.meltarix.android.qingpin.R;

/**
 * The launcher; it loads the shop's settings from the server.
 */
public class TelnoTixMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each start of the launcher loads the settings into the session.
        SessionManager.getInstance().loadConfig(this);
    }
}
