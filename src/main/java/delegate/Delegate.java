package delegate;

/**
 * What a delegate factory makes.
 */
public interface Delegate {
}
