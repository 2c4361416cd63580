/*
 * A base whose subclasses each supply one Delegate through createDelegate.
 */
package factory;

import delegate.Delegate;

public abstract class DelegateFactoryBase {
    public abstract Delegate createDelegate();
}
