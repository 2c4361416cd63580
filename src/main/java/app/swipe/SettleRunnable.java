package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.customview.widget.ViewDragHelper;

import androidx.core.view.ViewCompat;

/**
 * Re-posts itself every animation frame while the helper keeps settling. It stops once settling
 * reports done or the helper is null, and then tells the dismiss listener of a dismissed view.
 */
public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        super();
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        final ViewDragHelper dragHelper = behavior.viewDragHelper;
        if (dragHelper != null && dragHelper.continueSettling()) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss && behavior.listener != null) {
            behavior.listener.onDismiss(view);
        }
    }
}
