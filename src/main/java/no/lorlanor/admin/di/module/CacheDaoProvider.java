package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.FilterDao;

/**
 * Keeps no FilterDao itself; the database is fetched from its provider on every get().
 */
public final class CacheDaoProvider implements c_2<FilterDao> {
    private final DatabaseModule module;
    private final a<AdminAppDatabase> databaseProvider;

    public CacheDaoProvider(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FilterDao get() {
        return provideCacheDao(module, databaseProvider.get());
    }

    public static CacheDaoProvider create(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        return new CacheDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Static so a caller that already holds the module and database can get the DAO; the module's
     * result passes the check and is returned unchanged.
     */
    public static FilterDao provideCacheDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        FilterDao provideCacheDao = databaseModule.provideCacheDao(AdminAppDatabase);
        e_2.c(provideCacheDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideCacheDao;
    }
}
