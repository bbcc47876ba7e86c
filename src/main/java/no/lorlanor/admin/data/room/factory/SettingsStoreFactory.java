/*
 * Returns a newly constructed TripListMapper from every get() and keeps no fields; a single
 * factory object is shared through instance() and built on first access.
 */
package no.lorlanor.admin.data.room.factory;

import dagger.internal.Factory;

public final class SettingsStoreFactory implements Factory<TripListMapper> {
    @Override
    public TripListMapper get() {
        return newInstance();
    }

    public static SettingsStoreFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static TripListMapper newInstance() {
        return new TripListMapper();
    }

    /**
     * INSTANCE is created when this holder is first touched, which only instance() does.
     */
    private static final class InstanceHolder {
        private static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();
    }
}
