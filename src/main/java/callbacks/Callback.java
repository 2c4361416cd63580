/*
 * An interface with no methods, used only as a type.
 */
package callbacks;

public interface Callback {
}
