// Stand-in for AndroidX TextDirectionHeuristicsCompat: only its TextDirectionAlgorithm.
package androidx.core.text;

public final class TextDirectionHeuristicsCompat {
    private TextDirectionHeuristicsCompat() {
    }

    /**
     * Tells the text direction of the first count characters: 0 right-to-left, 1 left-to-right,
     * 2 unknown.
     */
    public interface TextDirectionAlgorithm {
        /**
         * AndroidX's checkRtl also takes a start index before count.
         */
        int checkRtl(CharSequence text, int count);
    }
}
