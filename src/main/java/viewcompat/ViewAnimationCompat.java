package viewcompat;

import android.view.View;

public final class ViewAnimationCompat {
    private ViewAnimationCompat() {
    }

    /** Runs the action on the view's next animation frame. */
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
