// Stand-in for CardView's delegate: the card's background drawable, the card view, and setShadowPadding(...),
// which sets the card's shadow padding as the view's padding.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * AndroidX's CardViewDelegate is an interface; this one is a concrete class over a given view.
 */
public class CardViewDelegate {
    private final Drawable cardBackground;
    private final View cardView;

    public CardViewDelegate(Drawable cardBackground, View cardView) {
        this.cardBackground = cardBackground;
        this.cardView = cardView;
    }

    public Drawable getCardBackground() {
        return cardBackground;
    }

    public View getCardView() {
        return cardView;
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}
