/*
 * Supplies ReportMapper objects that need no inputs, building a new one per get(); instance()
 * shares one factory that is created the first time it is requested.
 */
package no.lorlanor.admin.data.room.factory;

import dagger.internal.Factory;

public final class SessionStoreFactory implements Factory<ReportMapper> {
    @Override
    public ReportMapper get() {
        return newInstance();
    }

    public static SessionStoreFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static ReportMapper newInstance() {
        return new ReportMapper();
    }

    /**
     * Holding INSTANCE in a nested class delays its creation until instance() is first called.
     */
    private static final class InstanceHolder {
        private static final SessionStoreFactory INSTANCE = new SessionStoreFactory();
    }
}
