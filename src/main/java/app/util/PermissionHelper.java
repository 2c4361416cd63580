/*
 * Checks for and requests a runtime permission on an activity. The answer to a request arrives in
 * that activity's onRequestPermissionsResult under REQUEST_CODE.
 */
package app.util;

import android.Manifest;
import android.app.Activity;

/**
 * The storage permission that the wallpaper preview needs.
 */
public final class PermissionHelper {
    /**
     * The request code that the customization screens' onRequestPermissionsResult acts on.
     */
    public static final int REQUEST_CODE = 1234;

    /**
     * Only static members, so there are no instances.
     */
    private PermissionHelper() {
    }

    /**
     * PERMISSION_GRANTED (0) when the activity may read external storage.
     */
    public static int checkPermission(Activity activity) {
        // Any other result is PERMISSION_DENIED (-1).
        return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestPermission(Activity activity, String[] permissions) {
        // Asks for whatever permissions the array holds, under REQUEST_CODE.
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
