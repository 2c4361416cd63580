package res;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Colour lookups.
 */
public final class ContextColors {
    /**
     * A per-thread scratch value for resource lookups.
     */
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();

    private ContextColors() {
    }

    public static int getColor(Resources resources, int id) {
        return resources.getColor(id, null);
    }
}
