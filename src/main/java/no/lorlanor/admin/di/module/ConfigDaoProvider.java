package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.RouteDao;

/**
 * Keeps no RouteDao itself; the database is fetched from its provider on every get().
 */
public final class ConfigDaoProvider implements c_2<RouteDao> {
    private final DatabaseModule module;
    private final a<AdminAppDatabase> databaseProvider;

    public ConfigDaoProvider(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public RouteDao get() {
        return provideConfigDao(module, databaseProvider.get());
    }

    public static ConfigDaoProvider create(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        return new ConfigDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Static so a caller holding the module and database can get the DAO directly; the module's
     * provideRouteDao result passes the check and is returned unchanged.
     */
    public static RouteDao provideConfigDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        RouteDao provideRouteDao = databaseModule.provideRouteDao(AdminAppDatabase);
        e_2.c(provideRouteDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideRouteDao;
    }
}
