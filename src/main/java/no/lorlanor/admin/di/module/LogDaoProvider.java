package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.ConfigDao;

/**
 * Keeps no ConfigDao itself; the database is fetched from its provider on every get().
 */
public final class LogDaoProvider implements c_2<ConfigDao> {
    private final DatabaseModule module;
    private final a<AdminAppDatabase> databaseProvider;

    public LogDaoProvider(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ConfigDao get() {
        return provideLogDao(module, databaseProvider.get());
    }

    public static LogDaoProvider create(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        return new LogDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Static so a caller holding the module and database can get the DAO directly; the module's
     * result passes the check, returned unchanged.
     */
    public static ConfigDao provideLogDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        ConfigDao provideConfigDao = databaseModule.provideConfigDao(AdminAppDatabase);
        e_2.c(provideConfigDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideConfigDao;
    }
}
