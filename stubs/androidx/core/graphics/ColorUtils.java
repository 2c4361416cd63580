// Stand-in for AndroidX core's colour utilities: only the alpha replacement.
package androidx.core.graphics;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with its alpha replaced by the given 0-255 value. */
    public static int setAlphaComponent(int color, int alpha) {
        // There is no range check; AndroidX throws IllegalArgumentException for alpha outside
        // 0-255.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
