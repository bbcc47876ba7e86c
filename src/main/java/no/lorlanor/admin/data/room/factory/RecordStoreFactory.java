/*
 * Produces a new PointListMapper on each get() through the argument-free newInstance and keeps no
 * state; instance() returns a single factory that is created on first use.
 */
package no.lorlanor.admin.data.room.factory;

import dagger.internal.Factory;

public final class RecordStoreFactory implements Factory<PointListMapper> {
    @Override
    public PointListMapper get() {
        return newInstance();
    }

    public static RecordStoreFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static PointListMapper newInstance() {
        return new PointListMapper();
    }

    /**
     * Class initialization runs once, on the first instance() call, so every caller shares this
     * one factory.
     */
    private static final class InstanceHolder {
        private static final RecordStoreFactory INSTANCE = new RecordStoreFactory();
    }
}
