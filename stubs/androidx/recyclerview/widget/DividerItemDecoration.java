// Stand-in for AndroidX DividerItemDecoration: draws its drawable as a line under each item of a list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable drawable;

    /**
     * No theme divider is loaded, unlike AndroidX, so nothing draws until drawable is set.
     */
    public DividerItemDecoration(Context context) {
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
