// Stand-in for AndroidX RecyclerView: a grid that creates and binds a view holder for each item,
// lays them out in its layout manager's columns, scrolls them by dragging and draws its decorations. No recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    /** The scroll listeners; null until one is added. */
    public ArrayList<Object> scrollListeners;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private LayoutManager layoutManager;
    private Adapter adapter;
    private int contentHeight;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0, and every item is created and bound here at once;
            // RecyclerView asks getItemViewType and binds only visible items.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private int columns() {
        // Any manager other than GridLayoutManager gives one column; RecyclerView leaves measuring
        // and layout to the manager.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int columns = columns();
        int cell = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cell, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % columns == columns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % columns) * child.getMeasuredWidth();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % columns == columns - 1 || i == getChildCount() - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        contentHeight = top;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        lastY = event.getY();
        // Every move is taken at once, with no touch slop and no fling afterwards, unlike
        // RecyclerView.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, contentHeight - getHeight());
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - event.getY()))));
        }
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            // Only onDraw is called, with no state; RecyclerView also applies item offsets and
            // onDrawOver.
            decoration.onDraw(canvas, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    public abstract static class LayoutManager {
    }
}
