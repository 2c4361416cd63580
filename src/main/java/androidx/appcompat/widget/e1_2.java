package androidx.appcompat.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;

/**
 * The widget pin request.
 */
public final class e1_2 {
    private e1_2() {
    }

    /**
     * Asks the launcher to pin a widget of the provider, with the preview in the extras; the
     * callback is sent once it is placed.
     */
    public static boolean s(AppWidgetManager manager, ComponentName provider, Bundle extras, PendingIntent callback) {
        return manager.requestPinAppWidget(provider, extras, callback);
    }
}
