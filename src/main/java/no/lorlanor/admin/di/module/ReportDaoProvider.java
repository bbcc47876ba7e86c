/*
 * Supplies the VehicleInfoDao that DatabaseModule.provideVehicleInfoDao returns for the
 * AdminAppDatabase. get() fetches the database from its provider on each call, and the static
 * provideReportDao forwards it with the stored module and rejects null.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.VehicleInfoDao;

public final class ReportDaoProvider implements Factory<VehicleInfoDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public ReportDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public VehicleInfoDao get() {
        return provideReportDao(module, databaseProvider.get());
    }

    public static ReportDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new ReportDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Usable on its own when the module and database are already at hand; if the module returns
     * null, Preconditions.checkNotNull throws NullPointerException with the given message.
     */
    public static VehicleInfoDao provideReportDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        VehicleInfoDao provideVehicleInfoDao = databaseModule.provideVehicleInfoDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideVehicleInfoDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideVehicleInfoDao;
    }
}
