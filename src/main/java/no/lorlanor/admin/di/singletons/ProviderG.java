/*
 * Supplies SettingsMapper objects through one lazily created factory. InstanceHolder loads on the
 * first getInstance() call, while get() and newInstance() build a new SettingsMapper each time.
 */
package no.lorlanor.admin.di.singletons;

import dagger.internal.Factory;

public final class ProviderG implements Factory<SettingsMapper> {
    public static ProviderG getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SettingsMapper newInstance() {
        return new SettingsMapper();
    }

    @Override
    public SettingsMapper get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ProviderG INSTANCE = new ProviderG();
    }
}
