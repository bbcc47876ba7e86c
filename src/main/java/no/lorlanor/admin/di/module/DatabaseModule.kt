package no.lorlanor.admin.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import no.lorlanor.admin.data.room.AdminAppDatabase

@Module
class DatabaseModule {

  /**
   * Unscoped; getDatabase runs on each injection, and every DAO below comes from its result.
   */
  @Provides
  fun provideAdminDatabase(context: Context) = AdminAppDatabase.getDatabase(context)

  @Provides
  fun provideAccessDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.accessDao

  @Provides
  fun provideVehicleLocationDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.vehicleLocationDao

  /**
   * Despite its name, this returns vehicleDriveDao; filterDao comes from provideDatabaseFilterDao.
   */
  @Provides
  fun provideFilterDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.vehicleDriveDao

  @Provides
  fun provideEquipmentDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.equipmentDao

  @Provides
  fun provideHistoryPositionDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.historyPositionDao

  @Provides
  fun provideDatabaseFilterDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.filterDao

  @Provides
  fun provideRecentSearchDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.recentSearchDao

  @Provides
  fun provideSensorDataDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.sensorDataDao

  @Provides
  fun provideTracingLogDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.tracingLogDao

  @Provides
  fun provideUserInfoDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.userInfoDao

  @Provides
  fun provideVehicleDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.vehicleDao
}
