// Stand-in for CardView's delegate (R8 name a0_2): a is the card's background drawable, b the
// card view, and e(...) sets the card's shadow padding as the view's padding.
package androidx.appcompat.widget;

import android.view.View;

public class a0_2 {
    public Object a;
    public Object b;

    public a0_2(Object background, Object cardView) {
        this.a = background;
        this.b = cardView;
    }

    public void e(int left, int top, int right, int bottom) {
        ((View) b).setPadding(left, top, right, bottom);
    }
}
