/*
 * Static helpers for the clock widgets. They cover scheduling the next once-a-second update
 * broadcast, reading and writing boolean preferences, looking up widget ids and components, and
 * turning a canvas for the clock hands. The hand math works in fractions of 12 hours or 60
 * minutes, which rotateCanvas turns into degrees.
 */
package drawing;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import checks.Checks;

/**
 * Preference and drawing helpers shared by the clock screens and widgets.
 */
public final class ClockDrawUtils {
    /**
     * One static handler on the main looper shared by every widget, so the delayed broadcasts are
     * sent from the main thread.
     */
    private static final Handler UPDATES = new Handler(Looper.getMainLooper());

    private ClockDrawUtils() {
    }

    /**
     * Sends a widget's own update broadcast a second from now, so that its second hand moves, in
     * place of one still waiting for the same receiver.
     */
    public static void sendInASecond(Context context, Intent intent) {
        // The intent must name a component, or getComponent returns null and this throws. Handler
        // matches tokens by identity, and interning makes equal class names the same object, so
        // each receiver class has at most one pending update.
        Object receiver = intent.getComponent().getClassName().intern();
        UPDATES.removeCallbacksAndMessages(receiver);
        // The time base is uptimeMillis, which stops during deep sleep, so the second can stretch
        // while the device sleeps.
        UPDATES.postAtTime(() -> context.sendBroadcast(intent), receiver, SystemClock.uptimeMillis() + 1000);
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue) {
        // Passes straight through to the preferences.
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Writes the value and applies it, since callers do not apply afterwards.
     */
    public static void putBoolean(SharedPreferences.Editor editor, Boolean value, String key) {
        // apply writes to disk in the background; the in-memory value changes at once.
        editor.putBoolean(key, value).apply();
    }

    /**
     * The ids of the placed widgets of the given provider class.
     */
    public static int[] getWidgetIds(Context context, Class<?> provider, AppWidgetManager appWidgetManager, String expression) {
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, provider));
        // expression is only the exception message for a null array.
        Checks.checkNotNullExpressionValue(ids, expression);
        return ids;
    }

    /**
     * The component of the given provider class.
     */
    public static ComponentName createComponentName(Context context, Class<?> provider, AppWidgetManager appWidgetManager, String managerName) {
        // The manager is only null-checked; the component is built from the context and provider
        // class alone.
        Checks.checkNotNullParameter(appWidgetManager, managerName);
        return new ComponentName(context, provider);
    }

    /**
     * A canvas that draws into the bitmap.
     */
    public static Canvas createCanvas(Bitmap bitmap, Bitmap target) {
        // The first bitmap is only null-checked and the canvas draws into target; callers pass the
        // same bitmap twice.
        Checks.checkNotNull(bitmap);
        return new Canvas(target);
    }

    /**
     * The hour on the 0-12 scale, moved on by the minutes and the fraction of a minute:
     * 3 h 45 min 30 s gives 3 + (45 + 0.5) / 60.
     */
    public static float computeHourAngle(float secondFraction, float minute, float minutesPerHour, int hour) {
        // With hour from 0 to 11, the result runs from 0 to just under 12.
        return hour + (minute + secondFraction) / minutesPerHour;
    }

    /**
     * Turns the canvas about the pivot by value / max of the given degrees. Callers save and
     * restore around it.
     */
    public static void rotateCanvas(float value, float max, float degrees, Canvas canvas, float px, float py) {
        // Example: 3.758 hours over a max of 12 and 360 degrees gives 112.75 degrees, clockwise on
        // screen for a positive value.
        canvas.rotate(value / max * degrees, px, py);
    }

    /**
     * Turns the canvas for the second hand: the fraction of a minute, scaled by range / max, of
     * the given degrees (callers pass 60, 60 and 360, so 0.25 gives 90 degrees).
     */
    public static void rotateSecondHand(float fraction, float range, float max, float degrees, Canvas canvas, float px, float py) {
        canvas.rotate(fraction * range / max * degrees, px, py);
    }

    /**
     * The null checks of onUpdate's parameters.
     */
    public static void checkNotNullParameters(Context context, String contextName, AppWidgetManager appWidgetManager,
                                              String managerName, int[] appWidgetIds, String idsName) {
        // The checks run in parameter order, so the first null one is named in the exception.
        Checks.checkNotNullParameter(context, contextName);
        Checks.checkNotNullParameter(appWidgetManager, managerName);
        Checks.checkNotNullParameter(appWidgetIds, idsName);
    }
}
