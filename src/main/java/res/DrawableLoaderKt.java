/*
 * Loads a drawable by id through Resources.getDrawable and passes the given theme along;
 * FreeClockStyle14ProviderReceiver passes null.
 */
package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Drawable lookups, with the theme when one is given.
 */
public final class DrawableLoaderKt {
    private DrawableLoaderKt() {
    }

    public static Drawable loadDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
