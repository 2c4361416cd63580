/*
 * Maps a style index to a face drawable and builds a clock_style RemoteViews that shows only that
 * face; PremiumPreviewProvider reuses facePreview with its own table.
 */
package preview;

import android.content.Context;
import android.widget.RemoteViews;

import photo.effecttech.analog.clock.analogclockwidget.R;

/**
 * The preview of a free style or of premium styles 10 to 18, as the pin dialog shows it.
 */
public final class PreviewProvider {
    /**
     * The clock faces by index: the receivers' places among the 40 receiver class names sorted.
     */
    static final int[] FACES = {
            R.drawable.ic_free_clock_bg_style_10, R.drawable.ic_free_clock_bg_style_11,
            R.drawable.ic_free_clock_bg_style_12, R.drawable.ic_free_clock_bg_style_13,
            R.drawable.ic_free_clock_bg_style_14, R.drawable.ic_free_clock_bg_style_15,
            R.drawable.ic_free_clock_bg_style_16, R.drawable.ic_free_clock_bg_style_17,
            R.drawable.ic_free_clock_bg_style_18, R.drawable.ic_free_clock_bg_style_19,
            R.drawable.ic_free_clock_bg_style_1, R.drawable.ic_free_clock_bg_style_20,
            R.drawable.ic_free_clock_bg_style_21, R.drawable.ic_free_clock_bg_style_2,
            R.drawable.ic_free_clock_bg_style_3, R.drawable.ic_free_clock_bg_style_4,
            R.drawable.ic_free_clock_bg_style_5, R.drawable.ic_free_clock_bg_style_6,
            R.drawable.ic_free_clock_bg_style_7, R.drawable.ic_free_clock_bg_style_8,
            R.drawable.ic_free_clock_bg_style_9, R.drawable.ic_premium_clock_bg_style_10,
            R.drawable.ic_premium_clock_bg_style_11, R.drawable.ic_premium_clock_bg_style_12,
            R.drawable.ic_premium_clock_bg_style_13, R.drawable.ic_premium_clock_bg_style_14,
            R.drawable.ic_premium_clock_bg_style_15, R.drawable.ic_premium_clock_bg_style_16,
            R.drawable.ic_premium_clock_bg_style_17, R.drawable.ic_premium_clock_bg_style_18,
    };

    /**
     * Valid from 0 to 29, the length of FACES; index 4 gives ic_free_clock_bg_style_14, the face
     * FreeClockStyle14ProviderReceiver draws. Any other value makes buildPreview throw
     * ArrayIndexOutOfBoundsException.
     */
    public final int index;

    public PreviewProvider(int index) {
        this.index = index;
    }

    public RemoteViews buildPreview(Context context) {
        return facePreview(context, FACES[index]);
    }

    /**
     * The clock_style layout with the given face on its dial.
     */
    public static RemoteViews facePreview(Context context, int face) {
        // The same layout and image id that FreeClockStyle14ProviderReceiver fills with its drawn
        // bitmap.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_style);
        views.setImageViewResource(R.id.bg_dialer_img, face);
        return views;
    }
}
