/*
 * Reads and writes one boolean in a private preferences file through the App instance. It
 * therefore works only after App.onCreate has set that instance. A missing key reads as true, and
 * apply writes in the background.
 */
package quick.application.template.ad;

import android.content.Context;
import android.content.SharedPreferences;

import quick.application.template.App;

/**
 * The personalised-ads switch, stored so that it survives a restart; on by default.
 */
public final class PersonalAdSettings {
    private static final String PREFS = "PersonalAd";
    private static final String KEY = "enabled";

    private PersonalAdSettings() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY, enabled).apply();
    }
}
