/*
 * Null checks that return without effect for any non-null value and otherwise throw a
 * NullPointerException whose message names the parameter or expression given.
 */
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

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // Example: checkNotNullParameter(null, "context") throws with "Parameter specified as
            // non-null is null: context".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // The expression text is used only in the message and is never evaluated.
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
