// Stand-in for an R8-merged library base (a_2) that plays two roles: a shape corner treatment,
// whose N(...) builds a corner's path, and a view drag callback, whose methods a drag helper calls
// as a captured view moves. The defaults do nothing and allow nothing.
package android.support.v4.media;

import android.graphics.Path;
import android.view.View;

public abstract class a_2 {

    /** Builds the corner's path for the given interpolation and size. */
    public void N(float interpolation, float size, PathBuilder path) {
    }

    /** The captured view moved to left; dy is the vertical change. */
    public void G0(View child, int left, int dy) {
    }

    /** The captured view was released with the given velocities. */
    public void H0(View child, float xVelocity, float yVelocity) {
    }

    /** Whether the pointer may capture the view. */
    public boolean q1(View child, int pointerId) {
        return false;
    }

    /** The view was captured by the pointer. */
    public void E0(View capturedChild, int activePointerId) {
    }

    /** The drag state changed. */
    public void F0(int state) {
    }

    /** How far the view may be dragged horizontally. */
    public int e0(View child) {
        return 0;
    }

    /** The horizontal position the view may take for the wanted left. */
    public int n(View child, int left) {
        return 0;
    }

    /** The vertical position the view may take for the wanted top. */
    public int o(View child, int top) {
        return 0;
    }

    /** A path that starts on the left edge and is drawn with lines, keeping its end point. */
    public static class PathBuilder {
        public final Path path = new Path();
        public float startY;
        public float startAngle;
        public float sweepAngle;
        public float endX;
        public float endY;

        /** Starts again at (0, startY), heading along startAngle. */
        public void reset(float startY, float startAngle, float sweepAngle) {
            path.reset();
            path.moveTo(0f, startY);
            this.startY = startY;
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
            endX = 0f;
            endY = startY;
        }

        public void lineTo(float x, float y) {
            path.lineTo(x, y);
            endX = x;
            endY = y;
        }
    }
}
