package no.lorlanor.admin.di.module;

import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.dao.EquipmentDao;

/**
 * Supplies the EquipmentDao that DatabaseModule takes from an AdminAppDatabase.
 */
public final class AdminDaoFactory implements e.a.c_2<EquipmentDao> {
  private final DatabaseModule module;

  private final g.a.a<AdminAppDatabase> databaseProvider;

  public AdminDaoFactory(DatabaseModule module, g.a.a<AdminAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static AdminDaoFactory create(DatabaseModule module,
      g.a.a<AdminAppDatabase> databaseProvider) {
    return new AdminDaoFactory(module, databaseProvider);
  }

  public static EquipmentDao provideAdminDao(DatabaseModule instance, AdminAppDatabase database) {
    EquipmentDao dao = instance.provideEquipmentDao(database);
    e.a.e_2.c(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }

  @Override
  public EquipmentDao get() {
    // The database is fetched on every get(), so the DAO belongs to whichever AdminAppDatabase
    // databaseProvider returns then.
    return provideAdminDao(module, databaseProvider.get());
  }
}
