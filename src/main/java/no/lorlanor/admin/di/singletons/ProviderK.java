/*
 * Supplies LabelMapper objects. getInstance() returns one ProviderK, created lazily when
 * InstanceHolder loads, and each get() or newInstance() call builds a new LabelMapper.
 */
package no.lorlanor.admin.di.singletons;

import dagger.internal.Factory;

public final class ProviderK implements Factory<LabelMapper> {
    public static ProviderK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static LabelMapper newInstance() {
        return new LabelMapper();
    }

    @Override
    public LabelMapper get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ProviderK INSTANCE = new ProviderK();
    }
}
