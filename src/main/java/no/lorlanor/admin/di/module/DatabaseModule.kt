/*
 * Dagger providers for the Room database and its DAOs. The database comes from
 * AdminAppDatabase.getDatabase with the injected Context. Each DAO provider returns a database
 * property with an inferred type, so Dagger binds by that type whatever the method is called.
 */
package no.lorlanor.admin.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import no.lorlanor.admin.data.room.AdminAppDatabase

@Module
class DatabaseModule {

  /**
   * Unscoped, so getDatabase runs for every DAO request; reuse of one database instance rests on
   * getDatabase itself.
   */
  @Provides
  fun provideAdminDatabase(context: Context) = AdminAppDatabase.getDatabase(context)

  @Provides
  fun provideEquipmentDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.accessDao

  @Provides
  fun provideCacheDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.vehicleLocationDao

  /**
   * Despite its name, this returns vehicleDriveDao; filterDao comes from provideEventDao.
   */
  @Provides
  fun provideFilterDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.vehicleDriveDao

  /**
   * Returns equipmentDao, while provideEquipmentDao returns accessDao.
   */
  @Provides
  fun provideVehicleInfoDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.equipmentDao

  @Provides
  fun provideLocationDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.historyPositionDao

  @Provides
  fun provideEventDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.filterDao

  /**
   * Names in the rest of this module don't match their DAOs: counter returns recentSearchDao,
   * config sensorDataDao, trip tracingLogDao, route userInfoDao.
   */
  @Provides
  fun provideCounterDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.recentSearchDao

  @Provides
  fun provideConfigDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.sensorDataDao

  @Provides
  fun provideTripDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.tracingLogDao

  @Provides
  fun provideRouteDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.userInfoDao

  @Provides
  fun provideVehicleDao(adminAppDatabase: AdminAppDatabase) = adminAppDatabase.vehicleDao
}
