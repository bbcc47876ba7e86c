/*
 * Stateless Dagger factory for VehicleLocationCache, shared as one instance through a lazily
 * loaded holder class; its get still creates a new cache on every call.
 */
package no.lorlanor.admin.ui.dashboard.singleton;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<VehicleLocationCache> {
    public static SingletonFactory getInstance() {
        return Holder.instance;
    }

    public static VehicleLocationCache newInstance() {
        return new VehicleLocationCache();
    }

    @Override
    public VehicleLocationCache get() {
        return newInstance();
    }

    private static final class Holder {
        private static final SingletonFactory instance = new SingletonFactory();
    }
}
