// Stand-in for AndroidX GridLayoutManager: only the column count that RecyclerView lays out by.
package androidx.recyclerview.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public final int spanCount;

    public GridLayoutManager() {
        // Always two columns; AndroidX takes the count as an argument.
        this.spanCount = 2;
    }
}
