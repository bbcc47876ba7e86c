package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.TripDao;

/**
 * Keeps no TripDao itself; the database is fetched from its provider on every get().
 */
public final class TagDaoProvider implements c_2<TripDao> {
    private final DatabaseModule module;
    private final a<AdminAppDatabase> databaseProvider;

    public TagDaoProvider(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TripDao get() {
        return provideTagDao(module, databaseProvider.get());
    }

    public static TagDaoProvider create(DatabaseModule databaseModule, a<AdminAppDatabase> databaseProvider) {
        return new TagDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Static so a caller holding the module and database can get the DAO directly; the module's
     * result passes the check, returned unchanged.
     */
    public static TripDao provideTagDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        TripDao provideTripDao = databaseModule.provideTripDao(AdminAppDatabase);
        e_2.c(provideTripDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideTripDao;
    }
}
