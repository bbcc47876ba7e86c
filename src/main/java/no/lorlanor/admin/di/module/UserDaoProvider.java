/*
 * Supplies the LocationDao that DatabaseModule.provideLocationDao returns for the
 * AdminAppDatabase. get() takes the database from its provider on each call and passes it, with
 * the stored module, through the static provideUserDao.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.LocationDao;

public final class UserDaoProvider implements Factory<LocationDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public UserDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LocationDao get() {
        return provideUserDao(module, databaseProvider.get());
    }

    public static UserDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new UserDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Callable directly with an existing module and database; a null LocationDao from the module
     * throws NullPointerException instead of being injected.
     */
    public static LocationDao provideUserDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        LocationDao provideLocationDao = databaseModule.provideLocationDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideLocationDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideLocationDao;
    }
}
