package com.telnotix.hamster.activity;

import android.os.Bundle;

import com.meltarix.android.qingpin.R;

/**
 * The launcher.
 */
public class TelnoTixMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
