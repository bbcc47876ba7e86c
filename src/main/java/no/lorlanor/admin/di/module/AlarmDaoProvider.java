/*
 * Supplies a CounterDao by asking DatabaseModule.provideCounterDao to derive it from the
 * AdminAppDatabase. get() reads the database from its provider on every call and hands it,
 * together with the stored module, to the static provideAlarmDao, which callers holding both
 * values can also use directly.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.CounterDao;

public final class AlarmDaoProvider implements Factory<CounterDao> {
    private final DatabaseModule module;
    private final Provider<AdminAppDatabase> databaseProvider;

    public AlarmDaoProvider(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public CounterDao get() {
        return provideAlarmDao(module, databaseProvider.get());
    }

    public static AlarmDaoProvider create(DatabaseModule databaseModule, Provider<AdminAppDatabase> databaseProvider) {
        return new AlarmDaoProvider(databaseModule, databaseProvider);
    }

    /**
     * A null from provideCounterDao makes Preconditions.checkNotNull throw a NullPointerException
     * carrying the given message, so this method never returns null.
     */
    public static CounterDao provideAlarmDao(DatabaseModule databaseModule, AdminAppDatabase AdminAppDatabase) {
        CounterDao provideCounterDao = databaseModule.provideCounterDao(AdminAppDatabase);
        Preconditions.checkNotNull(provideCounterDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideCounterDao;
    }
}
