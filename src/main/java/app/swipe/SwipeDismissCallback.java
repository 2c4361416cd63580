package app.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.customview.widget.ViewDragHelper;

import androidx.core.view.ViewCompat;

/**
 * Drag callbacks that move a view horizontally and fade it, measuring every bound and threshold
 * from startLeft, where the current drag began.
 */
public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior swipeBehavior;
    public int activePointerId = -1;
    public int startLeft;

    @Override
    public final void onViewPositionChanged(View child, int left, int dy) {
        // Alpha fades linearly between these two offsets from startLeft. For example, width 200
        // and factors 0.5 and 1 give full opacity up to left 100, transparency from 200, and alpha
        // 0.5 at 150. Leftward moves stay opaque.
        float startAlphaSwipeDistance = startLeft + (child.getWidth() * swipeBehavior.alphaStartSwipeDistance);
        float endAlphaSwipeDistance = startLeft + (child.getWidth() * swipeBehavior.alphaEndSwipeDistance);
        if (left <= startAlphaSwipeDistance) {
            child.setAlpha(1f);
        } else if (left >= endAlphaSwipeDistance) {
            child.setAlpha(0f);
        } else {
            // The branches above cover the case where start equals end, so the division never sees
            // zero. The clamp keeps alpha within 0..1.
            float alpha = Math.min(
                    Math.max(0f,
                            1f - (left - startAlphaSwipeDistance)
                                    / (endAlphaSwipeDistance - startAlphaSwipeDistance)),
                    1f);
            child.setAlpha(alpha);
        }
    }

    @Override
    public final void onViewReleased(View child, float xVelocity, float yVelocity) {
        // Reset the active pointer ID
        activePointerId = -1;

        int childWidth = child.getWidth();
        boolean dismiss = false;

        // A fling decides by the sign of its velocity alone, whatever distance was dragged.
        if (xVelocity != 0f) {
            boolean isRtl = ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = swipeBehavior.swipeDirection;
            if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                // Dragging to the right...
                if (isRtl) {
                    // If the view is RTL, we should not allow swiping to the right
                    dismiss = xVelocity < 0f;
                } else {
                    // If the view is LTR, we can allow swiping to the right
                    dismiss = xVelocity > 0f;
                }
            } else if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                // Dragging to the left...
                if (isRtl) {
                    // If the view is RTL, we can allow swiping to the left
                    dismiss = xVelocity > 0f;
                } else {
                    // If the view is LTR, we should not allow swiping to the left
                    dismiss = xVelocity < 0f;
                }
            } else if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
                // With any direction allowed, every nonzero fling dismisses, whichever way it
                // points.
                dismiss = true;
            }
        } else {
            // Without a fling, dismiss once the view was dragged past the threshold distance
            final int curLeft = child.getLeft();
            // For example, width 300 and factor 0.5 give 150px. The distance is absolute, so
            // either side counts.
            final int dismissDistance = Math.round(childWidth * swipeBehavior.dragDismissThreshold);
            dismiss = Math.abs(curLeft - startLeft) >= dismissDistance;
        }

        int targetLeft;
        if (dismiss) {
            // A dismissal slides the view a full width off on the side it already moved toward. A
            // view exactly at startLeft goes right.
            targetLeft = (child.getLeft() < startLeft) ? startLeft - childWidth
                    : startLeft + childWidth;
        } else {
            targetLeft = startLeft;
        }

        boolean shouldDismiss = dismiss;
        final ViewDragHelper dragHelper = swipeBehavior.viewDragHelper;

        // The settle is only animated while the helper reports motion left to do. Otherwise
        // nothing is posted, and a dismissal is reported at once.
        if (dragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            ViewCompat.postOnAnimation(child,
                    new SettleRunnable(swipeBehavior, child, shouldDismiss));
        } else if (shouldDismiss && swipeBehavior.listener != null) {
            swipeBehavior.listener.onDismiss(child);
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Only one pointer may own the drag. Others are refused until onViewReleased sets the id
        // back to -1.
        return (activePointerId == -1 || activePointerId == pointerId)
                && swipeBehavior.canSwipeDismissView(child);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        // Capture the current active pointer id
        this.activePointerId = activePointerId;
        // Recorded on every capture, so clamping, fading and dismissal are all relative to this
        // drag's start.
        startLeft = capturedChild.getLeft();

        // Prevent any parents from intercepting the touch event
        final ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // Keeps scrolling parents from taking over the gesture mid-drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // Drag state changes need no handling here
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        // The same RTL test as in onViewReleased.
        final boolean isRtl = ViewCompat.getLayoutDirection(child)
                == View.LAYOUT_DIRECTION_RTL;

        int min;
        int max;

        // The allowed range is one child width on the permitted side of startLeft. Any unmatched
        // direction value allows both sides.
        if (swipeBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            if (isRtl) {
                min = startLeft - child.getWidth();
                max = startLeft;
            } else {
                min = startLeft;
                max = startLeft + child.getWidth();
            }
        } else if (swipeBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            if (isRtl) {
                min = startLeft;
                max = startLeft + child.getWidth();
            } else {
                min = startLeft - child.getWidth();
                max = startLeft;
            }
        } else {
            min = startLeft - child.getWidth();
            max = startLeft + child.getWidth();
        }

        // Now constrain the value to (min, max)
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // The top never changes, so dragging is horizontal only.
        return child.getTop();
    }

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super();
        this.swipeBehavior = swipeDismissBehavior;
    }
}
