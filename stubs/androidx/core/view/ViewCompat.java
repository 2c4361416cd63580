// Stand-in for AndroidX ViewCompat: the two calls the swipe code makes, passed on to the platform view.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    /** Runs the action on the view's next animation frame. */
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    /** View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL. */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
