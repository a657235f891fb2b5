package com.telnotix.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's resources in the language chosen on the language screen, or the device's while none
 * is chosen.
 */
public class ResourceUtil {
    public static final String PREFS = "settings";
    public static final String LANGUAGE = "language";

    public static Resources getResources(Context context) {
        String language = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LANGUAGE, null);
        // With no saved choice the device's language applies.
        if (language == null) {
            return context.getResources();
        }
        // A copy of the current configuration, so only the locale changes and this context's own
        // resources keep the device's language.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config).getResources();
    }
}
