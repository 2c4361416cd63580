package app.util;

import android.app.Activity;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Closes the app's activities: the given one and every one below it in its task.
     */
    public static void closeAll(Activity activity) {
        activity.finishAffinity();
    }
}
