package app.widget.clock;

/**
 * The shape a RoundRectState draws, shared between its copies.
 */
public class ShapeState {
}
