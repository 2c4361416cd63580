// Stand-in for AndroidX ActivityCompat: only finishAffinity, passed on to the platform.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    /**
     * Finishes the given activity and every one below it in its task.
     */
    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}
