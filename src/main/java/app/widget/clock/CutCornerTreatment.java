/*
 * A corner shape made of a straight line rather than an arc. Its end point lies at factor * size
 * along x and 0 along y, so a zero factor or size shrinks the cut to the origin.
 */
package app.widget.clock;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class CutCornerTreatment extends CornerTreatment {
    @Override
    public final void getCornerPath(float factor, float size, ShapePath path) {
        path.reset(factor * size, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (factor*size, 0).
        path.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * size * factor), (float) (Math.sin(Math.toRadians(0.0f)) * size * factor));
    }
}
