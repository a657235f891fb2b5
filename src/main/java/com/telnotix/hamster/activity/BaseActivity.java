package com.telnotix.hamster.activity;

import android.app.Activity;
import android.os.Handler;

/**
 * The base of the app's screens; handler gets the replies of the server calls the screen makes.
 */
public class BaseActivity extends Activity {
    /**
     * Null by default. A screen must set it before it makes a call, or it hears no replies.
     */
    public Handler handler;
}
