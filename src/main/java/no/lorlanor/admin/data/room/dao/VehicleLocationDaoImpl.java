/*
 * Persists vehicle location rows in the vehicle_locations table and touches related rows in the
 * vehicles table, all through one RoomDatabase. Writes go through two insertion adapters that bind
 * an entity's eleven fields in one fixed column order, using shared converter instances for
 * LatLng, DriveState, Date and SignalSource columns. Synchronous methods check that they are off
 * the main thread, run inside a begin/successful/end transaction, and hand reusable statements
 * back in finally blocks. Reads either run a cursor at once or are wrapped in an RxJava Single
 * that queries each time it is subscribed and builds entities back through the same converters.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.converters.DriveStateConverter;
import no.lorlanor.admin.data.room.converters.LatLngConverter;
import no.lorlanor.admin.data.room.converters.SignalSourceConverter;
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity;
import no.lorlanor.admin.repository.FlaggedLocation;
import no.lorlanor.admin.vehicle.model2.DriveState;
import app.asset.state.SignalSource;

/**
 * Implements the abstract LocationDao by pairing each SQL text with argument binding, cursor
 * mapping and transaction handling; replaceLocations and applyLocationChanges keep the base class
 * logic and only add a surrounding transaction.
 */
public final class VehicleLocationDaoImpl extends LocationDao {
  /**
   * Shared by every adapter, statement and query below; all transactions, cursors and thread
   * checks go through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Used only by the insertIgnored methods; a row whose key already exists is left as it is.
   */
  private final EntityInsertionAdapter<VehicleLocationEntity> __insertAdapterOfVehicleLocationEntity;

  /**
   * Used only by insertLocation and insertLocations; a row whose key already exists is
   * overwritten.
   */
  private final EntityInsertionAdapter<VehicleLocationEntity> __replaceAdapterOfVehicleLocationEntity;

  /**
   * The three SharedSQLiteStatement fields are each acquired, bound, executed and released by
   * exactly one method below.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVehicle;

  private final SharedSQLiteStatement __preparedStmtOfTouchVehicle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

  /**
   * Converter instances are created once per DAO and shared by both adapters' bind methods, every
   * argument binding and every cursor read, so a value stored by one path is read back through the
   * same conversion.
   */
  private final LatLngConverter latLngConverter = new LatLngConverter();

  private final DriveStateConverter driveStateConverter = new DriveStateConverter();

  private final DateConverter dateConverter = new DateConverter();

  private final SignalSourceConverter signalSourceConverter = new SignalSourceConverter();

  /**
   * Wires up adapters and statements around the given database; nothing runs against the database
   * here, so a failure in the SQL only shows when a method first uses it.
   */
  public VehicleLocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVehicleLocationEntity = new EntityInsertionAdapter<VehicleLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow the column list, and bind below must fill indexes 1 to 11
        // in that same order or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `vehicle_locations` (`id`,`vehicle_id`,`latLng`,`speed`,`driveState`,`driveStateTimestamp`,`course`,`timestamp`,`signalSource`,`accuracy`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleLocationEntity value) {
        // Each nullable reference field is checked first: null binds SQL NULL, anything else binds
        // its value, so a missing id or vehicle id is stored as NULL rather than failing here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVehicleId());
        }
        final String _tmp;
        // Object-typed fields are turned into storable values by the converters first, and the
        // converter's result, not the field itself, decides whether NULL is bound.
        _tmp = latLngConverter.fromLatLng(value.getLatLng());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Speed, course and accuracy are bound straight with no null check, since they come back
        // as primitives; course is a float widened to double for binding.
        stmt.bindDouble(4, value.getSpeed());
        final String _tmp_1;
        _tmp_1 = driveStateConverter.fromDriveState(value.getDriveState());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Long _tmp_2;
        // Dates are stored as Long timestamps, so the driveStateTimestamp, timestamp and updatedOn
        // columns hold numbers that the range queries below compare numerically.
        _tmp_2 = dateConverter.toTimestamp(value.getDriveStateTimestamp());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        stmt.bindDouble(7, value.getCourse());
        final Long _tmp_3;
        _tmp_3 = dateConverter.toTimestamp(value.getTimestamp());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = signalSourceConverter.fromSignalSource(value.getSignalSource());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        stmt.bindDouble(10, value.getAccuracy());
        final Long _tmp_5;
        _tmp_5 = dateConverter.toTimestamp(value.getUpdatedOn());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
      }
    };
    // Identical binding to the insert adapter above; only the conflict clause differs, so any
    // column change must be made in both bind methods.
    this.__replaceAdapterOfVehicleLocationEntity = new EntityInsertionAdapter<VehicleLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes a row that clashes on a unique key and inserts the new
        // one, so the returned row id is that of the newly inserted row.
        return "INSERT OR REPLACE INTO `vehicle_locations` (`id`,`vehicle_id`,`latLng`,`speed`,`driveState`,`driveStateTimestamp`,`course`,`timestamp`,`signalSource`,`accuracy`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleLocationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVehicleId());
        }
        final String _tmp;
        _tmp = latLngConverter.fromLatLng(value.getLatLng());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindDouble(4, value.getSpeed());
        final String _tmp_1;
        _tmp_1 = driveStateConverter.fromDriveState(value.getDriveState());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = dateConverter.toTimestamp(value.getDriveStateTimestamp());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        stmt.bindDouble(7, value.getCourse());
        final Long _tmp_3;
        _tmp_3 = dateConverter.toTimestamp(value.getTimestamp());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = signalSourceConverter.fromSignalSource(value.getSignalSource());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        stmt.bindDouble(10, value.getAccuracy());
        final Long _tmp_5;
        _tmp_5 = dateConverter.toTimestamp(value.getUpdatedOn());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
      }
    };
    // Created but never stored; no method of this DAO uses it.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vehicle_locations";
        return _query;
      }
    };
    // One SQL statement both sets updatedOn and clears the two address columns, so the two changes
    // land together for one vehicle id.
    this.__preparedStmtOfUpdateVehicle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vehicles SET updatedOn = ?, addressLine1 = NULL, addressLine2 = NULL WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTouchVehicle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vehicles set updatedOn = Date() WHERE id = ?";
        return _query;
      }
    };
    // The comparison is strict: a row whose updatedOn equals the bound cutoff is kept.
    this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vehicle_locations WHERE updatedOn < ?";
        return _query;
      }
    };
  }

  /**
   * The Java parameters arrive as (vehicleId, updatedOn), but the SQL lists updatedOn first, so
   * updatedOn is bound to index 1 and vehicleId to index 2.
   */
  @Override
  public void clearVehicleAddress(final String vehicleId, final Date updatedOn) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVehicle.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = dateConverter.toTimestamp(updatedOn);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null vehicleId binds NULL, and `id = NULL` is never true in SQL, so the update then
    // changes no rows.
    if (vehicleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleId);
    }
    // Binding happens before the transaction opens; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and inside finally, so it goes back for
      // reuse even when the update throws.
      __preparedStmtOfUpdateVehicle.release(_stmt);
    }
  }

  /**
   * Returns the row id that SQLite assigns; the replace adapter is used, so an existing row with
   * the same key is overwritten rather than kept.
   */
  @Override
  public long insertLocation(final VehicleLocationEntity location) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __replaceAdapterOfVehicleLocationEntity.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are written inside one transaction, so a failure partway rolls back every insert
   * in the list; the returned ids keep the input order.
   */
  @Override
  public List<Long> insertLocations(final List<VehicleLocationEntity> locations) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<Long> _result = __replaceAdapterOfVehicleLocationEntity.insertAndReturnIdsList(locations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the latest driveStateTimestamp stored for a vehicle, computed by SQL MAX; the query is
   * bound now but only runs when the Single is subscribed.
   */
  @Override
  public Single<Date> getVehicleTimestamp(final String vehicleId) {
    final String _sql = "SELECT MAX(driveStateTimestamp) FROM vehicle_locations WHERE vehicle_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    // RxRoom.createSingle runs the callable once per subscription, and each run reuses the one
    // bound statement, so later subscribers re-query rather than getting a cached value.
    return RxRoom.createSingle(new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          // An aggregate always yields one row, so moveToFirst succeeds even with no matching
          // rows; the value in that row is then NULL.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = dateConverter.fromTimestamp(_tmp);
          } else {
            _result = null;
          }
          // A null Date makes the Single fail instead of emitting. For example, a vehicle with no
          // rows gives MAX(...) = NULL, so _tmp is null, and if the converter maps that to null,
          // subscribers receive EmptyResultSetException.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is garbage-collected, because the
      // Single may be subscribed again and needs the bound statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and returns the first matching row's latLng, or null
   * when the cursor has no rows.
   */
  @Override
  public LatLng getLocationLatLng(final String vehicleId) {
    final String _sql = "SELECT latLng FROM vehicle_locations WHERE vehicle_id = ? AND updatedOn = (SELECT MAX(timestamp) FROM vehicle_locations WHERE vehicle_id = ?)";
    // The query holds two placeholders, one in the outer WHERE and one in the subquery, so
    // vehicleId is bound twice; a null id binds NULL to both and no row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    // The main-thread check runs after binding but before the cursor opens, so a call from the
    // main thread fails before touching the database.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LatLng _result;
      // Only the first row is read; if several rows match, the rest are ignored and which one
      // comes first is not fixed by the query, which has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result = latLngConverter.toLatLng(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Single-based reads, the query is released right away, since nothing can run it
      // again after this method returns.
      _statement.release();
    }
  }

  /**
   * Reads every row of vehicle_locations for all vehicles, unfiltered and in no set order; the
   * Single emits one list per subscription and does not emit again when the table changes.
   */
  @Override
  public Single<List<VehicleLocationEntity>> observeLocations() {
    final String _sql = "SELECT `vehicle_locations`.`id` AS `id`, `vehicle_locations`.`vehicle_id` AS `vehicle_id`, `vehicle_locations`.`latLng` AS `latLng`, `vehicle_locations`.`speed` AS `speed`, `vehicle_locations`.`driveState` AS `driveState`, `vehicle_locations`.`driveStateTimestamp` AS `driveStateTimestamp`, `vehicle_locations`.`course` AS `course`, `vehicle_locations`.`timestamp` AS `timestamp`, `vehicle_locations`.`signalSource` AS `signalSource`, `vehicle_locations`.`accuracy` AS `accuracy`, `vehicle_locations`.`updatedOn` AS `updatedOn` FROM vehicle_locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<VehicleLocationEntity>>() {
      @Override
      public List<VehicleLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, and getColumnIndexOrThrow
          // throws if a selected alias is missing from the cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "latLng");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfDriveState = CursorUtil.getColumnIndexOrThrow(_cursor, "driveState");
          final int _cursorIndexOfDriveStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "driveStateTimestamp");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "signalSource");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          // The list is sized to the cursor's row count up front, so an empty table yields an
          // empty list rather than an error.
          final List<VehicleLocationEntity> _result = new ArrayList<VehicleLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehicleLocationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpVehicle_id;
            _tmpVehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
            final LatLng _tmpLatLng;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLatLng);
            _tmpLatLng = latLngConverter.toLatLng(_tmp);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final DriveState _tmpDriveState;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDriveState);
            _tmpDriveState = driveStateConverter.toDriveState(_tmp_1);
            final Date _tmpDriveStateTimestamp;
            final Long _tmp_2;
            // Nullable timestamp columns are checked with isNull before getLong; getLong on a NULL
            // column would yield 0 rather than null, which would turn into a real date.
            if (_cursor.isNull(_cursorIndexOfDriveStateTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDriveStateTimestamp);
            }
            _tmpDriveStateTimestamp = dateConverter.fromTimestamp(_tmp_2);
            final float _tmpCourse;
            // Speed, course and accuracy are read as primitives with no null check, so a NULL in
            // those columns comes back as zero.
            _tmpCourse = _cursor.getFloat(_cursorIndexOfCourse);
            final Date _tmpTimestamp;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = dateConverter.fromTimestamp(_tmp_3);
            final SignalSource _tmpSignalSource;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSignalSource);
            _tmpSignalSource = signalSourceConverter.toSignalSource(_tmp_4);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final Date _tmpUpdatedOn;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _tmpUpdatedOn = dateConverter.fromTimestamp(_tmp_5);
            // The constructor arguments follow the column order of the SELECT; changing the
            // entity's constructor means changing this call and the one in observeLocationsSince.
            _item = new VehicleLocationEntity(_tmpId,_tmpVehicle_id,_tmpLatLng,_tmpSpeed,_tmpDriveState,_tmpDriveStateTimestamp,_tmpCourse,_tmpTimestamp,_tmpSignalSource,_tmpAccuracy,_tmpUpdatedOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, for the same re-subscription reason as in
      // getVehicleTimestamp.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one vehicle's rows whose timestamp column is at or after the given date, sorted by
   * timestamp; despite its name, the updatedOn argument is compared against the timestamp column,
   * not the updatedOn column.
   */
  @Override
  public Single<List<VehicleLocationEntity>> observeLocationsSince(final Date updatedOn,
      final String vehicleId) {
    // GROUP BY timestamp keeps one row per distinct timestamp; when several rows share a
    // timestamp, SQLite fills the other columns from one of them, so duplicates in time collapse
    // to a single entity.
    final String _sql = "SELECT `vehicle_locations`.`id` AS `id`, `vehicle_locations`.`vehicle_id` AS `vehicle_id`, `vehicle_locations`.`latLng` AS `latLng`, `vehicle_locations`.`speed` AS `speed`, `vehicle_locations`.`driveState` AS `driveState`, `vehicle_locations`.`driveStateTimestamp` AS `driveStateTimestamp`, `vehicle_locations`.`course` AS `course`, `vehicle_locations`.`timestamp` AS `timestamp`, `vehicle_locations`.`signalSource` AS `signalSource`, `vehicle_locations`.`accuracy` AS `accuracy`, `vehicle_locations`.`updatedOn` AS `updatedOn` FROM vehicle_locations WHERE vehicle_id = ? AND timestamp >= ? GROUP BY timestamp ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    final Long _tmp;
    // The date is turned into the same Long form the adapters store, so the >= comparison is
    // numeric; if it converts to null, `timestamp >= NULL` is never true and the list is empty.
    _tmp = dateConverter.toTimestamp(updatedOn);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The statement is bound once here, outside the callable, so every subscription reruns the
    // same vehicle id and cutoff.
    return RxRoom.createSingle(new Callable<List<VehicleLocationEntity>>() {
      @Override
      public List<VehicleLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "latLng");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfDriveState = CursorUtil.getColumnIndexOrThrow(_cursor, "driveState");
          final int _cursorIndexOfDriveStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "driveStateTimestamp");
          final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "signalSource");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final List<VehicleLocationEntity> _result = new ArrayList<VehicleLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VehicleLocationEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpVehicle_id;
            _tmpVehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
            final LatLng _tmpLatLng;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLatLng);
            _tmpLatLng = latLngConverter.toLatLng(_tmp_1);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final DriveState _tmpDriveState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDriveState);
            _tmpDriveState = driveStateConverter.toDriveState(_tmp_2);
            final Date _tmpDriveStateTimestamp;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDriveStateTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDriveStateTimestamp);
            }
            _tmpDriveStateTimestamp = dateConverter.fromTimestamp(_tmp_3);
            final float _tmpCourse;
            _tmpCourse = _cursor.getFloat(_cursorIndexOfCourse);
            final Date _tmpTimestamp;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = dateConverter.fromTimestamp(_tmp_4);
            final SignalSource _tmpSignalSource;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSignalSource);
            _tmpSignalSource = signalSourceConverter.toSignalSource(_tmp_5);
            final double _tmpAccuracy;
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
            final Date _tmpUpdatedOn;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _tmpUpdatedOn = dateConverter.fromTimestamp(_tmp_6);
            _item = new VehicleLocationEntity(_tmpId,_tmpVehicle_id,_tmpLatLng,_tmpSpeed,_tmpDriveState,_tmpDriveStateTimestamp,_tmpCourse,_tmpTimestamp,_tmpSignalSource,_tmpAccuracy,_tmpUpdatedOn);
            _result.add(_item);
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
   * Uses the ignore adapter: if the key already exists the stored row stays unchanged and, as with
   * Android's executeInsert, the returned id is -1 instead of a row id.
   */
  @Override
  public long insertIgnoredLocation(final VehicleLocationEntity location) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfVehicleLocationEntity.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all entities in one transaction; entries skipped as duplicates show up as -1 at their
   * positions in the returned list, so callers can tell new rows from ignored ones by index.
   */
  @Override
  public List<Long> insertIgnoredLocations(final List<VehicleLocationEntity> locations) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertAdapterOfVehicleLocationEntity.insertAndReturnIdsList(locations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds no SQL of its own; it wraps the base class logic in one transaction so all its database
   * writes commit together or, if it throws, are rolled back together.
   */
  @Override
  public void replaceLocations(final List<VehicleLocationEntity> add,
      final List<VehicleLocationEntity> update, final String vehicleId, final boolean invert) {
    __db.beginTransaction();
    try {
      // Any exception from the base logic skips setTransactionSuccessful, so endTransaction in
      // finally rolls back everything done inside.
      super.replaceLocations(add, update, vehicleId, invert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as replaceLocations: the base class applies the flagged changes, and this
   * override only makes that whole batch one transaction.
   */
  @Override
  public void applyLocationChanges(final List<FlaggedLocation> changes) {
    __db.beginTransaction();
    try {
      super.applyLocationChanges(changes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes location rows for all vehicles whose updatedOn is before the cutoff. For example, with
   * a cutoff converting to 1000, rows at 999 are deleted and rows at 1000 remain.
   */
  @Override
  public void deleteLocationsBefore(final Date updatedOn) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // If the cutoff converts to null, NULL is bound, `updatedOn < NULL` is never true, and nothing
    // is deleted.
    _tmp = dateConverter.toTimestamp(updatedOn);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // The delete runs in its own transaction, so a failure removes no rows at all.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlder.release(_stmt);
    }
  }

  /**
   * Binds the vehicle id into the statement held in __preparedStmtOfTouchVehicle and runs it in a
   * transaction; a null id binds NULL, which matches no row.
   */
  @Override
  public void deleteLocations(final String vehicleId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTouchVehicle.acquire();
    int _argIndex = 1;
    if (vehicleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vehicleId);
    }
    // As with the other statement-based writes, the statement is released in finally after
    // endTransaction, so it is returned even if execution throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTouchVehicle.release(_stmt);
    }
  }
}
