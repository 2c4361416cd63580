/*
 * An image view that measures normally, then cuts itself to a square whose side is the smaller
 * measured dimension.
 */
package photo.effecttech.analog.clock.analogclockwidget.customViews;

import checks.Checks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNull(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: measured 300x200 becomes 200x200; a side can only shrink, never grow.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
    }
}
