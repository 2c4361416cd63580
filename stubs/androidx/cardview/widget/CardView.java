// Stand-in for AndroidX CardView: a FrameLayout with the card's two padding flags.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These values are fixed whatever the XML sets; AndroidX reads cardUseCompatPadding and
     * cardPreventCornerOverlap.
     */
    public boolean getUseCompatPadding() {
        return false;
    }

    public boolean getPreventCornerOverlap() {
        return true;
    }
}
