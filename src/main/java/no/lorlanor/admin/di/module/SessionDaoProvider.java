/*
 * Supplies the VehicleDao that DatabaseModule.provideVehicleDao derives from the AdminAppDatabase.
 * get() asks the database provider on every call and passes the result through the static
 * provideSessionDao, which forwards it to the module and throws if the DAO is null.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.VehicleDao;

public final class SessionDaoProvider implements Factory<VehicleDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public SessionDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public VehicleDao get() {
        return provideSessionDao(module, databaseProvider.get());
    }

    public static SessionDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new SessionDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * The DAO comes from provideVehicleDao, whatever this method's name suggests; a null result
     * throws NullPointerException with the given message.
     */
    public static VehicleDao provideSessionDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        VehicleDao provideVehicleDao = databaseModule.provideVehicleDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideVehicleDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideVehicleDao;
    }
}
