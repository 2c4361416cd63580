package drawing;

import android.content.SharedPreferences;

/**
 * Preference and drawing helpers shared by the clock screens and widgets.
 */
public final class ClockDrawUtils {
    private ClockDrawUtils() {
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Writes the value and applies it, since callers do not apply afterwards.
     */
    public static void putBoolean(SharedPreferences.Editor editor, Boolean value, String key) {
        editor.putBoolean(key, value).apply();
    }
}
