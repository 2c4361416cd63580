package checks;

/**
 * Null checks that throw NullPointerException naming the value.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
    }
}
