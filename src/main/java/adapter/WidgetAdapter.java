/*
 * Shows clock style images in a RecyclerView, one ImageView per drawable id in images. Taps and
 * long-presses are passed on as the item's current adapter position through the two public
 * listener fields.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.OnWidgetClickListener;
import listener.OnWidgetLongClickListener;

import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * The clock style grid: one square image a style, from the style images' drawable ids. A tap or
 * a long-press reports the item's position to the listeners.
 */
public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.Holder> {
    /**
     * The list passed to the constructor is kept as is, not copied, so changing it needs a notify
     * call on the adapter before the grid shows the change.
     */
    public final ArrayList<Integer> images;
    /**
     * Both listeners are called with no null check, so they must be set before the first tap or
     * long-press.
     */
    public OnWidgetClickListener onWidgetClickListener;
    public OnWidgetLongClickListener onWidgetLongClickListener;

    public WidgetAdapter(ArrayList<Integer> images) {
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(images.get(position));
        // The position is read when the tap happens, not when the item is bound, so an item that
        // has moved reports where it is now; during removal it can be RecyclerView.NO_POSITION
        // (-1).
        holder.itemView.setOnClickListener(view -> onWidgetClickListener.onWidgetClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(view -> {
            onWidgetLongClickListener.onWidgetLongClick(holder.getAdapterPosition());
            // Returning true consumes the long-press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            // The root of item_widget must itself be an ImageView, or this cast throws
            // ClassCastException.
            image = (ImageView) itemView;
        }
    }
}
