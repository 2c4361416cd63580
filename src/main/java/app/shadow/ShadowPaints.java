/*
 * Holds the paints, path and gradient colors used to draw a shadow. applyColor turns one color
 * into three alpha steps and gives shadowPaint the strongest one. The static color arrays start
 * zeroed and pair by length with the position arrays, three and four stops, as gradient shaders
 * expect.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/** Paints and path used to draw a shadow. */
public final class ShadowPaints {

    public static final int[] shadowColors3 = new int[3];
    public static final float[] shadowPositions3 = new float[] {
            0f, .5f, 1f
    };

    public static final int[] shadowColors4 = new int[4];
    /**
     * The first two stops both sit at 0, so the gradient jumps from the first color to the second
     * at the very start.
     */
    public static final float[] shadowPositions4 = new float[] {
            0f, 0f, .5f, 1f
    };

    public final Path shadowPath = new Path();
    public final Paint clearPaint;
    public final Paint shadowPaint;
    public final Paint edgePaint;
    public final Paint fillPaint;

    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPaints() {
        shadowPaint = new Paint();
        applyColor(0xFF000000);

        clearPaint = new Paint();
        // Color 0 has zero alpha, so this paint draws fully transparent.
        clearPaint.setColor(0);

        // Dithering reduces visible banding when gradients are drawn with this paint.
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // The copy takes fillPaint's flags and FILL style as they are now; later changes to either
        // paint do not carry over.
        edgePaint = new Paint(fillPaint);
    }

    // Derives the gradient colors from the given color with decreasing alpha.
    public final void applyColor(int color) {
        // For black 0xFF000000 this gives 0x44000000, 0x14000000 and 0x00000000, which are alphas
        // of 68, 20 and 0 out of 255.
        startColor = ColorUtils.setAlphaComponent(color, 0x44);
        midColor = ColorUtils.setAlphaComponent(color, 0x14);
        endColor = ColorUtils.setAlphaComponent(color, 0x00);
        shadowPaint.setColor(startColor);
    }
}
