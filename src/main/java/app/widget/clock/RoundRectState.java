/*
 * Holds the configuration handed to each RoundRectDrawable it creates: tints and tint mode, alpha,
 * scale, radius, insets, elevation, padding, paint style, bounds and shape data. A state starts
 * either from a ShapeState with defaults or as a copy of another state.
 */
package app.widget.clock;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import appearance.ShapeAppearance;

public final class RoundRectState extends Drawable.ConstantState {
    public int alpha;
    public ShapeAppearance shapeAppearance;
    public boolean useCompatPadding;
    public ColorStateList backgroundTint;
    public Rect bounds;
    public ColorStateList borderTint;
    public float cornerRadius;
    public float elevation;
    public ColorStateList iconTint;
    public ShapeState shapeState;
    public float insetLeft;
    public float scaleX;
    public float scaleY;
    public float radius;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public ColorStateList strokeTint;
    public Paint.Style style;
    public PorterDuff.Mode tintMode;

    /**
     * Each call builds a new drawable over this state and sets that drawable's dirty flag.
     */
    @Override
    public final Drawable newDrawable() {
        RoundRectDrawable drawableRoundRect = new RoundRectDrawable(this);
        drawableRoundRect.dirty = true;
        return drawableRoundRect;
    }

    /**
     * Copies every field of other. The tint lists, shape state and shape appearance end up shared
     * between both states, while bounds gets its own Rect, so changing one copy's bounds leaves
     * the other alone. The defaults assigned first are all overwritten, except that bounds stays
     * null when other has none.
     */
    public RoundRectState(RoundRectState other) {
        this.backgroundTint = null;
        this.borderTint = null;
        this.strokeTint = null;
        this.iconTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.radius = 0.0f;
        this.insetLeft = 0.0f;
        this.elevation = 0.0f;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.useCompatPadding = false;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeState = other.shapeState;
        this.shapeAppearance = other.shapeAppearance;
        this.cornerRadius = other.cornerRadius;
        this.backgroundTint = other.backgroundTint;
        this.borderTint = other.borderTint;
        this.tintMode = other.tintMode;
        this.iconTint = other.iconTint;
        this.alpha = other.alpha;
        this.scaleX = other.scaleX;
        this.paddingRight = other.paddingRight;
        this.paddingLeft = other.paddingLeft;
        this.useCompatPadding = other.useCompatPadding;
        this.scaleY = other.scaleY;
        this.radius = other.radius;
        this.insetLeft = other.insetLeft;
        this.elevation = other.elevation;
        this.paddingTop = other.paddingTop;
        this.paddingBottom = other.paddingBottom;
        this.strokeTint = other.strokeTint;
        this.style = other.style;
        if (other.bounds != null) {
            this.bounds = new Rect(other.bounds);
        }
    }

    /**
     * Returns 0, declaring that no configuration change affects this state.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * Starts from defaults: alpha 255, scale 1, zero radius, inset, elevation and padding, SRC_IN
     * tint mode, FILL_AND_STROKE style, no tints or bounds, a null shape appearance and
     * cornerRadius at 0.
     */
    public RoundRectState(ShapeState shapeState) {
        this.backgroundTint = null;
        this.borderTint = null;
        this.strokeTint = null;
        this.iconTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.radius = 0.0f;
        this.insetLeft = 0.0f;
        this.elevation = 0.0f;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.useCompatPadding = false;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeState = shapeState;
        this.shapeAppearance = null;
    }
}
