package no.lorlanor.admin.di.singletons;

import dagger.internal.Factory;

/**
 * One shared factory is created on the first getInstance() call, but each get() still returns a
 * new EquipmentMapper.
 */
public final class ProviderB implements Factory<EquipmentMapper> {
    public static ProviderB getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EquipmentMapper newInstance() {
        return new EquipmentMapper();
    }

    @Override
    public EquipmentMapper get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ProviderB INSTANCE = new ProviderB();
    }
}
