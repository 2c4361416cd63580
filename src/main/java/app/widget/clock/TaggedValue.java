/*
 * Pairs a fixed int kind with a changeable value; only kind 3 has its own text form, which casts
 * the value to String and wraps it in angle brackets.
 */
package app.widget.clock;

import com.google.android.material.behavior.SwipeDismissBehavior;

import tags.Tag;

public final class TaggedValue implements Tag {
    public final int kind;
    public Object value;

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return "<" + ((String) this.value) + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Sets kind 1, leaves value null and configures the behavior to fade between 0.1 and 0.6 of
     * the swipe distance, clamped to 0..1, with swipes from start to end only.
     */
    public TaggedValue(SwipeDismissBehavior behavior) {
        this.kind = 1;
        behavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
    }
}
