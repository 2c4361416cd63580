package bidi;

/**
 * Tells the text direction of the first count characters: 0 right-to-left, 1 left-to-right,
 * 2 unknown.
 */
public interface DirectionAlgorithm {
    int checkRtl(CharSequence text, int count);
}
