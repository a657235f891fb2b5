/*
 * Lists LANGUAGES with the current choice checked. The saved code, or the device language when
 * none is saved, picks the checked row. A message to adapter.handler whose what is a row index
 * saves that row's code, moves the check there and closes the screen.
 */
package com.telnotix.hamster.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.telnotix.app.ResourceUtil;
import com.telnotix.hamster.adapter.LanguageAdapter;
import com.meltarix.android.qingpin.R;

import java.util.Locale;

/**
 * Lists the languages the app has strings for; a tapped one becomes the saved choice that
 * ResourceUtil reads, and the screen closes.
 */
public class LanguageActivity extends BaseActivity {
    /**
     * A row's index in this array is the what value the handler reads, so the order must match the
     * rows.
     */
    static final String[] LANGUAGES = {"zh", "en"};
    LanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        final SharedPreferences preferences = getSharedPreferences(ResourceUtil.PREFS, Context.MODE_PRIVATE);
        // With nothing saved, the device language is used, so an English device checks en. A
        // device language that is in neither entry checks no row.
        String saved = preferences.getString(ResourceUtil.LANGUAGE, Locale.getDefault().getLanguage());
        adapter = new LanguageAdapter(this, LANGUAGES);
        // One flag per language, all filled in by the loop below.
        adapter.checkedStates = new Boolean[LANGUAGES.length];
        for (int i = 0; i < LANGUAGES.length; i++) {
            adapter.checkedStates[i] = LANGUAGES[i].equals(saved);
        }
        adapter.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // apply updates the shared preferences at once in memory and writes them to disk
                // later, so later ResourceUtil calls see the new code. A what outside 0 and 1
                // throws.
                preferences.edit().putString(ResourceUtil.LANGUAGE, LANGUAGES[msg.what]).apply();
                for (int i = 0; i < LANGUAGES.length; i++) {
                    adapter.checkedStates[i] = i == msg.what;
                }
                adapter.notifyDataSetChanged();
                // The moved check is shown only briefly, since the screen closes at once.
                finish();
            }
        };
        ((ListView) findViewById(R.id.language_list)).setAdapter(adapter);
        findViewById(R.id.top_view_back).setOnClickListener(new FinishListener(this));
    }
}
