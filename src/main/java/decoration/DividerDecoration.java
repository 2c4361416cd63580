package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws its drawable as a line under each item of a list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable drawable;

    public DividerDecoration(Context context) {
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (drawable == null) {
            return;
        }
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            drawable.draw(canvas);
        }
    }
}
