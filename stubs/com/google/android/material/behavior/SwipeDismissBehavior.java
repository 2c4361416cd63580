// Stand-in for Material's SwipeDismissBehavior: the swipe settings, drag helper and dismiss listener its
// callers read and write, and which views may be swiped (any).
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Unlike Material's, this is not a CoordinatorLayout.Behavior and handles no touches, so the
 * fields below are only stored: nothing drags, fades or dismisses.
 */
public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    /** Settles a released view. */
    public ViewDragHelper viewDragHelper;
    /** Told when a swiped view has been dismissed; may be null. */
    public OnDismissListener listener;
    /** The swipe direction. */
    public int swipeDirection = SWIPE_DIRECTION_ANY;
    /** The swipe distances, as fractions of the view's width, where fading starts and ends. */
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;
    /** The drag distance, as a fraction of the view's width, past which a release dismisses. */
    public float dragDismissThreshold = 0.5f;

    public interface OnDismissListener {
        void onDismiss(View view);
    }

    /** Whether the view may be swiped away. */
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
