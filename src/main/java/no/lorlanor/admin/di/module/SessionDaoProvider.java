package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.VehicleDao;

/**
 * Keeps no VehicleDao itself; the database is fetched from its provider on every get().
 */
public final class SessionDaoProvider implements c_2<VehicleDao> {
    private final DatabaseModule module;
    private final a<AdminAppDatabase> databaseProvider;

    public SessionDaoProvider(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public VehicleDao get() {
        return provideSessionDao(module, databaseProvider.get());
    }

    public static SessionDaoProvider create(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        return new SessionDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Static so a caller holding the module and database can get the DAO directly; the module's
     * result passes the check and is returned unchanged.
     */
    public static VehicleDao provideSessionDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        VehicleDao provideVehicleDao = databaseModule.provideVehicleDao(AdminAppDatabase);
        e_2.c(provideVehicleDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideVehicleDao;
    }
}
