/*
 * Stores vehicles and the location row of each vehicle in SQLite through Room, and reads them back
 * as entities or RxJava streams. Writes go through adapters and shared statements built once in
 * the constructor. bindVehicle and readVehicle are the two halves of one 39-column mapping, and
 * both follow the order of COLUMNS, which also shapes the insert and update SQL, so a column
 * change must reach all of them. Each write runs in its own transaction, and updateVehicles and
 * updateVehicleState wrap the superclass logic in one outer transaction. Query statements are
 * taken from Room's pool; blocking reads release them in finally, Rx reads only when their
 * Callable is finalized.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.c.a.mapper.VehicleWithLocation;
import no.lorlanor.admin.data.room.converters.CommercialClassConverter;
import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.converters.DriveStateConverter;
import no.lorlanor.admin.data.room.converters.LatLngConverter;
import no.lorlanor.admin.data.room.converters.OptionalEnumConverter;
import no.lorlanor.admin.data.room.converters.SignalSourceConverter;
import no.lorlanor.admin.data.room.converters.UnitHealthConverter;
import no.lorlanor.admin.data.room.converters.UnitTypeConverter;
import no.lorlanor.admin.data.room.driver.DriverEntity;
import no.lorlanor.admin.data.room.entity2.LicensePlateEntity;
import no.lorlanor.admin.data.room.entity2.ManufacturerEntity;
import no.lorlanor.admin.data.room.entity2.ModelEntity;
import no.lorlanor.admin.data.room.entity2.OdometerEntity;
import no.lorlanor.admin.data.room.entity2.OrganizationEntity;
import no.lorlanor.admin.data.room.entity2.UnitEntity;
import no.lorlanor.admin.data.room.entity2.VehicleAddressTuple;
import no.lorlanor.admin.data.room.entity2.VehicleEntity;
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity;
import no.lorlanor.admin.repository.ItemChanges;

/**
 * DAO for the vehicles table and the one stored location of each vehicle in vehicle_locations.
 * Each VehicleEntity is flattened into 39 columns, with prefixed names for its embedded
 * manufacturer, model, license plate, unit, driver, organization and odometer; an embedded object
 * whose columns are all NULL is read back as null.
 */
@SuppressWarnings("unchecked")
public final class VehicleDao2 extends VehicleDao {
  /**
   * Entry order fixes the bind indices: id is 1, the embedded columns follow from 13, and
   * odometer_updatedOn is 39. The insert needs one placeholder per entry, and the update derives
   * its SET list from this string.
   */
  private static final String COLUMNS = "`id`,`vin`,`alias`,`commercialClass`,`registeredAt`,`registeredBy`,`addressLine1`,`addressLine2`,`notes`,`co2Emissions`,`vehicleColor`,`updatedOn`,`manufacturer_id`,`manufacturer_name`,`manufacturer_updatedOn`,`model_id`,`model_name`,`model_year`,`model_updatedOn`,`licensePlate_name`,`licensePlate_registrationDate`,`licensePlate_updatedOn`,`unit_id`,`unit_serialNumber`,`unit_type`,`unit_health`,`unit_status`,`unit_updatedOn`,`driver_id`,`driver_name`,`driver_phoneNumber`,`driver_email`,`driver_updatedOn`,`organization_id`,`organization_name`,`organization_updatedOn`,`odometer_value`,`odometer_timestamp`,`odometer_updatedOn`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleEntity> __insertionAdapterOfVehicleEntity;

  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __deletionAdapterOfVehicleEntity;

  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __updateAdapterOfVehicleEntity;

  private final EntityInsertionAdapter<VehicleLocationEntity> __insertionAdapterOfVehicleLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearVehicleLocation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

  /**
   * Converters are created once per DAO and shared by every bind and read below.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final CommercialClassConverter __commercialClassConverter = new CommercialClassConverter();

  private final UnitTypeConverter __unitTypeConverter = new UnitTypeConverter();

  private final UnitHealthConverter __unitHealthConverter = new UnitHealthConverter();

  private final OptionalEnumConverter __optionalEnumConverter = new OptionalEnumConverter();

  private final LatLngConverter __latLngConverter = new LatLngConverter();

  private final DriveStateConverter __driveStateConverter = new DriveStateConverter();

  private final SignalSourceConverter __signalSourceConverter = new SignalSourceConverter();

  public VehicleDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleEntity = new EntityInsertionAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that conflicts on a unique constraint, so
        // inserting a known vehicle again replaces all its columns, embedded ones included.
        return "INSERT OR REPLACE INTO `vehicles` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleEntity value) {
        bindVehicle(stmt, value);
      }
    };
    this.__deletionAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion needs only the id, so the other fields of the entity passed in do not matter.
        return "DELETE FROM `vehicles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list comes from COLUMNS: replace turns "`id`,`vin`" into "`id` = ?,`vin`", and
        // the appended " = ?" completes it as "`id` = ?,`vin` = ?". OR IGNORE skips a row whose
        // update would break a constraint instead of aborting the statement.
        return "UPDATE OR IGNORE `vehicles` SET " + COLUMNS.replace("`,`", "` = ?,`") + " = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleEntity value) {
        bindVehicle(stmt, value);
        // The WHERE id takes index 40, right after the 39 SET values, so adding a column to
        // COLUMNS moves this index too.
        stmt.bindString(40, value.getId());
      }
    };
    this.__insertionAdapterOfVehicleLocationEntity = new EntityInsertionAdapter<VehicleLocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `vehicle_locations` (`id`,`vehicle_id`,`latLng`,`speed`,`driveState`,`driveStateTimestamp`,`course`,`timestamp`,`signalSource`,`accuracy`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleLocationEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getVehicleId());
        // Nullable values go through the helpers and bind NULL; id, vehicleId, driveState and
        // signalSource are bound with no null check, and speed, course and accuracy are stored as
        // doubles.
        bindString(stmt, 3, __latLngConverter.fromLatLng(value.getLatLng()));
        stmt.bindDouble(4, value.getSpeed());
        stmt.bindString(5, __driveStateConverter.fromDriveState(value.getDriveState()));
        bindLong(stmt, 6, __dateConverter.toTimestamp(value.getDriveStateTimestamp()));
        stmt.bindDouble(7, value.getCourse());
        bindLong(stmt, 8, __dateConverter.toTimestamp(value.getTimestamp()));
        stmt.bindString(9, __signalSourceConverter.fromSignalSource(value.getSignalSource()));
        stmt.bindDouble(10, value.getAccuracy());
        bindLong(stmt, 11, __dateConverter.toTimestamp(value.getUpdatedOn()));
      }
    };
    // Shared statements are compiled once and handed out by acquire; each caller must release it
    // so the next call can reuse it.
    this.__preparedStmtOfClearVehicleLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM vehicle_locations WHERE vehicle_id = ?";
      }
    };
    this.__preparedStmtOfUpdateAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE vehicles SET addressLine1 = ?, addressLine2 = ? WHERE id = ?";
      }
    };
  }

  /**
   * Nullable columns store SQL NULL rather than an empty value; bindVehicle, the location adapter
   * and the shared statements all bind nullable strings here.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Same pattern for boxed longs, such as the timestamps returned by DateConverter.
   */
  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  /**
   * Binds indices 1–39 in the order of COLUMNS; a null embedded object binds NULL to all its
   * columns.
   */
  private void bindVehicle(SupportSQLiteStatement stmt, VehicleEntity value) {
    stmt.bindString(1, value.getId());
    bindString(stmt, 2, value.getVin());
    bindString(stmt, 3, value.getAlias());
    stmt.bindString(4, __commercialClassConverter.fromCommercialClass(value.getCommercialClass()));
    bindLong(stmt, 5, __dateConverter.toTimestamp(value.getRegisteredAt()));
    bindString(stmt, 6, value.getRegisteredBy());
    bindString(stmt, 7, value.getAddressLine1());
    bindString(stmt, 8, value.getAddressLine2());
    bindString(stmt, 9, value.getNotes());
    bindString(stmt, 10, value.getCo2Emissions());
    bindString(stmt, 11, value.getVehicleColor());
    bindLong(stmt, 12, __dateConverter.toTimestamp(value.getUpdatedOn()));
    // An embedded object that is null binds NULL to all its columns, and readVehicle turns a group
    // whose columns are all NULL back into null. An object whose fields are all null therefore
    // reads back as null, not as an empty object.
    final ManufacturerEntity _manufacturer = value.getManufacturer();
    if (_manufacturer != null) {
      bindString(stmt, 13, _manufacturer.getId());
      stmt.bindString(14, _manufacturer.getName());
      bindLong(stmt, 15, __dateConverter.toTimestamp(_manufacturer.getUpdatedOn()));
    } else {
      stmt.bindNull(13);
      stmt.bindNull(14);
      stmt.bindNull(15);
    }
    final ModelEntity _model = value.getModel();
    if (_model != null) {
      bindString(stmt, 16, _model.getId());
      stmt.bindString(17, _model.getName());
      // The model year is bound as a plain number, so it is never NULL while a model is present.
      stmt.bindLong(18, _model.getYear());
      bindLong(stmt, 19, __dateConverter.toTimestamp(_model.getUpdatedOn()));
    } else {
      stmt.bindNull(16);
      stmt.bindNull(17);
      stmt.bindNull(18);
      stmt.bindNull(19);
    }
    final LicensePlateEntity _licensePlate = value.getLicensePlate();
    if (_licensePlate != null) {
      stmt.bindString(20, _licensePlate.getName());
      bindLong(stmt, 21, __dateConverter.toTimestamp(_licensePlate.getRegistrationDate()));
      bindLong(stmt, 22, __dateConverter.toTimestamp(_licensePlate.getUpdatedOn()));
    } else {
      stmt.bindNull(20);
      stmt.bindNull(21);
      stmt.bindNull(22);
    }
    final UnitEntity _unit = value.getUnit();
    if (_unit != null) {
      stmt.bindString(23, _unit.getId());
      bindString(stmt, 24, _unit.getSerialNumber());
      stmt.bindString(25, __unitTypeConverter.fromUnitType(_unit.getType()));
      stmt.bindString(26, __unitHealthConverter.fromUnitHealth(_unit.getHealth()));
      bindString(stmt, 27, __optionalEnumConverter.fromOptionalEnum(_unit.getStatus()));
      bindLong(stmt, 28, __dateConverter.toTimestamp(_unit.getUpdatedOn()));
    } else {
      // Indices 23 to 28 are the six unit columns, from unit_id to unit_updatedOn.
      for (int _i = 23; _i <= 28; _i++) {
        stmt.bindNull(_i);
      }
    }
    final DriverEntity _driver = value.getDriver();
    if (_driver != null) {
      stmt.bindString(29, _driver.getId());
      stmt.bindString(30, _driver.getName());
      bindString(stmt, 31, _driver.getPhoneNumber());
      bindString(stmt, 32, _driver.getEmail());
      bindLong(stmt, 33, __dateConverter.toTimestamp(_driver.getUpdatedOn()));
    } else {
      for (int _i = 29; _i <= 33; _i++) {
        stmt.bindNull(_i);
      }
    }
    final OrganizationEntity _organization = value.getOrganization();
    if (_organization != null) {
      stmt.bindString(34, _organization.getId());
      stmt.bindString(35, _organization.getName());
      bindLong(stmt, 36, __dateConverter.toTimestamp(_organization.getUpdatedOn()));
    } else {
      stmt.bindNull(34);
      stmt.bindNull(35);
      stmt.bindNull(36);
    }
    final OdometerEntity _odometer = value.getOdometer();
    if (_odometer != null) {
      stmt.bindLong(37, _odometer.getValue());
      bindLong(stmt, 38, __dateConverter.toTimestamp(_odometer.getTimestamp()));
      bindLong(stmt, 39, __dateConverter.toTimestamp(_odometer.getUpdatedOn()));
    } else {
      stmt.bindNull(37);
      stmt.bindNull(38);
      stmt.bindNull(39);
    }
  }

  /**
   * The column index is looked up by name on each call, which keeps reads independent of the
   * SELECT * column order; a NULL column gives null.
   */
  private static String getString(Cursor c, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(_index) ? null : c.getString(_index);
  }

  /**
   * A NULL column passes null to fromTimestamp rather than a number.
   */
  private Date getDate(Cursor c, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(c, column);
    return __dateConverter.fromTimestamp(c.isNull(_index) ? null : c.getLong(_index));
  }

  /**
   * Stops at the first column that is not NULL. Example: with manufacturer_id "m1" and the other
   * two NULL, it returns false and a ManufacturerEntity is built. With no column names given it
   * returns true.
   */
  private static boolean allNull(Cursor c, String... columns) {
    for (String _column : columns) {
      if (!c.isNull(CursorUtil.getColumnIndexOrThrow(c, _column))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Reads the row under the cursor; each embedded object is null when all its columns are NULL.
   */
  private VehicleEntity readVehicle(Cursor c) {
    // Each embedded group is checked separately, so a vehicle can have a model but no driver.
    // Example: all three manufacturer columns NULL gives a null manufacturer.
    final ManufacturerEntity _manufacturer = allNull(c, "manufacturer_id", "manufacturer_name", "manufacturer_updatedOn") ? null
        : new ManufacturerEntity(getString(c, "manufacturer_id"), getString(c, "manufacturer_name"), getDate(c, "manufacturer_updatedOn"));
    final ModelEntity _model = allNull(c, "model_id", "model_name", "model_year", "model_updatedOn") ? null
        : new ModelEntity(getString(c, "model_id"), getString(c, "model_name"),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "model_year")), getDate(c, "model_updatedOn"));
    final LicensePlateEntity _licensePlate = allNull(c, "licensePlate_name", "licensePlate_registrationDate", "licensePlate_updatedOn") ? null
        : new LicensePlateEntity(getString(c, "licensePlate_name"), getDate(c, "licensePlate_registrationDate"), getDate(c, "licensePlate_updatedOn"));
    final UnitEntity _unit = allNull(c, "unit_id", "unit_serialNumber", "unit_type", "unit_health", "unit_status", "unit_updatedOn") ? null
        : new UnitEntity(getString(c, "unit_id"), getString(c, "unit_serialNumber"),
            __unitTypeConverter.toUnitType(getString(c, "unit_type")),
            __unitHealthConverter.toUnitHealth(getString(c, "unit_health")),
            __optionalEnumConverter.toOptionalEnum(getString(c, "unit_status")), getDate(c, "unit_updatedOn"));
    final DriverEntity _driver = allNull(c, "driver_id", "driver_name", "driver_phoneNumber", "driver_email", "driver_updatedOn") ? null
        : new DriverEntity(getString(c, "driver_id"), getString(c, "driver_name"), getString(c, "driver_phoneNumber"),
            getString(c, "driver_email"), getDate(c, "driver_updatedOn"));
    final OrganizationEntity _organization = allNull(c, "organization_id", "organization_name", "organization_updatedOn") ? null
        : new OrganizationEntity(getString(c, "organization_id"), getString(c, "organization_name"), getDate(c, "organization_updatedOn"));
    final OdometerEntity _odometer = allNull(c, "odometer_value", "odometer_timestamp", "odometer_updatedOn") ? null
        : new OdometerEntity(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "odometer_value")), getDate(c, "odometer_timestamp"),
            getDate(c, "odometer_updatedOn"));
    // The constructor order differs from the column order, for example the embedded objects come
    // before addressLine1, so each argument is matched by column name.
    return new VehicleEntity(getString(c, "id"), getString(c, "vin"), getString(c, "alias"), _manufacturer, _model,
        _licensePlate, __commercialClassConverter.toCommercialClass(getString(c, "commercialClass")),
        getDate(c, "registeredAt"), getString(c, "registeredBy"), _unit, _driver, _organization, _odometer,
        getString(c, "addressLine1"), getString(c, "addressLine2"), getString(c, "notes"),
        getString(c, "co2Emissions"), getString(c, "vehicleColor"), getDate(c, "updatedOn"));
  }

  /**
   * Builds one entity per row and closes the cursor even when reading throws; releasing the
   * statement is left to the caller, since Rx callers reuse it.
   */
  private List<VehicleEntity> readVehicles(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VehicleEntity> _result = new ArrayList<VehicleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readVehicle(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs a blocking write in its own transaction; endTransaction in finally rolls back if the
   * insert throws.
   */
  @Override
  public void insertVehicle(final VehicleEntity vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleEntity.insert(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVehicle(final VehicleEntity vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle matches by id; its count of deleted rows is discarded.
      __deletionAdapterOfVehicleEntity.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when the id matched, else 0.
   */
  @Override
  public int updateVehicle(final VehicleEntity vehicle) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows; an update skipped by OR IGNORE adds 0.
      _total += __updateAdapterOfVehicleEntity.handle(vehicle);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertLocation(final VehicleLocationEntity vehicleLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE makes this an upsert: a location that conflicts with an existing row on a
      // unique constraint replaces it.
      __insertionAdapterOfVehicleLocationEntity.insert(vehicleLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearVehicleLocation(final String vehicleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearVehicleLocation.acquire();
    // Deletes every location row for the vehicle; a null id binds NULL, which matches no row.
    bindString(_stmt, 1, vehicleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool only after the transaction has ended, on both
      // the success and the failure path.
      __preparedStmtOfClearVehicleLocation.release(_stmt);
    }
  }

  /**
   * Removals and changes of one sync commit together.
   */
  @Override
  public void updateVehicles(final ItemChanges<VehicleWithLocation, VehicleEntity> addRemoveWrapper) {
    // If the superclass throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // everything written inside this transaction.
    __db.beginTransaction();
    try {
      super.updateVehicles(addRemoveWrapper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVehicleState(final VehicleEntity vehicle, final VehicleLocationEntity location) {
    // Same wrapping as updateVehicles, so the vehicle and location writes done by the superclass
    // commit or roll back as one.
    __db.beginTransaction();
    try {
      super.updateVehicleState(vehicle, location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds and runs the address update and emits the count of rows it changed, like
   * EquipmentDao2.countEquipments.
   */
  @Override
  public Single<Integer> countVehicles(final String request, final String whereInClauses,
      final String unsentChangeSetClause) {
    // Each parameter fills one slot of the address statement: whereInClauses becomes addressLine1,
    // unsentChangeSetClause becomes addressLine2, and request is the id. Example: request "v1"
    // changes the row with id "v1" and emits 1, or 0 when no row has that id. The update runs
    // again on each subscription.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress.acquire();
        bindString(_stmt, 1, whereInClauses);
        bindString(_stmt, 2, unsentChangeSetClause);
        bindString(_stmt, 3, request);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAddress.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<VehicleEntity>> observeVehicles() {
    // One-shot read: the Single reads the whole table when subscribed and does not react to later
    // changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vehicles", 0);
    return RxRoom.createSingle(new Callable<List<VehicleEntity>>() {
      @Override
      public List<VehicleEntity> call() throws Exception {
        return readVehicles(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<VehicleEntity>> observeVehicleList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vehicles", 0);
    // RxRoom re-runs the query whenever the vehicles table is invalidated, so each write to
    // vehicles emits a new full list; changes only to vehicle_locations do not trigger it.
    return RxRoom.createFlowable(__db, false, new String[]{"vehicles"}, new Callable<List<VehicleEntity>>() {
      @Override
      public List<VehicleEntity> call() throws Exception {
        return readVehicles(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One page of vehicle ids, limit rows starting after offset rows; callers pass the page size
   * first.
   */
  @Override
  public Single<List<String>> getVehicleIds(final int limit, final int offset) {
    // Limit binds to index 1 and offset to index 2. Example: limit 20, offset 40 returns the 41st
    // to 60th rows; with no ORDER BY, which ids those are follows the order SQLite returns rows
    // in.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM vehicles LIMIT ? OFFSET ?", 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the first row, with column 0 as addressLine1 and 1 as addressLine2, and returns
   * null when there is no row; the caller releases the statement.
   */
  private VehicleAddressTuple readAddress(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return new VehicleAddressTuple(_cursor.isNull(0) ? null : _cursor.getString(0),
            _cursor.isNull(1) ? null : _cursor.getString(1));
      }
      return null;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns null when the id matches nothing.
   */
  @Override
  public VehicleAddressTuple getVehicleAddress(final String vehicleId) {
    // Blocking read: the statement serves this single call and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT addressLine1, addressLine2 FROM vehicles WHERE id = ?", 1);
    bindQueryString(_statement, vehicleId);
    __db.assertNotSuspendingTransaction();
    try {
      return readAddress(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * Errors with EmptyResultSetException when the id matches nothing.
   */
  @Override
  public Single<VehicleAddressTuple> observeVehicleAddress(final String vehicleId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT addressLine1, addressLine2 FROM vehicles WHERE id = ?", 1);
    bindQueryString(_statement, vehicleId);
    return RxRoom.createSingle(new Callable<VehicleAddressTuple>() {
      @Override
      public VehicleAddressTuple call() throws Exception {
        // The check turns the null from readAddress into an error, so this Single never emits a
        // value for a missing id.
        final VehicleAddressTuple _result = readAddress(_statement);
        if (_result == null) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The stored position of the vehicle, or null when it has none.
   */
  @Override
  public LatLng getVehicleLatLng(final String vehicleId) {
    // Only the first returned row is read; a row whose latLng is NULL passes null to toLatLng.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT latLng FROM vehicle_locations WHERE vehicle_id = ?", 1);
    bindQueryString(_statement, vehicleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __latLngConverter.toLatLng(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return null;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // reading throws.
      _statement.release();
    }
  }

  /**
   * Always binds index 1, so it fits only queries with a single parameter.
   */
  private static void bindQueryString(RoomSQLiteQuery _statement, String value) {
    if (value == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, value);
    }
  }
}
