/*
 * Gives out a new VehicleMapper per get() using the argument-free newInstance; instance() returns
 * one factory object that is built on first demand.
 */
package no.lorlanor.admin.data.room.factory;

import dagger.internal.Factory;

public final class UserPrefsFactory implements Factory<VehicleMapper> {
    @Override
    public VehicleMapper get() {
        return newInstance();
    }

    public static UserPrefsFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static VehicleMapper newInstance() {
        return new VehicleMapper();
    }

    /**
     * INSTANCE is created lazily, when instance() first reaches into this holder.
     */
    private static final class InstanceHolder {
        private static final UserPrefsFactory INSTANCE = new UserPrefsFactory();
    }
}
