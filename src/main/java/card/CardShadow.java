/*
 * Computes the inset of a card's shadow from its padding and corner radius. With corner overlap
 * prevention, each side also gives room for the part of the radius that lies outside the corner's
 * 45-degree point.
 */
package card;

/**
 * The card's shadow geometry.
 */
public final class CardShadow {
    /**
     * cos 45 degrees: the part of a corner radius that a rounded corner keeps inside its square.
     */
    public static final double cornerFactor = Math.cos(Math.toRadians(45));
    /**
     * The vertical padding is the horizontal one times this.
     */
    public static final int paddingMode = 1;
    /**
     * Only the vertical padding is scaled, so the shadow takes more room above and below than at
     * the sides.
     */
    static final float SHADOW_MULTIPLIER = 1.5f;

    private CardShadow() {
    }

    public static float verticalPadding(float padding, float radius, boolean preventCornerOverlap) {
        if (preventCornerOverlap) {
            // Example: padding 4 and radius 8 give 4 * 1.5 + (1 - 0.707) * 8 = 6 + 2.34 = 8.34.
            return (float) (padding * SHADOW_MULTIPLIER + (1.0 - cornerFactor) * radius);
        }
        return padding * SHADOW_MULTIPLIER;
    }

    public static float horizontalPadding(float padding, float radius, boolean preventCornerOverlap) {
        if (preventCornerOverlap) {
            // Example: padding 4 and radius 8 give 4 + 2.34 = 6.34.
            return (float) (padding + (1.0 - cornerFactor) * radius);
        }
        return padding;
    }
}
