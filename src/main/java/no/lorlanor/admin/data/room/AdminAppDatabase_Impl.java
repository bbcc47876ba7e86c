/*
 * Room database implementation for AdminAppDatabase. It builds one DAO per getter on first
 * request, declares and checks an eleven-table SQLite schema at version 15, and empties those
 * tables on demand. createOpenHelper wraps a RoomOpenHelper delegate. The delegate's
 * createAllTables, dropAllTables and onValidateSchema list the same eleven tables that
 * createInvalidationTracker watches and clearAllTables deletes from, so a table added, renamed or
 * removed must change in all five places together. Each DAO getter passes this database object to
 * the DAO it creates. The superclass field mDatabase is only set when the delegate's onOpen runs
 * against a freshly opened connection.
 */
package no.lorlanor.admin.data.room;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import no.lorlanor.admin.data.room.dao.CounterDao;
import no.lorlanor.admin.data.room.dao.EquipmentDao;
import no.lorlanor.admin.data.room.dao.EquipmentDao2;
import no.lorlanor.admin.data.room.dao.EventDao;
import no.lorlanor.admin.data.room.dao.EventDaoImpl;
import no.lorlanor.admin.data.room.dao.FilterDao;
import no.lorlanor.admin.data.room.dao.FilterDao2;
import no.lorlanor.admin.data.room.dao.HistoryPositionDao;
import no.lorlanor.admin.data.room.dao.UserInfoDao;
import no.lorlanor.admin.data.room.dao.LocationDao;
import no.lorlanor.admin.data.room.dao.ConfigDao;
import no.lorlanor.admin.data.room.dao.RouteLocationDaoImpl;
import no.lorlanor.admin.data.room.dao.SensorDataDaoImpl;
import no.lorlanor.admin.data.room.dao.StateFilterDao;
import no.lorlanor.admin.data.room.dao.TracingLogDaoImpl;
import no.lorlanor.admin.data.room.dao.TripDao;
import no.lorlanor.admin.data.room.dao.TripDao2;
import no.lorlanor.admin.data.room.dao.UserInfoDaoImpl;
import no.lorlanor.admin.data.room.dao.VehicleDao;
import no.lorlanor.admin.data.room.dao.VehicleDao2;
import no.lorlanor.admin.data.room.dao.VehicleInfoDao;
import no.lorlanor.admin.data.room.dao.VehicleLocationDaoImpl;

/**
 * Concrete database that the surrounding code reaches through AdminAppDatabase. Each volatile
 * field below caches one DAO. The field is written only inside its own getter, at most once per
 * instance, and nothing in this class clears it again.
 */
public final class AdminAppDatabase_Impl extends AdminAppDatabase {
  /**
   * Filled by getAccessDao with an EquipmentDao2. It is volatile so that the unlocked first read
   * in the getter sees a fully constructed object once another thread has published it under the
   * lock.
   */
  private volatile EquipmentDao equipmentDao;

  /**
   * Holds the FilterDao that getVehicleLocationDao builds as a SensorDataDaoImpl.
   */
  private volatile FilterDao historyPositionDao;

  /**
   * Holds the VehicleDao that getVehicleDao builds as a VehicleDao2.
   */
  private volatile VehicleDao sensorDataDao;

  /**
   * Holds the TripDao that getTracingLogDao builds as a TripDao2.
   */
  private volatile TripDao userInfoDao;

  /**
   * Holds the LocationDao that getHistoryPositionDao builds as a VehicleLocationDaoImpl.
   */
  private volatile LocationDao tracingLogDao;

  /**
   * Holds the CounterDao that getRecentSearchDao builds as a RouteLocationDaoImpl.
   */
  private volatile CounterDao filterDao;

  /**
   * Holds the UserInfoDao that getUserInfoDao builds as a UserInfoDaoImpl.
   */
  private volatile UserInfoDao recentSearchDao;

  /**
   * Holds the EventDao that getFilterDao builds as an EventDaoImpl.
   */
  private volatile EventDao vehicleDao;

  /**
   * Holds the ConfigDao that getSensorDataDao builds as a TracingLogDaoImpl.
   */
  private volatile ConfigDao vehicleDriveDao;

  /**
   * Holds the StateFilterDao that getVehicleDriveDao builds as a FilterDao2.
   */
  private volatile StateFilterDao vehicleLocationDao;

  /**
   * Holds the VehicleInfoDao that getEquipmentDao builds as a HistoryPositionDao.
   */
  private volatile VehicleInfoDao routeLocationDao;

  /**
   * Returns the VehicleInfoDao kept in routeLocationDao, creating a HistoryPositionDao on the
   * first call. It uses double-checked locking, so every caller on every thread gets the same
   * instance for the life of this database object.
   */
  @Override
  public VehicleInfoDao getEquipmentDao() {
    // Fast path: once the field is set, it is returned with a single volatile read and no locking.
    // This keeps repeated DAO lookups cheap.
    if (routeLocationDao != null) {
      return routeLocationDao;
    } else {
      // Every DAO getter locks the monitor of this same object. Two threads asking for different
      // DAOs for the first time therefore also wait on each other here, which only costs time on
      // the first calls.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created and stored the DAO
        // between the unlocked test and entering this block. Without this check, two instances
        // could be built and one caller would keep a DAO that the field no longer holds.
        if(routeLocationDao == null) {
          // The new DAO receives this database object, which ties it to this instance's open
          // helper and state rather than to any other database.
          routeLocationDao = new HistoryPositionDao(this);
        }
        // Returned from inside the block, so the value read is the one this thread either just
        // wrote or saw written by the thread that held the lock before it.
        return routeLocationDao;
      }
    }
  }

  /**
   * Returns the EventDao cached in vehicleDao, creating an EventDaoImpl once under the shared
   * lock. Its check, lock and recheck follow the same sequence as getEquipmentDao.
   */
  @Override
  public EventDao getFilterDao() {
    // Unlocked read; it is non-null on every call after the first successful one.
    if (vehicleDao != null) {
      return vehicleDao;
    } else {
      synchronized(this) {
        // The second test stops a thread that was waiting on the lock from replacing an instance
        // that an earlier thread has just created.
        if(vehicleDao == null) {
          vehicleDao = new EventDaoImpl(this);
        }
        return vehicleDao;
      }
    }
  }

  /**
   * Returns the CounterDao cached in filterDao, creating a RouteLocationDaoImpl on first use with
   * the same double-checked locking.
   */
  @Override
  public CounterDao getRecentSearchDao() {
    if (filterDao != null) {
      return filterDao;
    } else {
      synchronized(this) {
        // Creation happens at most once per database instance. A constructor that throws leaves
        // the field null, so the next call tries again.
        if(filterDao == null) {
          filterDao = new RouteLocationDaoImpl(this);
        }
        return filterDao;
      }
    }
  }

  /**
   * Returns the ConfigDao cached in vehicleDriveDao, creating a TracingLogDaoImpl on first use.
   */
  @Override
  public ConfigDao getSensorDataDao() {
    if (vehicleDriveDao != null) {
      return vehicleDriveDao;
    } else {
      synchronized(this) {
        // Uses the same check-lock-recheck order as the other getters. Removing the volatile
        // modifier on the field would make the unlocked read on the fast path unreliable across
        // threads.
        if(vehicleDriveDao == null) {
          vehicleDriveDao = new TracingLogDaoImpl(this);
        }
        return vehicleDriveDao;
      }
    }
  }

  /**
   * Returns the TripDao cached in userInfoDao, creating a TripDao2 the first time it is asked for.
   */
  @Override
  public TripDao getTracingLogDao() {
    if (userInfoDao != null) {
      return userInfoDao;
    } else {
      synchronized(this) {
        // Only the thread that finds the field still null while holding the lock constructs the
        // DAO.
        if(userInfoDao == null) {
          userInfoDao = new TripDao2(this);
        }
        return userInfoDao;
      }
    }
  }

  /**
   * Returns the UserInfoDao cached in recentSearchDao, creating a UserInfoDaoImpl once and reusing
   * it after that.
   */
  @Override
  public UserInfoDao getUserInfoDao() {
    if (recentSearchDao != null) {
      return recentSearchDao;
    } else {
      synchronized(this) {
        // Re-tested under the monitor of this object for the same reason as in the other getters.
        if(recentSearchDao == null) {
          recentSearchDao = new UserInfoDaoImpl(this);
        }
        return recentSearchDao;
      }
    }
  }

  /**
   * Returns the VehicleDao cached in sensorDataDao, creating a VehicleDao2 on the first call.
   */
  @Override
  public VehicleDao getVehicleDao() {
    if (sensorDataDao != null) {
      return sensorDataDao;
    } else {
      synchronized(this) {
        // A second thread that blocked on the lock finds the field already set here and skips
        // construction.
        if(sensorDataDao == null) {
          sensorDataDao = new VehicleDao2(this);
        }
        return sensorDataDao;
      }
    }
  }

  /**
   * Returns the LocationDao cached in tracingLogDao, creating a VehicleLocationDaoImpl on the
   * first call.
   */
  @Override
  public LocationDao getHistoryPositionDao() {
    if (tracingLogDao != null) {
      return tracingLogDao;
    } else {
      synchronized(this) {
        // Lazy creation means no DAO object exists until some caller first asks for this one.
        if(tracingLogDao == null) {
          tracingLogDao = new VehicleLocationDaoImpl(this);
        }
        return tracingLogDao;
      }
    }
  }

  /**
   * Deletes every row from all eleven tables inside one transaction, then checkpoints the
   * write-ahead log and vacuums so the file shrinks. The table structure is kept. Foreign-key
   * enforcement is relaxed during the deletes, so the DELETE order below does not have to follow
   * parent-child links.
   */
  @Override
  public void clearAllTables() {
    // RoomDatabase's check that throws when called on the main thread, unless main-thread queries
    // were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign keys are only relied on from LOLLIPOP upward. Older devices instead switch
    // enforcement off entirely for the duration of the wipe.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Opens the transaction that all eleven deletes share. Either every table is emptied, or
      // endTransaction rolls back and none is.
      super.beginTransaction();
      // Set after the transaction starts, because SQLite turns defer_foreign_keys off again at the
      // end of each transaction. With it set, constraint checks wait until commit, when every
      // child table is empty as well.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes run parent before child: vehicles before vehicle_locations, and trips before
      // route_locations. Deferral, or foreign keys being switched off, makes that order safe. The
      // cascades declared on the child tables would remove those rows anyway.
      _db.execSQL("DELETE FROM `equipments`");
      _db.execSQL("DELETE FROM `vehicles`");
      _db.execSQL("DELETE FROM `vehicle_locations`");
      _db.execSQL("DELETE FROM `trips`");
      _db.execSQL("DELETE FROM `route_locations`");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `recent_searches`");
      // DELETE FROM keeps the AUTOINCREMENT counter for tracing_log in sqlite_sequence. After a
      // wipe, new log ids continue above the highest id ever used rather than starting again at 1.
      _db.execSQL("DELETE FROM `tracing_log`");
      _db.execSQL("DELETE FROM `filters`");
      _db.execSQL("DELETE FROM `history_position`");
      _db.execSQL("DELETE FROM `sensor_data`");
      // Marks the transaction for commit. If any delete above throws, this line is skipped and
      // endTransaction in finally rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Restores enforcement on older devices only. On newer ones the deferral already lapsed when
      // the transaction ended.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction. If clearAllTables was called while an outer
      // transaction was still active on this connection, endTransaction only closes the inner
      // level, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file, giving the space freed by the deletes back to the file
        // system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that notices writes to the listed tables so that observers of those tables
   * are told to re-query. The table names must match those in createAllTables exactly.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables exist in this schema, so the map stays empty with capacity 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view-to-table mapping is needed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The eleven observed tables match the eleven that clearAllTables empties and that
    // onValidateSchema checks.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "equipments","vehicles","vehicle_locations","trips","route_locations","user_info","recent_searches","tracing_log","filters","history_position","sensor_data");
  }

  /**
   * Creates the SQLite open helper for this database. A RoomOpenHelper callback wraps the delegate
   * below: it creates tables on first open, runs migrations or destructive drops on version
   * changes, and checks the resulting schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with 15, the schema version that RoomOpenHelper compares with
    // the version stored in the database file to decide between create, migrate and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Equipment rows keyed by a text id. Grouped columns with prefixes such as model_,
        // location_, unit_, unit_relay_, organization_, operatinghours_ and the yellowInput_,
        // blueInput_ and whiteInput_ sets each store one related group of values. Only unit_id,
        // unit_serialNumber, unit_type and unit_updatedOn in the unit group are NOT NULL, so an
        // equipment row cannot be stored without those four.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `equipments` (`id` TEXT NOT NULL, `pin` TEXT, `serialNumber` TEXT, `alias` TEXT, `updatedOn` INTEGER NOT NULL, `notes` TEXT, `model_id` TEXT, `model_name` TEXT, `model_imageId` TEXT, `model_updatedOn` INTEGER, `location_id` TEXT, `location_latLng` TEXT, `location_locatedAt` INTEGER, `location_signalSource` TEXT, `location_accuracy` REAL, `location_addressLine1` TEXT, `location_addressLine2` TEXT, `location_updatedOn` INTEGER, `unit_id` TEXT NOT NULL, `unit_serialNumber` TEXT NOT NULL, `unit_type` TEXT NOT NULL, `unit_status` TEXT, `unit_updatedOn` INTEGER NOT NULL, `unit_relay_id` TEXT, `unit_relay_serialNumber` TEXT, `unit_relay_type` TEXT, `unit_relay_status` TEXT, `unit_relay_updatedOn` INTEGER, `organization_id` TEXT, `organization_name` TEXT, `organization_imageId` TEXT, `operatinghours_hours` INTEGER, `operatinghours_unitDriven` INTEGER, `yellowInput_type` TEXT, `yellowInput_name` TEXT, `yellowInput_accumulatedUsageTimeSeconds` INTEGER, `yellowInput_accumulatedUsageTimeLastServiceHours` INTEGER, `yellowInput_serviceIntervalHours` INTEGER, `yellowInput_initialUsageTimeHours` INTEGER, `yellowInput_serviceAlertLimitHours` INTEGER, `yellowInput_usageTimeSinceLastServiceHours` INTEGER, `blueInput_type` TEXT, `blueInput_name` TEXT, `blueInput_accumulatedUsageTimeSeconds` INTEGER, `blueInput_accumulatedUsageTimeLastServiceHours` INTEGER, `blueInput_serviceIntervalHours` INTEGER, `blueInput_initialUsageTimeHours` INTEGER, `blueInput_serviceAlertLimitHours` INTEGER, `blueInput_usageTimeSinceLastServiceHours` INTEGER, `whiteInput_type` TEXT, `whiteInput_name` TEXT, `whiteInput_accumulatedUsageTimeSeconds` INTEGER, `whiteInput_accumulatedUsageTimeLastServiceHours` INTEGER, `whiteInput_serviceIntervalHours` INTEGER, `whiteInput_initialUsageTimeHours` INTEGER, `whiteInput_serviceAlertLimitHours` INTEGER, `whiteInput_usageTimeSinceLastServiceHours` INTEGER, PRIMARY KEY(`id`))");
        // Vehicle rows keyed by a text id. commercialClass and updatedOn are the only NOT NULL
        // columns besides the key. Every other value, including all manufacturer_, driver_, unit_
        // and odometer_ columns, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicles` (`id` TEXT NOT NULL, `vin` TEXT, `alias` TEXT, `commercialClass` TEXT NOT NULL, `registeredAt` INTEGER, `registeredBy` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `notes` TEXT, `co2Emissions` TEXT, `vehicleColor` TEXT, `updatedOn` INTEGER NOT NULL, `manufacturer_id` TEXT, `manufacturer_name` TEXT, `manufacturer_updatedOn` INTEGER, `model_id` TEXT, `model_name` TEXT, `model_year` INTEGER, `model_updatedOn` INTEGER, `licensePlate_name` TEXT, `licensePlate_registrationDate` INTEGER, `licensePlate_updatedOn` INTEGER, `unit_id` TEXT, `unit_serialNumber` TEXT, `unit_type` TEXT, `unit_health` TEXT, `unit_status` TEXT, `unit_updatedOn` INTEGER, `driver_id` TEXT, `driver_name` TEXT, `driver_phoneNumber` TEXT, `driver_email` TEXT, `driver_updatedOn` INTEGER, `organization_id` TEXT, `organization_name` TEXT, `organization_updatedOn` INTEGER, `odometer_value` INTEGER, `odometer_timestamp` INTEGER, `odometer_updatedOn` INTEGER, PRIMARY KEY(`id`))");
        // Each location belongs to one vehicle through vehicle_id. ON DELETE CASCADE removes a
        // vehicle's locations when the vehicle row is deleted, but only while foreign_keys is ON,
        // which onOpen sets on every connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_locations` (`id` TEXT NOT NULL, `vehicle_id` TEXT NOT NULL, `latLng` TEXT NOT NULL, `speed` REAL NOT NULL, `driveState` TEXT NOT NULL, `driveStateTimestamp` INTEGER NOT NULL, `course` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `signalSource` TEXT NOT NULL, `accuracy` REAL NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`vehicle_id`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign-key column, so lookups by vehicle and the cascade delete do not
        // scan the whole table. onValidateSchema expects this exact index name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_locations_vehicle_id` ON `vehicle_locations` (`vehicle_id`)");
        // Trip rows keyed by a text id. start_ and finish_ groups hold end points whose location
        // columns and updatedOn are NOT NULL, while their address and odometerReading columns may
        // be null. The vehicle_ and driver_ columns are plain nullable values with no foreign key
        // to vehicles.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips` (`id` TEXT NOT NULL, `distance` INTEGER, `purpose` TEXT, `tripCommercialClass` TEXT NOT NULL, `notes` TEXT, `duration` INTEGER, `tripType` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, `vehicle_id` TEXT, `vehicle_vin` TEXT, `vehicle_alias` TEXT, `vehicle_commercialClass` TEXT, `vehicle_updatedOn` INTEGER, `driver_id` TEXT, `driver_name` TEXT, `driver_phoneNumber` TEXT, `driver_email` TEXT, `driver_updatedOn` INTEGER, `start_address` TEXT, `start_updatedOn` INTEGER NOT NULL, `start_location_latLng` TEXT NOT NULL, `start_location_locatedAt` INTEGER NOT NULL, `start_location_signalSource` TEXT NOT NULL, `start_location_updatedOn` INTEGER NOT NULL, `start_odometerReading_value` INTEGER, `start_odometerReading_timestamp` INTEGER, `start_odometerReading_updatedOn` INTEGER, `finish_address` TEXT, `finish_updatedOn` INTEGER NOT NULL, `finish_location_latLng` TEXT NOT NULL, `finish_location_locatedAt` INTEGER NOT NULL, `finish_location_signalSource` TEXT NOT NULL, `finish_location_updatedOn` INTEGER NOT NULL, `finish_odometerReading_value` INTEGER, `finish_odometerReading_timestamp` INTEGER, `finish_odometerReading_updatedOn` INTEGER, PRIMARY KEY(`id`))");
        // Route points belong to a trip through trip_id. Deleting a trip cascades to its
        // route_locations once foreign keys are on. speed and course may be null here, unlike in
        // vehicle_locations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `route_locations` (`id` TEXT NOT NULL, `trip_id` TEXT NOT NULL, `latLng` TEXT NOT NULL, `speed` REAL, `course` REAL, `timestamp` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trip_id`) REFERENCES `trips`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index supporting queries and cascades on trip_id. Its name must match the one checked in
        // onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_route_locations_trip_id` ON `route_locations` (`trip_id`)");
        // User info keyed by an INTEGER id. username, locale and sub are required, while name,
        // countryCode, email and phoneNumber may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `name` TEXT, `locale` TEXT NOT NULL, `countryCode` TEXT, `email` TEXT, `phoneNumber` TEXT, `sub` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // query is the primary key, so the table holds at most one row per distinct query text.
        // Each row carries its updatedOn value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`query` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`query`))");
        // id is an AUTOINCREMENT key, so SQLite assigns it and never reuses the id of a deleted
        // row. An entity inserted with id 0 or null has its id chosen by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracing_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activityTypeId` INTEGER NOT NULL, `logText` TEXT NOT NULL, `dateTimeOffset` INTEGER NOT NULL)");
        // Filter rows keyed by a text id, with type, value and updatedOn all required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` TEXT NOT NULL, `filterType` TEXT NOT NULL, `filterValue` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Rows keyed by text id, and both address lines are NOT NULL, so an empty address must be
        // stored as text rather than null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_position` (`id` TEXT NOT NULL, `addressLine1` TEXT NOT NULL, `addressLine2` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Composite primary key: one row per equipmentId and sensorId pair, so a newer reading for
        // the same pair conflicts with the existing row instead of adding history. timestamp is
        // stored as TEXT here, not INTEGER as in the other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sensor_data` (`equipmentId` TEXT NOT NULL, `sensorId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `unit` TEXT NOT NULL, `numericValue` REAL NOT NULL, `boolValue` INTEGER NOT NULL, `intValue` INTEGER NOT NULL, `stringValue` TEXT NOT NULL, PRIMARY KEY(`equipmentId`, `sensorId`))");
        // Room's bookkeeping table, holding the schema identity that RoomOpenHelper compares on
        // each open to detect a schema change without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity for this schema into the single row with id 42. INSERT OR REPLACE
        // lets a second run overwrite that row. The value must equal the first hash string passed
        // to RoomOpenHelper below, or the next open will fail the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c9092feed922067fdd30dc5e373a50f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `equipments`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicles`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `trips`");
        _db.execSQL("DROP TABLE IF EXISTS `route_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_searches`");
        _db.execSQL("DROP TABLE IF EXISTS `tracing_log`");
        _db.execSQL("DROP TABLE IF EXISTS `filters`");
        _db.execSQL("DROP TABLE IF EXISTS `history_position`");
        _db.execSQL("DROP TABLE IF EXISTS `sensor_data`");
        // mCallbacks is the superclass's list of callbacks registered on the builder. It stays
        // null when none were added, hence the guard.
        if (mCallbacks != null) {
          // Indexed loop with the size read once. Callbacks run in registration order on the same
          // connection, after every drop has finished.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in the superclass before anything else uses it. The
        // invalidation tracker setup and the callbacks below both depend on it being set.
        mDatabase = _db;
        // SQLite leaves foreign keys off by default, and the setting is per connection. Without
        // this line the CASCADE rules on vehicle_locations and route_locations would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Installs the tracker's change-tracking on this connection so that writes to the watched
        // tables are noticed from now on.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once foreign keys and invalidation tracking are active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity equals the 57 columns declared for equipments.
        final HashMap<String, TableInfo.Column> _columnsEquipments = new HashMap<String, TableInfo.Column>(57);
        // Arguments are column name, declared type, NOT NULL flag, position in the primary key (0
        // when the column is not part of it), default value (none), and how the column was
        // defined. Here id is NOT NULL and first in the key, matching PRIMARY KEY(`id`).
        _columnsEquipments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("model_id", new TableInfo.Column("model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("model_imageId", new TableInfo.Column("model_imageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("model_updatedOn", new TableInfo.Column("model_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_latLng", new TableInfo.Column("location_latLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_locatedAt", new TableInfo.Column("location_locatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_signalSource", new TableInfo.Column("location_signalSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_accuracy", new TableInfo.Column("location_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_addressLine1", new TableInfo.Column("location_addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_addressLine2", new TableInfo.Column("location_addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("location_updatedOn", new TableInfo.Column("location_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here the four unit_ columns set NOT NULL to true, mirroring their NOT NULL in
        // createAllTables. Changing one side without the other fails validation.
        _columnsEquipments.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_serialNumber", new TableInfo.Column("unit_serialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_type", new TableInfo.Column("unit_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_status", new TableInfo.Column("unit_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_updatedOn", new TableInfo.Column("unit_updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_relay_id", new TableInfo.Column("unit_relay_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_relay_serialNumber", new TableInfo.Column("unit_relay_serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_relay_type", new TableInfo.Column("unit_relay_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_relay_status", new TableInfo.Column("unit_relay_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("unit_relay_updatedOn", new TableInfo.Column("unit_relay_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("organization_id", new TableInfo.Column("organization_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("organization_name", new TableInfo.Column("organization_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("organization_imageId", new TableInfo.Column("organization_imageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("operatinghours_hours", new TableInfo.Column("operatinghours_hours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("operatinghours_unitDriven", new TableInfo.Column("operatinghours_unitDriven", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_type", new TableInfo.Column("yellowInput_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_name", new TableInfo.Column("yellowInput_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_accumulatedUsageTimeSeconds", new TableInfo.Column("yellowInput_accumulatedUsageTimeSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_accumulatedUsageTimeLastServiceHours", new TableInfo.Column("yellowInput_accumulatedUsageTimeLastServiceHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_serviceIntervalHours", new TableInfo.Column("yellowInput_serviceIntervalHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_initialUsageTimeHours", new TableInfo.Column("yellowInput_initialUsageTimeHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_serviceAlertLimitHours", new TableInfo.Column("yellowInput_serviceAlertLimitHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("yellowInput_usageTimeSinceLastServiceHours", new TableInfo.Column("yellowInput_usageTimeSinceLastServiceHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_type", new TableInfo.Column("blueInput_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_name", new TableInfo.Column("blueInput_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_accumulatedUsageTimeSeconds", new TableInfo.Column("blueInput_accumulatedUsageTimeSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_accumulatedUsageTimeLastServiceHours", new TableInfo.Column("blueInput_accumulatedUsageTimeLastServiceHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_serviceIntervalHours", new TableInfo.Column("blueInput_serviceIntervalHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_initialUsageTimeHours", new TableInfo.Column("blueInput_initialUsageTimeHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_serviceAlertLimitHours", new TableInfo.Column("blueInput_serviceAlertLimitHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("blueInput_usageTimeSinceLastServiceHours", new TableInfo.Column("blueInput_usageTimeSinceLastServiceHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_type", new TableInfo.Column("whiteInput_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_name", new TableInfo.Column("whiteInput_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_accumulatedUsageTimeSeconds", new TableInfo.Column("whiteInput_accumulatedUsageTimeSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_accumulatedUsageTimeLastServiceHours", new TableInfo.Column("whiteInput_accumulatedUsageTimeLastServiceHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_serviceIntervalHours", new TableInfo.Column("whiteInput_serviceIntervalHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_initialUsageTimeHours", new TableInfo.Column("whiteInput_initialUsageTimeHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_serviceAlertLimitHours", new TableInfo.Column("whiteInput_serviceAlertLimitHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipments.put("whiteInput_usageTimeSinceLastServiceHours", new TableInfo.Column("whiteInput_usageTimeSinceLastServiceHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // equipments declares no foreign keys, so the expected set is empty. A foreign key found
        // in the file but not listed here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipments = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected on equipments either.
        final HashSet<TableInfo.Index> _indicesEquipments = new HashSet<TableInfo.Index>(0);
        // Expected structure assembled from the column map and the empty key and index sets.
        final TableInfo _infoEquipments = new TableInfo("equipments", _columnsEquipments, _foreignKeysEquipments, _indicesEquipments);
        // Reads the actual columns, foreign keys and indices of the existing table from the open
        // database.
        final TableInfo _existingEquipments = TableInfo.read(_db, "equipments");
        // Compares columns, foreign keys and indices as TableInfo defines them. Any difference
        // stops validation here.
        if (!_infoEquipments.equals(_existingEquipments)) {
          // The failure message puts the entity class name next to both structures so the mismatch
          // can be seen in logs.
          return new RoomOpenHelper.ValidationResult(false, "equipments(no.lorlanor.admin.data.room.model.equipment.EquipmentEntity).\n"
                  + " Expected:\n" + _infoEquipments + "\n"
                  + " Found:\n" + _existingEquipments);
        }
        // Capacity 39 equals the number of vehicles columns.
        final HashMap<String, TableInfo.Column> _columnsVehicles = new HashMap<String, TableInfo.Column>(39);
        // id is the only primary-key column, at position 1.
        _columnsVehicles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // commercialClass is required, like updatedOn further down. Every other vehicles column
        // here has the NOT NULL flag false.
        _columnsVehicles.put("commercialClass", new TableInfo.Column("commercialClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("registeredAt", new TableInfo.Column("registeredAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("registeredBy", new TableInfo.Column("registeredBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("co2Emissions", new TableInfo.Column("co2Emissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicleColor", new TableInfo.Column("vehicleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("manufacturer_id", new TableInfo.Column("manufacturer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("manufacturer_updatedOn", new TableInfo.Column("manufacturer_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("model_id", new TableInfo.Column("model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("model_year", new TableInfo.Column("model_year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("model_updatedOn", new TableInfo.Column("model_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("licensePlate_name", new TableInfo.Column("licensePlate_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("licensePlate_registrationDate", new TableInfo.Column("licensePlate_registrationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("licensePlate_updatedOn", new TableInfo.Column("licensePlate_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("unit_id", new TableInfo.Column("unit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("unit_serialNumber", new TableInfo.Column("unit_serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("unit_type", new TableInfo.Column("unit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("unit_health", new TableInfo.Column("unit_health", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("unit_status", new TableInfo.Column("unit_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("unit_updatedOn", new TableInfo.Column("unit_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("driver_id", new TableInfo.Column("driver_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("driver_phoneNumber", new TableInfo.Column("driver_phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("driver_email", new TableInfo.Column("driver_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("driver_updatedOn", new TableInfo.Column("driver_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("organization_id", new TableInfo.Column("organization_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("organization_name", new TableInfo.Column("organization_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("organization_updatedOn", new TableInfo.Column("organization_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("odometer_value", new TableInfo.Column("odometer_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("odometer_timestamp", new TableInfo.Column("odometer_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("odometer_updatedOn", new TableInfo.Column("odometer_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // vehicles has no outgoing foreign keys. It is the parent that vehicle_locations refers
        // to.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicles = new TableInfo("vehicles", _columnsVehicles, _foreignKeysVehicles, _indicesVehicles);
        // Actual layout of vehicles, compared next.
        final TableInfo _existingVehicles = TableInfo.read(_db, "vehicles");
        if (!_infoVehicles.equals(_existingVehicles)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicles(no.lorlanor.admin.data.room.model.vehicle.VehicleEntity).\n"
                  + " Expected:\n" + _infoVehicles + "\n"
                  + " Found:\n" + _existingVehicles);
        }
        // Eleven columns, all NOT NULL, matching the vehicle_locations DDL.
        final HashMap<String, TableInfo.Column> _columnsVehicleLocations = new HashMap<String, TableInfo.Column>(11);
        _columnsVehicleLocations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("vehicle_id", new TableInfo.Column("vehicle_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("latLng", new TableInfo.Column("latLng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("driveState", new TableInfo.Column("driveState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("driveStateTimestamp", new TableInfo.Column("driveStateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("course", new TableInfo.Column("course", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("signalSource", new TableInfo.Column("signalSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocations.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Exactly one foreign key is expected for vehicle_locations.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleLocations = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns and
        // referenced columns: CASCADE on delete and NO ACTION on update, from vehicle_id to
        // vehicles.id.
        _foreignKeysVehicleLocations.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "NO ACTION", Arrays.asList("vehicle_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVehicleLocations = new HashSet<TableInfo.Index>(1);
        // Non-unique index on vehicle_id; its name and columns must match the CREATE INDEX
        // statement above.
        _indicesVehicleLocations.add(new TableInfo.Index("index_vehicle_locations_vehicle_id", false, Arrays.asList("vehicle_id")));
        final TableInfo _infoVehicleLocations = new TableInfo("vehicle_locations", _columnsVehicleLocations, _foreignKeysVehicleLocations, _indicesVehicleLocations);
        // The actual vehicle_locations layout read back, with its foreign key and index.
        final TableInfo _existingVehicleLocations = TableInfo.read(_db, "vehicle_locations");
        if (!_infoVehicleLocations.equals(_existingVehicleLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_locations(no.lorlanor.admin.data.room.model.vehicle.VehicleLocationEntity).\n"
                  + " Expected:\n" + _infoVehicleLocations + "\n"
                  + " Found:\n" + _existingVehicleLocations);
        }
        // Thirty-six trip columns; the map capacity matches that count.
        final HashMap<String, TableInfo.Column> _columnsTrips = new HashMap<String, TableInfo.Column>(36);
        _columnsTrips.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("tripCommercialClass", new TableInfo.Column("tripCommercialClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("tripType", new TableInfo.Column("tripType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // vehicle_ and driver_ values in trips are all nullable, and no foreign key ties them to
        // the vehicles table.
        _columnsTrips.put("vehicle_id", new TableInfo.Column("vehicle_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("vehicle_vin", new TableInfo.Column("vehicle_vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("vehicle_alias", new TableInfo.Column("vehicle_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("vehicle_commercialClass", new TableInfo.Column("vehicle_commercialClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("vehicle_updatedOn", new TableInfo.Column("vehicle_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("driver_id", new TableInfo.Column("driver_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("driver_phoneNumber", new TableInfo.Column("driver_phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("driver_email", new TableInfo.Column("driver_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("driver_updatedOn", new TableInfo.Column("driver_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_address", new TableInfo.Column("start_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each start_ and finish_ updatedOn and location column is NOT NULL, which must agree with
        // the trips DDL.
        _columnsTrips.put("start_updatedOn", new TableInfo.Column("start_updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_location_latLng", new TableInfo.Column("start_location_latLng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_location_locatedAt", new TableInfo.Column("start_location_locatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_location_signalSource", new TableInfo.Column("start_location_signalSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_location_updatedOn", new TableInfo.Column("start_location_updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_odometerReading_value", new TableInfo.Column("start_odometerReading_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_odometerReading_timestamp", new TableInfo.Column("start_odometerReading_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("start_odometerReading_updatedOn", new TableInfo.Column("start_odometerReading_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_address", new TableInfo.Column("finish_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_updatedOn", new TableInfo.Column("finish_updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_location_latLng", new TableInfo.Column("finish_location_latLng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_location_locatedAt", new TableInfo.Column("finish_location_locatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_location_signalSource", new TableInfo.Column("finish_location_signalSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_location_updatedOn", new TableInfo.Column("finish_location_updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_odometerReading_value", new TableInfo.Column("finish_odometerReading_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_odometerReading_timestamp", new TableInfo.Column("finish_odometerReading_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("finish_odometerReading_updatedOn", new TableInfo.Column("finish_odometerReading_updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trips has no outgoing foreign keys; route_locations points to it instead.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrips = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrips = new TableInfo("trips", _columnsTrips, _foreignKeysTrips, _indicesTrips);
        final TableInfo _existingTrips = TableInfo.read(_db, "trips");
        if (!_infoTrips.equals(_existingTrips)) {
          return new RoomOpenHelper.ValidationResult(false, "trips(no.lorlanor.admin.data.room.model.trip.TripEntity).\n"
                  + " Expected:\n" + _infoTrips + "\n"
                  + " Found:\n" + _existingTrips);
        }
        // Seven route_locations columns.
        final HashMap<String, TableInfo.Column> _columnsRouteLocations = new HashMap<String, TableInfo.Column>(7);
        _columnsRouteLocations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteLocations.put("trip_id", new TableInfo.Column("trip_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteLocations.put("latLng", new TableInfo.Column("latLng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // speed and course are nullable here, which differs from vehicle_locations.
        _columnsRouteLocations.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteLocations.put("course", new TableInfo.Column("course", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteLocations.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key, from trip_id to trips.id, as declared in the DDL.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRouteLocations = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE on delete and NO ACTION on update, in the same argument order as for
        // vehicle_locations.
        _foreignKeysRouteLocations.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("trip_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRouteLocations = new HashSet<TableInfo.Index>(1);
        // Expected index on trip_id, non-unique.
        _indicesRouteLocations.add(new TableInfo.Index("index_route_locations_trip_id", false, Arrays.asList("trip_id")));
        final TableInfo _infoRouteLocations = new TableInfo("route_locations", _columnsRouteLocations, _foreignKeysRouteLocations, _indicesRouteLocations);
        final TableInfo _existingRouteLocations = TableInfo.read(_db, "route_locations");
        if (!_infoRouteLocations.equals(_existingRouteLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "route_locations(no.lorlanor.admin.data.room.model.trip.RouteLocationEntity).\n"
                  + " Expected:\n" + _infoRouteLocations + "\n"
                  + " Found:\n" + _existingRouteLocations);
        }
        // Eight user_info columns.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(8);
        // This key column is INTEGER, unlike the TEXT ids of most other tables.
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sub must be non-null, together with username and locale.
        _columnsUserInfo.put("sub", new TableInfo.Column("sub", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(no.lorlanor.admin.data.room.model.user.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // recent_searches has two columns, and the query text itself is the primary key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsRecentSearches = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentSearches.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearches.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearches = new TableInfo("recent_searches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
        final TableInfo _existingRecentSearches = TableInfo.read(_db, "recent_searches");
        if (!_infoRecentSearches.equals(_existingRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_searches(no.lorlanor.admin.data.room.model.search.RecentSearchEntity).\n"
                  + " Expected:\n" + _infoRecentSearches + "\n"
                  + " Found:\n" + _existingRecentSearches);
        }
        // Four tracing_log columns.
        final HashMap<String, TableInfo.Column> _columnsTracingLog = new HashMap<String, TableInfo.Column>(4);
        // Expected as INTEGER primary key at position 1. AUTOINCREMENT is not part of the column
        // description compared here.
        _columnsTracingLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracingLog.put("activityTypeId", new TableInfo.Column("activityTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracingLog.put("logText", new TableInfo.Column("logText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracingLog.put("dateTimeOffset", new TableInfo.Column("dateTimeOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracingLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracingLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracingLog = new TableInfo("tracing_log", _columnsTracingLog, _foreignKeysTracingLog, _indicesTracingLog);
        final TableInfo _existingTracingLog = TableInfo.read(_db, "tracing_log");
        if (!_infoTracingLog.equals(_existingTracingLog)) {
          return new RoomOpenHelper.ValidationResult(false, "tracing_log(no.lorlanor.admin.data.room.model.tracing.TracingLogEntity).\n"
                  + " Expected:\n" + _infoTracingLog + "\n"
                  + " Found:\n" + _existingTracingLog);
        }
        // Four filters columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(4);
        _columnsFilters.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("filterType", new TableInfo.Column("filterType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("filterValue", new TableInfo.Column("filterValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
        final TableInfo _existingFilters = TableInfo.read(_db, "filters");
        if (!_infoFilters.equals(_existingFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "filters(no.lorlanor.admin.data.room.model.filter.FilterEntity).\n"
                  + " Expected:\n" + _infoFilters + "\n"
                  + " Found:\n" + _existingFilters);
        }
        // Three history_position columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHistoryPosition = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryPosition.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryPosition.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryPosition.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryPosition = new TableInfo("history_position", _columnsHistoryPosition, _foreignKeysHistoryPosition, _indicesHistoryPosition);
        final TableInfo _existingHistoryPosition = TableInfo.read(_db, "history_position");
        if (!_infoHistoryPosition.equals(_existingHistoryPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "history_position(no.lorlanor.admin.data.room.model.vehicle.HistoryPositionEntity).\n"
                  + " Expected:\n" + _infoHistoryPosition + "\n"
                  + " Found:\n" + _existingHistoryPosition);
        }
        // Eight sensor_data columns, every one of them NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSensorData = new HashMap<String, TableInfo.Column>(8);
        // equipmentId is the first column of the composite primary key.
        _columnsSensorData.put("equipmentId", new TableInfo.Column("equipmentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // sensorId is position 2 of the key. Swapping the positions would no longer match PRIMARY
        // KEY(`equipmentId`, `sensorId`) and would fail validation.
        _columnsSensorData.put("sensorId", new TableInfo.Column("sensorId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Stored as TEXT, so timestamps here compare as strings, not numbers.
        _columnsSensorData.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorData.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorData.put("numericValue", new TableInfo.Column("numericValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorData.put("boolValue", new TableInfo.Column("boolValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorData.put("intValue", new TableInfo.Column("intValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorData.put("stringValue", new TableInfo.Column("stringValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSensorData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSensorData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSensorData = new TableInfo("sensor_data", _columnsSensorData, _foreignKeysSensorData, _indicesSensorData);
        final TableInfo _existingSensorData = TableInfo.read(_db, "sensor_data");
        if (!_infoSensorData.equals(_existingSensorData)) {
          return new RoomOpenHelper.ValidationResult(false, "sensor_data(no.lorlanor.admin.data.room.model.equipment.SensorDataEntity).\n"
                  + " Expected:\n" + _infoSensorData + "\n"
                  + " Found:\n" + _existingSensorData);
        }
        // Reached only when all eleven tables match their expected structure. No message is needed
        // on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "1c9092feed922067fdd30dc5e373a50f", "b67a45bc2c0b8c21d9800b7ac76bf501");
    // Builds the open-helper configuration with the database name and the RoomOpenHelper callback.
    // The two hash strings passed with the delegate are the current and the legacy schema
    // identity, and the first must match the value written into room_master_table.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the builder configuration creates the actual helper. Creating it does
    // not open the database; the callback's create, migrate and open steps run when a connection
    // is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns the EquipmentDao cached in equipmentDao, building an EquipmentDao2 once through the
   * same double-checked locking as the other getters.
   */
  @Override
  public EquipmentDao getAccessDao() {
    if (equipmentDao != null) {
      return equipmentDao;
    } else {
      synchronized(this) {
        // Re-tested under the lock, so a burst of first calls from several threads still yields a
        // single EquipmentDao2.
        if(equipmentDao == null) {
          equipmentDao = new EquipmentDao2(this);
        }
        return equipmentDao;
      }
    }
  }

  /**
   * Returns the FilterDao cached in historyPositionDao, creating a SensorDataDaoImpl on first use.
   */
  @Override
  public FilterDao getVehicleLocationDao() {
    if (historyPositionDao != null) {
      return historyPositionDao;
    } else {
      synchronized(this) {
        // Only the first thread to get past this check while holding the lock constructs the
        // instance; later callers reuse it.
        if(historyPositionDao == null) {
          historyPositionDao = new SensorDataDaoImpl(this);
        }
        return historyPositionDao;
      }
    }
  }

  /**
   * Returns the StateFilterDao cached in vehicleLocationDao, creating a FilterDao2 on the first
   * call.
   */
  @Override
  public StateFilterDao getVehicleDriveDao() {
    if (vehicleLocationDao != null) {
      return vehicleLocationDao;
    } else {
      synchronized(this) {
        // The same recheck as in every other getter, so the cached field is written at most once
        // per database object.
        if(vehicleLocationDao == null) {
          vehicleLocationDao = new FilterDao2(this);
        }
        return vehicleLocationDao;
      }
    }
  }
}
