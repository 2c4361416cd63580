// Stand-in for Material's ShapePath: a path that starts on the left edge and is drawn with lines, keeping its
// end point.
package com.google.android.material.shape;

import android.graphics.Path;

public class ShapePath {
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
