/*
 * Resolves a colour resource with no theme by passing null to Resources.getColor.
 */
package res;

import android.content.res.Resources;

/**
 * Colour lookups.
 */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Resources resources, int id) {
        return resources.getColor(id, null);
    }
}
