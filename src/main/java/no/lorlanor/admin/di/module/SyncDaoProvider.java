/*
 * Supplies an EventDao obtained from DatabaseModule.provideEventDao for the AdminAppDatabase. Each
 * get() fetches the database from its provider and hands it, with the stored module, to the static
 * provideSyncDao.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.EventDao;

public final class SyncDaoProvider implements Factory<EventDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public SyncDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public EventDao get() {
        return provideSyncDao(module, databaseProvider.get());
    }

    public static SyncDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new SyncDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Usable without a factory object; a null EventDao from the module throws NullPointerException
     * and is never returned.
     */
    public static EventDao provideSyncDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        EventDao provideEventDao = databaseModule.provideEventDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideEventDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideEventDao;
    }
}
