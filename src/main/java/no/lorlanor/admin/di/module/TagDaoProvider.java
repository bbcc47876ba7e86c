/*
 * Supplies a TripDao obtained from DatabaseModule.provideTripDao applied to the AdminAppDatabase.
 * get() reads the database provider on each call and delegates to the static provideTagDao, which
 * also rejects a null DAO.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.TripDao;

public final class TagDaoProvider implements Factory<TripDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public TagDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TripDao get() {
        return provideTagDao(module, databaseProvider.get());
    }

    public static TagDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new TagDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * Works with any module and database passed in; if provideTripDao returns null,
     * Preconditions.checkNotNull throws NullPointerException with the given message.
     */
    public static TripDao provideTagDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        TripDao provideTripDao = databaseModule.provideTripDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideTripDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideTripDao;
    }
}
