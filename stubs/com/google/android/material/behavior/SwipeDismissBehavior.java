// Stand-in for Material's SwipeDismissBehavior: the swipe settings its callers read and write.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    /** The swipe direction. */
    public int c = SWIPE_DIRECTION_ANY;
    /** The swipe distances, as fractions of the view's width, where fading starts and ends. */
    public float e = 0.0f;
    public float f = 0.5f;
}
