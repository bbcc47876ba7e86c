package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.VehicleInfoDao;

/**
 * Keeps no VehicleInfoDao itself; the database is fetched from its provider on every get().
 */
public final class ReportDaoProvider implements c_2<VehicleInfoDao> {
    private final DatabaseModule module;
    private final a<AdminAppDatabase> databaseProvider;

    public ReportDaoProvider(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public VehicleInfoDao get() {
        return provideReportDao(module, databaseProvider.get());
    }

    public static ReportDaoProvider create(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        return new ReportDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Static so a caller holding the module and database can obtain the DAO directly; the module's
     * result goes through the check and is returned unchanged.
     */
    public static VehicleInfoDao provideReportDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        VehicleInfoDao provideVehicleInfoDao = databaseModule.provideVehicleInfoDao(AdminAppDatabase);
        e_2.c(provideVehicleInfoDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideVehicleInfoDao;
    }
}
