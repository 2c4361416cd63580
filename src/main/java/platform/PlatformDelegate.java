package platform;

import delegate.Delegate;

/**
 * The delegate for the platform the app runs on.
 */
public class PlatformDelegate implements Delegate {
}
