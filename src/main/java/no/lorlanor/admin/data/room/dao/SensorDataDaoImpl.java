/*
 * Stores, clears and reads sensor readings in the sensor_data table through Room. insertTags
 * writes a batch with insertionAdapter, and deleteAllFilterTags empties the table inside a
 * Completable. getTagsForVehicle and observeTags run the same join against equipments: the first
 * runs it once and blocks, the second returns a Flowable that re-queries when either table
 * changes. Both writes run inside a database transaction, so an exception partway through rolls
 * the whole write back. Reads map each row back to SensorDataEntity in the same column order the
 * insert binds.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.data.room.entity.SensorDataEntity;

public final class SensorDataDaoImpl extends FilterDao {
  /**
   * Shared by every method for its transactions and queries; the adapter and statement below are
   * created against this same database.
   */
  private final RoomDatabase database;

  /**
   * Reused by every insertTags call; the one INSERT is bound again for each entity in the list.
   */
  private final EntityInsertionAdapter<SensorDataEntity> insertionAdapter;

  /**
   * A single reusable DELETE for the whole table; each acquire must be matched by a release, which
   * deleteAllFilterTags does in its finally block.
   */
  private final SharedSQLiteStatement deleteStatement;

  public SensorDataDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SensorDataEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key overwrites it instead of
        // failing the batch; bind fills the eight placeholders in this column order.
        return "INSERT OR REPLACE INTO `sensor_data` (`equipmentId`,`sensorId`,`timestamp`,`unit`,`numericValue`,`boolValue`,`intValue`,`stringValue`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorDataEntity value) {
        // Placeholder indexes are 1-based and must follow the column list in createQuery; a null
        // string binds SQL NULL.
        if (value.getEquipmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEquipmentId());
        }
        if (value.getSensorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSensorId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimestamp());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        // numericValue and intValue are primitives, so they are always bound and never stored as
        // NULL.
        stmt.bindDouble(5, value.getNumericValue());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // non-zero value back into true.
        _tmp = value.getBoolValue() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getIntValue());
        if (value.getStringValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStringValue());
        }
      }
    };
    // The deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<SensorDataEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sensor_data` WHERE `equipmentId` = ? AND `sensorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorDataEntity value) {
        if (value.getEquipmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEquipmentId());
        }
        if (value.getSensorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSensorId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With no WHERE clause, running this removes every row in sensor_data, whatever its
        // equipment.
        final String query = "DELETE FROM sensor_data";
        return query;
      }
    };
  }

  @Override
  public Completable deleteAllFilterTags() {
    // fromCallable defers the delete until subscription, and each new subscriber runs it again; an
    // exception from the delete reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        database.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          // Released after the transaction ends, so the next call can acquire the same statement.
          deleteStatement.release(stmt);
        }
      }
    });
  }

  @Override
  public void insertTags(List<SensorDataEntity> sensorData) {
    database.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks. The single transaction makes the list all-or-nothing:
    // if the third of five entities fails to insert, none of the five is kept. An empty list
    // commits a transaction that changes nothing.
    database.beginTransaction();
    try {
      insertionAdapter.insert(sensorData);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SensorDataEntity> getTagsForVehicle(String equipmentId) {
    // The inner join keeps only readings whose equipmentId matches a row in equipments, so
    // readings for unknown equipment are left out. A null id binds NULL, which never compares
    // equal, so the result is empty.
    final String _sql = "SELECT `sensor_data`.`equipmentId` AS `equipmentId`, `sensor_data`.`sensorId` AS `sensorId`, `sensor_data`.`timestamp` AS `timestamp`, `sensor_data`.`unit` AS `unit`, `sensor_data`.`numericValue` AS `numericValue`, `sensor_data`.`boolValue` AS `boolValue`, `sensor_data`.`intValue` AS `intValue`, `sensor_data`.`stringValue` AS `stringValue` FROM sensor_data  INNER JOIN  equipments ON sensor_data.equipmentId=equipments.id WHERE equipments.id= ?";
    // Pooled query with one argument slot; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (equipmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, equipmentId);
    }
    database.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread; the finally block closes the cursor and releases
    // the query even when mapping throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once by alias before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentId");
      final int _cursorIndexOfSensorId = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfNumericValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numericValue");
      final int _cursorIndexOfBoolValue = CursorUtil.getColumnIndexOrThrow(_cursor, "boolValue");
      final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
      // Sized from the row count; with no rows the method returns an empty list, not null.
      final List<SensorDataEntity> _result = new ArrayList<SensorDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SensorDataEntity _item;
        final String _tmpEquipmentId;
        _tmpEquipmentId = _cursor.getString(_cursorIndexOfEquipmentId);
        final String _tmpSensorId;
        _tmpSensorId = _cursor.getString(_cursorIndexOfSensorId);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        final double _tmpNumericValue;
        _tmpNumericValue = _cursor.getDouble(_cursorIndexOfNumericValue);
        final boolean _tmpBoolValue;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBoolValue);
        // Any non-zero stored value reads as true, which matches the 1/0 that bind writes.
        _tmpBoolValue = _tmp != 0;
        final int _tmpIntValue;
        _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
        final String _tmpStringValue;
        _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
        _item = new SensorDataEntity(_tmpEquipmentId,_tmpSensorId,_tmpTimestamp,_tmpUnit,_tmpNumericValue,_tmpBoolValue,_tmpIntValue,_tmpStringValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SensorDataEntity>> observeTags(String equipmentId) {
    final String _sql = "SELECT `sensor_data`.`equipmentId` AS `equipmentId`, `sensor_data`.`sensorId` AS `sensorId`, `sensor_data`.`timestamp` AS `timestamp`, `sensor_data`.`unit` AS `unit`, `sensor_data`.`numericValue` AS `numericValue`, `sensor_data`.`boolValue` AS `boolValue`, `sensor_data`.`intValue` AS `intValue`, `sensor_data`.`stringValue` AS `stringValue` FROM sensor_data  INNER JOIN  equipments ON sensor_data.equipmentId=equipments.id WHERE equipments.id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (equipmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, equipmentId);
    }
    // Watches both joined tables: a change to either one re-runs call and emits a fresh list.
    // Inserts, the delete-all and changes to equipments therefore all reach subscribers.
    return RxRoom.createFlowable(database, false, new String[] {"sensor_data","equipments"}, new Callable<List<SensorDataEntity>>() {
      @Override
      public List<SensorDataEntity> call() throws Exception {
        // Every re-query reuses the same bound statement, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentId");
          final int _cursorIndexOfSensorId = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfNumericValue = CursorUtil.getColumnIndexOrThrow(_cursor, "numericValue");
          final int _cursorIndexOfBoolValue = CursorUtil.getColumnIndexOrThrow(_cursor, "boolValue");
          final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
          final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
          final List<SensorDataEntity> _result = new ArrayList<SensorDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SensorDataEntity _item;
            final String _tmpEquipmentId;
            _tmpEquipmentId = _cursor.getString(_cursorIndexOfEquipmentId);
            final String _tmpSensorId;
            _tmpSensorId = _cursor.getString(_cursorIndexOfSensorId);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            final double _tmpNumericValue;
            _tmpNumericValue = _cursor.getDouble(_cursorIndexOfNumericValue);
            final boolean _tmpBoolValue;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBoolValue);
            _tmpBoolValue = _tmp != 0;
            final int _tmpIntValue;
            _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
            final String _tmpStringValue;
            _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
            _item = new SensorDataEntity(_tmpEquipmentId,_tmpSensorId,_tmpTimestamp,_tmpUnit,_tmpNumericValue,_tmpBoolValue,_tmpIntValue,_tmpStringValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is collected, because every emission after
        // the first still needs it bound.
        _statement.release();
      }
    });
  }
}
