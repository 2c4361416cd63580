/*
 * Receives the adapter position of a tapped item from WidgetAdapter.
 */
package listener;

/**
 * Told when a clock style in the grid is tapped.
 */
public interface OnWidgetClickListener {
    void onWidgetClick(int position);
}
