/*
 * Drives SwipeDismissCallback by hand, without touch events. Each test captures a 200 px view at
 * left 100, then moves it with offsetLeftAndRight or queries the clamp methods. It then releases
 * the view and lets the main looper run the settle. Every expected position is measured from that
 * capture left of 100 and the width of 200.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.customview.widget.ViewDragHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissCallbackTest {

    /** A 200 px wide view at left 100 on a shown screen, captured by pointer 1. */
    private static View captured(SwipeDismissCallback callback, int layoutDirection) {
        Activity screen = Robolectric.setupActivity(Activity.class);
        // onLayout is emptied so that the parent never moves the view from where view.layout puts
        // it.
        FrameLayout parent = new FrameLayout(screen) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                // The test places the view itself.
            }
        };
        screen.setContentView(parent);
        View view = new View(screen);
        parent.addView(view);
        view.setLayoutDirection(layoutDirection);
        view.layout(100, 0, 300, 50);
        callback.swipeBehavior.viewDragHelper = new ViewDragHelper(view);
        callback.onViewCaptured(view, 1);
        return view;
    }

    private static SwipeDismissCallback callback(int direction) {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.swipeDirection = direction;
        return new SwipeDismissCallback(behavior);
    }

    @Test
    public void dragIsClampedToOneWidthOnTheAllowedSide() {
        SwipeDismissCallback startToEnd = callback(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        View ltr = captured(startToEnd, View.LAYOUT_DIRECTION_LTR);
        // Start to end in LTR allows only rightward drags: left stays between 100 and 100 + 200 =
        // 300, so 40 becomes 100 and 500 becomes 300.
        assertEquals(100, startToEnd.clampViewPositionHorizontal(ltr, 40));
        assertEquals(300, startToEnd.clampViewPositionHorizontal(ltr, 500));
        View rtl = captured(startToEnd, View.LAYOUT_DIRECTION_RTL);
        // In RTL, start to end runs leftward, so the range flips to 100 - 200 = -100 up to 100.
        assertEquals(-100, startToEnd.clampViewPositionHorizontal(rtl, -400));
        assertEquals(100, startToEnd.clampViewPositionHorizontal(rtl, 150));

        SwipeDismissCallback endToStart = callback(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        View endLtr = captured(endToStart, View.LAYOUT_DIRECTION_LTR);
        // End to start in LTR gives the same leftward range, -100 to 100.
        assertEquals(-100, endToStart.clampViewPositionHorizontal(endLtr, -400));
        assertEquals(100, endToStart.clampViewPositionHorizontal(endLtr, 150));

        SwipeDismissCallback any = callback(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        View anyLtr = captured(any, View.LAYOUT_DIRECTION_LTR);
        // Any direction allows a full width either way, -100 to 300.
        assertEquals(-100, any.clampViewPositionHorizontal(anyLtr, -400));
        assertEquals(300, any.clampViewPositionHorizontal(anyLtr, 500));
        // Vertical drags are held at a top of 0: 80 becomes 0.
        assertEquals(0, any.clampViewPositionVertical(anyLtr, 80));
    }

    @Test
    public void releaseSettlesBackBeforeTheThresholdAndAwayPastIt() {
        SwipeDismissCallback callback = callback(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        View view = captured(callback, View.LAYOUT_DIRECTION_LTR);
        List<View> dismissed = new ArrayList<>();
        callback.swipeBehavior.listener = dismissed::add;

        // A 60 px drag of a 200 px view, released with no speed, does not dismiss it; the settle
        // returns it to 100 and the listener gets nothing.
        view.offsetLeftAndRight(60);
        callback.onViewReleased(view, 0f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, view.getLeft());
        assertEquals(List.of(), dismissed);

        callback.onViewCaptured(view, 1);
        // Recaptured at 100, a drag of 120 px to the left puts it at -20; on release it settles a
        // full width out at -100 and the listener gets the view.
        view.offsetLeftAndRight(-120);
        callback.onViewReleased(view, 0f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-100, view.getLeft());
        assertEquals(List.of(view), dismissed);

        // Dragged a full width, the view is already where a dismissal settles it.
        callback.onViewCaptured(view, 1);
        view.offsetLeftAndRight(200);
        callback.onViewReleased(view, 0f, 0f);
        // No looper time runs here, yet the listener already has the view a second time: the
        // dismissal is reported at once when no settling is needed.
        assertEquals(List.of(view, view), dismissed);
    }

    @Test
    public void aFlingAgainstTheAllowedDirectionSettlesBack() {
        SwipeDismissCallback callback = callback(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        View view = captured(callback, View.LAYOUT_DIRECTION_LTR);

        view.offsetLeftAndRight(10);
        // Only 10 px to the right, but flung left at 500 px/s against the allowed direction, so it
        // settles back to 100.
        callback.onViewReleased(view, -500f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, view.getLeft());

        callback.onViewCaptured(view, 1);
        view.offsetLeftAndRight(10);
        // The same 10 px with a rightward fling of 500 dismisses it to 100 + 200 = 300.
        callback.onViewReleased(view, 500f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300, view.getLeft());
    }
}
