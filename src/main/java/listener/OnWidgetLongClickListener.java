/*
 * Receives the adapter position of a long-pressed item from WidgetAdapter.
 */
package listener;

/**
 * Told when a clock style in the grid is long-pressed.
 */
public interface OnWidgetLongClickListener {
    void onWidgetLongClick(int position);
}
