// Stand-in for AndroidX core's colour utilities (R8 name b0.a_2): only the alpha replacement.
package b0;

public final class a_2 {
    private a_2() {
    }

    /** The colour with its alpha replaced by the given 0-255 value. */
    public static int e(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
