// Stand-in for AndroidX ViewDragHelper: settles a captured view a step each animation frame, and its Callback,
// whose methods are called as a captured view moves. The callback's defaults do nothing and allow nothing.
package androidx.customview.widget;

import android.view.View;
import android.widget.OverScroller;

/**
 * Moves a captured view to a resting place, a step each animation frame.
 */
public class ViewDragHelper {
    /**
     * Fixed; ViewDragHelper derives the settle time from the distance and the velocity.
     */
    static final int SETTLE_MILLIS = 250;
    private final View captured;
    private final OverScroller scroller;

    public ViewDragHelper(View captured) {
        this.captured = captured;
        this.scroller = new OverScroller(captured.getContext());
    }

    /**
     * Starts moving the captured view to (left, top). False when it is there already.
     */
    public boolean settleCapturedViewAt(int left, int top) {
        // Unchecked here; ViewDragHelper throws IllegalStateException unless called from
        // onViewReleased.
        int dx = left - captured.getLeft();
        int dy = top - captured.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            return false;
        }
        scroller.startScroll(captured.getLeft(), captured.getTop(), dx, dy, SETTLE_MILLIS);
        return true;
    }

    /**
     * Moves the captured view a step on; true while there is more to move.
     */
    public boolean continueSettling() {
        // No callback is told; ViewDragHelper's version takes a defer flag and reports moves and
        // the idle state.
        scroller.computeScrollOffset();
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        captured.offsetTopAndBottom(scroller.getCurrY() - captured.getTop());
        return !scroller.isFinished();
    }

    /** Told as a captured view moves; the defaults do nothing and allow nothing. */
    public abstract static class Callback {
        /** The captured view moved to left; dy is the vertical change. */
        public void onViewPositionChanged(View changedView, int left, int dy) {
        }

        /** The captured view was released with the given velocities. */
        public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        }

        /** Whether the pointer may capture the view. */
        public boolean tryCaptureView(View child, int pointerId) {
            // Abstract in ViewDragHelper, so every callback there must decide.
            return false;
        }

        /** The view was captured by the pointer. */
        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        /** The drag state changed. */
        public void onViewDragStateChanged(int state) {
        }

        /** How far the view may be dragged horizontally. */
        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        /** The horizontal position the view may take for the wanted left. */
        public int clampViewPositionHorizontal(View child, int left) {
            return 0;
        }

        /** The vertical position the view may take for the wanted top. */
        public int clampViewPositionVertical(View child, int top) {
            return 0;
        }
    }
}
