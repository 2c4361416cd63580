/*
 * Builds the pin-dialog preview of a premium style by picking a face from FACES by index and
 * handing it to PreviewProvider.facePreview, so both preview kinds share one layout.
 */
package preview;

import android.content.Context;
import android.widget.RemoteViews;


import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * The preview of premium styles 19 and 1 to 9, as the pin dialog shows it.
 */
public final class PremiumPreviewProvider {
    /**
     * The clock faces by index: the receivers' places among the 40 receiver class names sorted,
     * less 30.
     */
    static final int[] FACES = {
            R.drawable.ic_premium_clock_bg_style_19, R.drawable.ic_premium_clock_bg_style_1,
            R.drawable.ic_premium_clock_bg_style_2, R.drawable.ic_premium_clock_bg_style_3,
            R.drawable.ic_premium_clock_bg_style_4, R.drawable.ic_premium_clock_bg_style_5,
            R.drawable.ic_premium_clock_bg_style_6, R.drawable.ic_premium_clock_bg_style_7,
            R.drawable.ic_premium_clock_bg_style_8, R.drawable.ic_premium_clock_bg_style_9,
    };

    /**
     * Valid from 0 to 9: 0 picks style 19 and 1 to 9 pick styles 1 to 9; any other value makes
     * buildPreview throw ArrayIndexOutOfBoundsException.
     */
    public final int index;

    public PremiumPreviewProvider(int index) {
        this.index = index;
    }

    public RemoteViews buildPreview(Context context) {
        return PreviewProvider.facePreview(context, FACES[index]);
    }
}
