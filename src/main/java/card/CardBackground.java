/*
 * Fills a rounded rectangle in one colour. The rectangle is worked out from the bounds in
 * updateBounds, either the full bounds or, with insetForPadding, the bounds shrunk by CardShadow's
 * paddings.
 */
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's rounded background, drawn inside the card's padding when insetForPadding is set.
 */
public class CardBackground extends Drawable {
    /**
     * padding, radius and the two flags are only read in updateBounds, so after changing them call
     * updateBounds(null) to redraw with the new values.
     */
    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();

    public CardBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    /**
     * Recomputes the drawn area from the given bounds, or from the current ones when null.
     */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        area.set(bounds);
        if (insetForPadding) {
            // Example with insetForRadius set, padding 8 and radius 10: horizontal is 8 + 0.293 *
            // 10 = 10.93 and vertical is 12 + 2.93 = 14.93.
            float horizontal = CardShadow.horizontalPadding(padding, radius, insetForRadius);
            float vertical = CardShadow.verticalPadding(padding, radius, insetForRadius);
            // Moves each side inwards, so the width shrinks by twice horizontal and the height by
            // twice vertical.
            area.inset(horizontal, vertical);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is read here on every draw, so a new radius shows on the next draw even
        // without updateBounds, though the inset does not change until it runs.
        canvas.drawRoundRect(area, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
