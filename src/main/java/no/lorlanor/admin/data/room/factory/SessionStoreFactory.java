package no.lorlanor.admin.data.room.factory;

import e.a.c_2;

/**
 * Holds no state, so one shared factory suffices, yet each get() returns a new ReportMapper.
 */
public final class SessionStoreFactory implements c_2<ReportMapper> {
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
     * Created only when instance() first runs.
     */
    private static final class InstanceHolder {
        private static final SessionStoreFactory INSTANCE = new SessionStoreFactory();
    }
}
