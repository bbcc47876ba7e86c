/*
 * Hands out a fresh AddressMapper on every get(), with no inputs and no caching; one shared
 * factory object is reached through instance().
 */
package no.lorlanor.admin.data.room.factory;

import dagger.internal.Factory;

public final class CacheEntryFactory implements Factory<AddressMapper> {
    @Override
    public AddressMapper get() {
        return newInstance();
    }

    public static CacheEntryFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static AddressMapper newInstance() {
        return new AddressMapper();
    }

    /**
     * The holder class is initialized only when instance() first reads INSTANCE, so the factory is
     * built lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final CacheEntryFactory INSTANCE = new CacheEntryFactory();
    }
}
