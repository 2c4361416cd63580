package app.widget.clock;

import android.support.v4.media.a_2;

public final class ArcPathProvider extends a_2 {
    @Override
    public final void N(float factor, float size, PathBuilder path) {
        path.reset(factor * size, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (factor*size, 0).
        path.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * size * factor), (float) (Math.sin(Math.toRadians(0.0f)) * size * factor));
    }
}
