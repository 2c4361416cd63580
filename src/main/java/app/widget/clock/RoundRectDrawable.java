/*
 * Paints one rounded rectangle over the drawable's bounds, with its tint, alpha, style and radius
 * read from the shared state on every draw. The outline is copied from the bounds lazily:
 * onBoundsChange only marks it dirty and the next draw copies it.
 */
package app.widget.clock;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle drawn from a RoundRectState: its corner radius, background tint, alpha and
 * paint style. dirty is set while the outline has to be worked out again from the bounds.
 */
public class RoundRectDrawable extends Drawable {
    /**
     * Returned as the ConstantState, and setAlpha writes into it, so alpha lives here rather than
     * on the paint.
     */
    public final RoundRectState state;
    public boolean dirty;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF outline = new RectF();

    public RoundRectDrawable(RoundRectState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // dirty starts false, so until the first bounds change the outline stays empty and nothing
        // visible is drawn.
        if (dirty) {
            outline.set(getBounds());
            dirty = false;
        }
        // Picks the tint colour for the drawable's current state, or white when there is no tint.
        int color = state.backgroundTint == null ? Color.WHITE
                : state.backgroundTint.getColorForState(getState(), state.backgroundTint.getDefaultColor());
        paint.setColor(color);
        // Set after setColor, because setColor also replaces the paint's alpha with the colour's
        // own alpha.
        paint.setAlpha(state.alpha);
        paint.setStyle(state.style);
        canvas.drawRoundRect(outline, state.cornerRadius, state.cornerRadius, paint);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        super.onBoundsChange(bounds);
        dirty = true;
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter is kept on this drawable's paint, not in the shared state.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the alpha or colour.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
