/*
 * Supplies the EquipmentDao by taking an AdminAppDatabase from its provider and passing it to
 * DatabaseModule.provideEquipmentDao. The database is only requested inside get(), not when this
 * object is built.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.EquipmentDao;

public final class AdminDaoFactory implements Factory<EquipmentDao> {
  private final DatabaseModule module;

  private final Provider<AdminAppDatabase> databaseProvider;

  public AdminDaoFactory(DatabaseModule module, Provider<AdminAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static AdminDaoFactory create(DatabaseModule module,
      Provider<AdminAppDatabase> databaseProvider) {
    return new AdminDaoFactory(module, databaseProvider);
  }

  /**
   * A null DAO from the module is turned into a NullPointerException with the message below rather
   * than returned.
   */
  public static EquipmentDao provideAdminDao(DatabaseModule instance, AdminAppDatabase database) {
    EquipmentDao dao = instance.provideEquipmentDao(database);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }

  @Override
  public EquipmentDao get() {
    // Every call re-resolves the database provider and re-invokes the module; any reuse comes from
    // them, not from this class.
    return provideAdminDao(module, databaseProvider.get());
  }
}
