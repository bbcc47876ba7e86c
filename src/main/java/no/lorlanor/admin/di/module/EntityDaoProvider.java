/*
 * Supplies a StateFilterDao, which DatabaseModule.provideFilterDao takes from the
 * AdminAppDatabase. get() reads the database provider on each call, and the static
 * provideEntityDao forwards to the module and rejects null. ManagerProvider takes a Provider of
 * this DAO type.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.StateFilterDao;

public final class EntityDaoProvider implements Factory<StateFilterDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public EntityDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public StateFilterDao get() {
        return provideEntityDao(module, databaseProvider.get());
    }

    public static EntityDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new EntityDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * The DAO comes from provideFilterDao, not from a method named after this provider; a null
     * from it throws NullPointerException with the given message.
     */
    public static StateFilterDao provideEntityDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        StateFilterDao provideFilterDao = databaseModule.provideFilterDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideFilterDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideFilterDao;
    }
}
