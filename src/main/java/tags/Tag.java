package tags;

/**
 * A value handed to the ad callbacks.
 */
public interface Tag {
}
