/*
 * Supplies the ConfigDao that DatabaseModule.provideConfigDao extracts from the AdminAppDatabase.
 * get() reads the database from its provider each time and passes it, with the stored module, to
 * the static provideLogDao, which rejects a null DAO.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.ConfigDao;

public final class LogDaoProvider implements Factory<ConfigDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public LogDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ConfigDao get() {
        return provideLogDao(module, databaseProvider.get());
    }

    public static LogDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new LogDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Can be called without creating a factory; a null ConfigDao from the module raises
     * NullPointerException with the given message.
     */
    public static ConfigDao provideLogDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        ConfigDao provideConfigDao = databaseModule.provideConfigDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideConfigDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideConfigDao;
    }
}
