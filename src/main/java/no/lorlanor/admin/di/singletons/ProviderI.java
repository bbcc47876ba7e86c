/*
 * Supplies PeripheralMapper objects through one factory instance, created when InstanceHolder
 * first loads. get() and newInstance() construct a new PeripheralMapper on every call.
 */
package no.lorlanor.admin.di.singletons;

import dagger.internal.Factory;

public final class ProviderI implements Factory<PeripheralMapper> {
    public static ProviderI getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PeripheralMapper newInstance() {
        return new PeripheralMapper();
    }

    @Override
    public PeripheralMapper get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ProviderI INSTANCE = new ProviderI();
    }
}
