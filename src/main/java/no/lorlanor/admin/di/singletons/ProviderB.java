package no.lorlanor.admin.di.singletons;

import dagger.internal.Factory;

/**
 * One shared factory is created on the first getInstance() call, but each get() still returns a
 * new VehicleMapper.
 */
public final class ProviderB implements Factory<VehicleMapper> {
    public static ProviderB getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static VehicleMapper newInstance() {
        return new VehicleMapper();
    }

    @Override
    public VehicleMapper get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ProviderB INSTANCE = new ProviderB();
    }
}
