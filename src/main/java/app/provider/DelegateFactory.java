/*
 * Supplies the base factory's Delegate by returning a new PlatformDelegate on each createDelegate
 * call.
 */
package app.provider;

import delegate.Delegate;

import factory.DelegateFactoryBase;

import platform.PlatformDelegate;

public class DelegateFactory extends DelegateFactoryBase {
    @Override
    public final Delegate createDelegate() {
        return new PlatformDelegate();
    }
}
