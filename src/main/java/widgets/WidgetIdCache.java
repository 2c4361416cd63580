package widgets;

/**
 * A cache of widget ids.
 */
public final class WidgetIdCache {
    public static Integer[] ids = new Integer[0];

    private WidgetIdCache() {
    }
}
