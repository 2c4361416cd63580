package appearance;

/**
 * The look of a shape, shared between drawable states.
 */
public class ShapeAppearance {
}
