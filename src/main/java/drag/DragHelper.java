package drag;

import android.view.View;
import android.widget.OverScroller;

/**
 * Moves a captured view to a resting place, a step each animation frame.
 */
public class DragHelper {
    static final int SETTLE_MILLIS = 250;
    private final View captured;
    private final OverScroller scroller;

    public DragHelper(View captured) {
        this.captured = captured;
        this.scroller = new OverScroller(captured.getContext());
    }

    /**
     * Starts moving the captured view to (left, top). False when it is there already.
     */
    public boolean settleCapturedViewAt(int left, int top) {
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
        scroller.computeScrollOffset();
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        captured.offsetTopAndBottom(scroller.getCurrY() - captured.getTop());
        return !scroller.isFinished();
    }
}
