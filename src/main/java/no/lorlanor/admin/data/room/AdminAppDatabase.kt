/*
 * Defines the app's Room database: eleven abstract DAO accessors that Room implements, a chain of
 * fourteen schema migrations that carry an on-disk database from version 1 to version 15, and one
 * shared instance per process. Callers reach the database only through getDatabase, which builds
 * it once under a class lock with every migration registered and then returns the cached instance.
 * Room runs the migrations in version order, so each step relies on the table, column and index
 * names left by the step before it. Several steps rebuild a table through a `_temp` copy, because
 * SQLite's ALTER TABLE cannot retype columns or add constraints such as foreign keys.
 */
package no.lorlanor.admin.data.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import no.lorlanor.admin.data.room.dao.ConfigDao
import no.lorlanor.admin.data.room.dao.CounterDao
import no.lorlanor.admin.data.room.dao.EquipmentDao
import no.lorlanor.admin.data.room.dao.EventDao
import no.lorlanor.admin.data.room.dao.FilterDao
import no.lorlanor.admin.data.room.dao.LocationDao
import no.lorlanor.admin.data.room.dao.UserInfoDao
import no.lorlanor.admin.data.room.dao.StateFilterDao
import no.lorlanor.admin.data.room.dao.TripDao
import no.lorlanor.admin.data.room.dao.VehicleDao
import no.lorlanor.admin.data.room.dao.VehicleInfoDao

/**
 * Room generates the concrete subclass and supplies each abstract getter below.
 */
abstract class AdminAppDatabase : RoomDatabase() {
    /**
     * Room picks each implementation from the declared DAO type, not from the property name, so
     * filterDao hands out an EventDao and accessDao an EquipmentDao; callers must go by the type.
     */
    abstract val userInfoDao: UserInfoDao
    abstract val vehicleDao: VehicleDao
    abstract val filterDao: EventDao
    abstract val vehicleLocationDao: FilterDao
    abstract val vehicleDriveDao: StateFilterDao
    abstract val recentSearchDao: CounterDao
    abstract val tracingLogDao: TripDao
    abstract val equipmentDao: VehicleInfoDao
    abstract val historyPositionDao: LocationDao
    abstract val accessDao: EquipmentDao
    abstract val sensorDataDao: ConfigDao

    companion object {
        /**
         * Volatile makes an instance assigned under the lock visible to threads that check
         * isInitialized outside it, which the unlocked first check in getDatabase needs.
         */
        @Volatile
        private lateinit var instance: AdminAppDatabase

        /**
         * The getter reads MIGRATIONS each time it is called, so it sees the filled array once the
         * companion has finished initializing.
         */
        val migrations: Array<Migration>
            get() = MIGRATIONS

        // Schema migrations from version 1 up to version 15.
        private val MIGRATIONS = arrayOf(
            object : Migration(1, 2) {
                // Existing rows get the default, which SQLite stores as the text '0' in this TEXT
                // column; the NOT NULL column can only be added because it has a non-null default.
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE user_info ADD COLUMN locale TEXT DEFAULT 0 NOT NULL")
                }
            },
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Both columns are nullable with a NULL default, so existing vehicles simply
                    // read null.
                    database.execSQL("ALTER TABLE vehicles ADD COLUMN co2Emissions TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE vehicles ADD COLUMN vehicleColor TEXT DEFAULT NULL")
                }
            },
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // A table-rebuild step: build the replacement table with the foreign key to
                    // vehicles (ON DELETE CASCADE), copy the rows, drop the old table and rename
                    // the new one into place.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_locations_temp` (`id` TEXT NOT NULL, `vehicle_id` TEXT NOT NULL, `latLng` TEXT NOT NULL, `speed` REAL NOT NULL, `inMovement` INTEGER NOT NULL, `course` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `signalSource` TEXT NOT NULL, `accuracy` REAL NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`vehicle_id`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_locations_temp_vehicle_id` ON `vehicle_locations_temp` (`vehicle_id`)")
                    // SELECT * copies by column position, so the old table must have exactly these
                    // ten columns in this order, or the insert fails or puts values into the wrong
                    // columns.
                    database.execSQL("INSERT INTO vehicle_locations_temp SELECT * FROM vehicle_locations")
                    database.execSQL("DROP TABLE vehicle_locations")
                    // The renamed table keeps the index created above under its `_temp` name,
                    // which the next two migrations rely on.
                    database.execSQL("ALTER TABLE vehicle_locations_temp RENAME TO vehicle_locations")
                }
            },
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The index made in step 3→4 still carries this name; without dropping it, the
                    // CREATE INDEX IF NOT EXISTS below would be skipped and the rebuilt table
                    // would end up with no vehicle_id index once the old table is dropped.
                    database.execSQL("DROP INDEX IF EXISTS index_vehicle_locations_temp_vehicle_id")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_locations_temp` (`id` TEXT NOT NULL, `vehicle_id` TEXT NOT NULL, `latLng` TEXT NOT NULL, `speed` REAL NOT NULL, `drivingStatus` TEXT NOT NULL, `course` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `signalSource` TEXT NOT NULL, `accuracy` REAL NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`vehicle_id`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_locations_temp_vehicle_id` ON `vehicle_locations_temp` (`vehicle_id`)")
                    // The boolean inMovement becomes a text state: a row with 0 turns into
                    // 'PARKED' and any other value, for example 1, into 'MOVING'; every other
                    // column is copied by name.
                    database.execSQL("INSERT INTO vehicle_locations_temp(id, vehicle_id, latLng, speed, course, timestamp, signalSource, accuracy, updatedOn, drivingStatus) SELECT id, vehicle_id, latLng, speed, course, timestamp, signalSource, accuracy, updatedOn, CASE WHEN inMovement is 0 THEN 'PARKED' ELSE 'MOVING' END FROM vehicle_locations")
                    database.execSQL("DROP TABLE vehicle_locations")
                    database.execSQL("ALTER TABLE vehicle_locations_temp RENAME TO vehicle_locations")
                }
            },
            object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Same reason as in step 4→5: the index must be gone before the temp table's
                    // index of the same name can be created.
                    database.execSQL("DROP INDEX IF EXISTS index_vehicle_locations_temp_vehicle_id")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_locations_temp` (`id` TEXT NOT NULL, `vehicle_id` TEXT NOT NULL, `latLng` TEXT NOT NULL, `speed` REAL NOT NULL, `driveState` TEXT NOT NULL, `course` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `signalSource` TEXT NOT NULL, `accuracy` REAL NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`vehicle_id`) REFERENCES `vehicles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicle_locations_temp_vehicle_id` ON `vehicle_locations_temp` (`vehicle_id`)")
                    // A rebuild that renames the column drivingStatus to driveState; its values
                    // ('PARKED', 'MOVING' or later values) are copied unchanged.
                    database.execSQL("INSERT INTO vehicle_locations_temp(id, vehicle_id, latLng, speed, course, timestamp, signalSource, accuracy, updatedOn, driveState) SELECT id, vehicle_id, latLng, speed, course, timestamp, signalSource, accuracy, updatedOn, drivingStatus FROM vehicle_locations")
                    database.execSQL("DROP TABLE vehicle_locations")
                    database.execSQL("ALTER TABLE vehicle_locations_temp RENAME TO vehicle_locations")
                }
            },
            object : Migration(6, 7) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Rows that already exist get 0 here, so code reading driveStateTimestamp has
                    // to allow for 0 on migrated locations.
                    database.execSQL("ALTER TABLE vehicle_locations ADD COLUMN driveStateTimestamp INTEGER NOT NULL DEFAULT 0")
                }
            },
            object : Migration(7, 8) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The query text is the primary key, so the table holds at most one row for
                    // each distinct query string.
                    database.execSQL("CREATE TABLE IF NOT EXISTS recent_searches (`query` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`query`))")
                }
            },
            object : Migration(8, 9) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // AUTOINCREMENT stops SQLite from reusing the ids of deleted log rows.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tracing_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logText` TEXT NOT NULL, `dateTimeOffset` INTEGER NOT NULL, `activityTypeId` INTEGER NOT NULL)")
                }
            },
            object : Migration(9, 10) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // A nullable column with no value for existing users.
                    database.execSQL("ALTER TABLE user_info ADD COLUMN countryCode TEXT DEFAULT NULL")
                }
            },
            object : Migration(10, 11) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Keyed by id alone, so two filters can share a filterType and filterValue as
                    // long as their ids differ.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` TEXT NOT NULL, `filterType` TEXT NOT NULL, `filterValue` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                }
            },
            object : Migration(11, 12) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The vehicles rebuild uses explicit column lists, so only the columns named
                    // here survive; each of them must exist in the old table or the INSERT fails.
                    // Only id, commercialClass and updatedOn are NOT NULL, and the flattened
                    // prefixes (manufacturer_, model_, driver_ and so on) hold the fields of
                    // nested objects.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `vehicles_temp` (`id` TEXT NOT NULL, `vin` TEXT, `alias` TEXT, `commercialClass` TEXT NOT NULL, `registeredAt` INTEGER, `registeredBy` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `notes` TEXT, `co2Emissions` TEXT, `vehicleColor` TEXT, `updatedOn` INTEGER NOT NULL, `manufacturer_id` TEXT, `manufacturer_name` TEXT, `manufacturer_updatedOn` INTEGER, `model_id` TEXT, `model_name` TEXT, `model_year` INTEGER, `model_updatedOn` INTEGER, `licensePlate_name` TEXT, `licensePlate_registrationDate` INTEGER, `licensePlate_updatedOn` INTEGER, `unit_id` TEXT, `unit_serialNumber` TEXT, `unit_type` TEXT, `unit_health` TEXT, `unit_status` TEXT, `unit_updatedOn` INTEGER, `driver_id` TEXT, `driver_name` TEXT, `driver_phoneNumber` TEXT, `driver_email` TEXT, `driver_updatedOn` INTEGER, `organization_id` TEXT, `organization_name` TEXT, `organization_updatedOn` INTEGER, `odometer_value` INTEGER, `odometer_timestamp` INTEGER, `odometer_updatedOn` INTEGER, PRIMARY KEY(`id`))")
                    database.execSQL("INSERT INTO vehicles_temp(id, vin, alias, commercialClass, registeredAt, registeredBy, addressLine1, addressLine2, notes, co2Emissions, vehicleColor, updatedOn, manufacturer_id, manufacturer_name, manufacturer_updatedOn, model_id, model_name, model_year, model_updatedOn, licensePlate_name, licensePlate_registrationDate, licensePlate_updatedOn, unit_id, unit_serialNumber, unit_type, unit_health, unit_status, unit_updatedOn, driver_id, driver_name, driver_phoneNumber, driver_email, driver_updatedOn, organization_id, organization_name, organization_updatedOn, odometer_value, odometer_timestamp, odometer_updatedOn) SELECT id, vin, alias, commercialClass, registeredAt, registeredBy, addressLine1, addressLine2, notes, co2Emissions, vehicleColor, updatedOn, manufacturer_id, manufacturer_name, manufacturer_updatedOn, model_id, model_name, model_year, model_updatedOn, licensePlate_name, licensePlate_registrationDate, licensePlate_updatedOn, unit_id, unit_serialNumber, unit_type, unit_health, unit_status, unit_updatedOn, driver_id, driver_name, driver_phoneNumber, driver_email, driver_updatedOn, organization_id, organization_name, organization_updatedOn, odometer_value, odometer_timestamp, odometer_updatedOn FROM vehicles")
                    // The rename is done only after the copy has succeeded, so the old vehicles
                    // table is never dropped before its rows are in vehicles_temp.
                    database.execSQL("DROP TABLE vehicles")
                    database.execSQL("ALTER TABLE vehicles_temp RENAME TO vehicles")
                    // The new equipments table makes unit_id, unit_serialNumber, unit_type and
                    // unit_updatedOn NOT NULL, so any existing row with a null in one of those
                    // columns makes the copy below fail.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `equipments_temp` (`id` TEXT NOT NULL, `pin` TEXT, `serialNumber` TEXT, `alias` TEXT, `updatedOn` INTEGER NOT NULL, `notes` TEXT, `model_id` TEXT, `model_name` TEXT, `model_imageId` TEXT, `model_updatedOn` INTEGER, `location_id` TEXT, `location_latLng` TEXT, `location_locatedAt` INTEGER, `location_signalSource` TEXT, `location_accuracy` REAL, `location_addressLine1` TEXT, `location_addressLine2` TEXT, `location_updatedOn` INTEGER, `unit_id` TEXT NOT NULL, `unit_serialNumber` TEXT NOT NULL, `unit_type` TEXT NOT NULL, `unit_status` TEXT, `unit_updatedOn` INTEGER NOT NULL, `unit_relay_id` TEXT, `unit_relay_serialNumber` TEXT, `unit_relay_type` TEXT, `unit_relay_status` TEXT, `unit_relay_updatedOn` INTEGER, `organization_id` TEXT, `organization_name` TEXT, `organization_imageId` TEXT, `operatinghours_hours` INTEGER, `operatinghours_unitDriven` INTEGER, PRIMARY KEY(`id`))")
                    // As for vehicles, the columns are listed by name on both sides, so the column
                    // order of the old table does not matter.
                    database.execSQL("INSERT INTO equipments_temp(id, pin, serialNumber, alias, updatedOn, notes, model_id, model_name, model_imageId, model_updatedOn, location_id, location_latLng, location_locatedAt, location_signalSource, location_accuracy, location_addressLine1, location_addressLine2, location_updatedOn, unit_id, unit_serialNumber, unit_type, unit_status, unit_updatedOn, unit_relay_id, unit_relay_serialNumber, unit_relay_type, unit_relay_status, unit_relay_updatedOn, organization_id, organization_name, organization_imageId, operatinghours_hours, operatinghours_unitDriven) SELECT id, pin, serialNumber, alias, updatedOn, notes, model_id, model_name, model_imageId, model_updatedOn, location_id, location_latLng, location_locatedAt, location_signalSource, location_accuracy, location_addressLine1, location_addressLine2, location_updatedOn, unit_id, unit_serialNumber, unit_type, unit_status, unit_updatedOn, unit_relay_id, unit_relay_serialNumber, unit_relay_type, unit_relay_status, unit_relay_updatedOn, organization_id, organization_name, organization_imageId, operatinghours_hours, operatinghours_unitDriven FROM equipments")
                    database.execSQL("DROP TABLE equipments")
                    database.execSQL("ALTER TABLE equipments_temp RENAME TO equipments")
                }
            },
            object : Migration(12, 13) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // A new table that holds one pair of address lines per id.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `history_position` (`id` TEXT NOT NULL, `addressLine1` TEXT NOT NULL, `addressLine2` TEXT NOT NULL, PRIMARY KEY(`id`))")
                }
            },
            object : Migration(13, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Steps 13→14 add the same eight columns for each of three inputs (yellow,
                    // blue, white), differing only in prefix; type and name start null on existing
                    // rows.
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_type` TEXT")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_name` TEXT")
                    // The integer usage and service columns default to 0, so existing equipment
                    // reads zero hours rather than null.
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_accumulatedUsageTimeSeconds` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_accumulatedUsageTimeLastServiceHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_serviceIntervalHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_initialUsageTimeHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_serviceAlertLimitHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `yellowInput_usageTimeSinceLastServiceHours` INTEGER DEFAULT 0")

                    // The blue input repeats the yellow column set; the prefixes must match
                    // whatever the entity uses for these embedded fields.
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_type` TEXT")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_name` TEXT")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_accumulatedUsageTimeSeconds` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_accumulatedUsageTimeLastServiceHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_serviceIntervalHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_initialUsageTimeHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_serviceAlertLimitHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `blueInput_usageTimeSinceLastServiceHours` INTEGER DEFAULT 0")

                    // The white input finishes the third copy of the same eight-column set.
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_type` TEXT")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_name` TEXT")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_accumulatedUsageTimeSeconds` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_accumulatedUsageTimeLastServiceHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_serviceIntervalHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_initialUsageTimeHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_serviceAlertLimitHours` INTEGER DEFAULT 0")
                    database.execSQL("ALTER TABLE equipments ADD COLUMN `whiteInput_usageTimeSinceLastServiceHours` INTEGER DEFAULT 0")
                }
            },
            object : Migration(14, 15) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The composite primary key allows one row per (equipmentId, sensorId) pair,
                    // so a newer reading for the same sensor has to replace the old row; timestamp
                    // is stored as TEXT, not INTEGER.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `sensor_data` (`equipmentId` TEXT NOT NULL, `sensorId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `unit` TEXT NOT NULL, `numericValue` REAL NOT NULL, `boolValue` INTEGER NOT NULL, `intValue` INTEGER NOT NULL , `stringValue` TEXT NOT NULL, PRIMARY KEY(`equipmentId`, `sensorId`))")
                }
            },
        )

        // Returns the shared database, building it on first use.
        fun getDatabase(context: Context): AdminAppDatabase {
            // The first check skips the lock once the instance exists, so the usual call costs no
            // synchronization.
            return if (!::instance.isInitialized) {
                // The second check inside the lock stops two threads that both saw an
                // uninitialized instance from each building a database.
                synchronized(AdminAppDatabase::class) {
                    // applicationContext keeps the database from holding on to an Activity.
                    // Registered migrations are tried first; fallbackToDestructiveMigration lets
                    // Room drop and recreate the tables, losing their data, only when no chain of
                    // migrations covers the stored version.
                    if (!::instance.isInitialized) instance = Room
                        .databaseBuilder(
                            context.applicationContext,
                            AdminAppDatabase::class.java, "admin_room_db",
                        ).fallbackToDestructiveMigration()
                        .addMigrations(*migrations)
                        .build()
                    // Inside the lock this returns either the database just built or one built by
                    // a thread that got there first.
                    instance
                }
            } else {
                // This is the path every later call takes, with no locking.
                instance
            }
        }
    }
}
