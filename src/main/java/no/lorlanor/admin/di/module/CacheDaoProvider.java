/*
 * Supplies the FilterDao that DatabaseModule.provideCacheDao takes from the AdminAppDatabase.
 * get() fetches the database from its provider on each call and routes it, with the stored module,
 * through the static method below.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.FilterDao;

public final class CacheDaoProvider implements Factory<FilterDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public CacheDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FilterDao get() {
        return provideCacheDao(module, databaseProvider.get());
    }

    public static CacheDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new CacheDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Usable without a factory object when the module and database are already at hand; a null
     * FilterDao from the module becomes a NullPointerException and is not returned.
     */
    public static FilterDao provideCacheDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        FilterDao provideCacheDao = databaseModule.provideCacheDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideCacheDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideCacheDao;
    }
}
