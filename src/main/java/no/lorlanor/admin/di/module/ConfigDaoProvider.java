/*
 * Provides a UserInfoDao obtained by applying DatabaseModule.provideRouteDao to the
 * AdminAppDatabase. The static provideConfigDao receives the module and database, delegates, and
 * throws NullPointerException if the module returns null.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.UserInfoDao;

/**
 * Keeps no UserInfoDao itself; the database is fetched from its provider on every get().
 */
public final class ConfigDaoProvider implements Factory<UserInfoDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public ConfigDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public UserInfoDao get() {
        return provideConfigDao(module, databaseProvider.get());
    }

    public static ConfigDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new ConfigDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * This class relies on provideRouteDao having a UserInfoDao return type; if that module
     * method's type changes, this assignment no longer compiles.
     */
    public static UserInfoDao provideConfigDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        UserInfoDao provideRouteDao = databaseModule.provideRouteDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideRouteDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideRouteDao;
    }
}
