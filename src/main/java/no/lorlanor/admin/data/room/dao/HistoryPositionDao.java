/*
 * Reads and writes rows of history_position through Room, and exposes each operation as an RxJava
 * type so the work runs only when subscribed. The insertion adapter built in the constructor holds
 * the INSERT OR REPLACE statement that insertVehicleInfo uses. The two queries bind a pooled
 * RoomSQLiteQuery when the method is called, then read it inside a Callable. A query statement is
 * reused by every subscription and goes back to Room's pool only when its Callable is finalized.
 * Each cursor is closed in a finally block, so a failed read still frees it.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.data.room.entity2.HistoryPositionAddressTuple;
import no.lorlanor.admin.data.room.entity2.HistoryPositionEntity;

/**
 * DAO for the history_position table, which caches the two address lines found for a history
 * position id.
 */
@SuppressWarnings("unchecked")
public final class HistoryPositionDao extends VehicleInfoDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; its bind fills the three placeholders in the order id,
   * addressLine1, addressLine2.
   */
  private final EntityInsertionAdapter<HistoryPositionEntity> __insertionAdapterOfHistoryPositionEntity;

  public HistoryPositionDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryPositionEntity = new EntityInsertionAdapter<HistoryPositionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a write that conflicts with an existing row on a unique constraint
        // overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `history_position` (`id`,`addressLine1`,`addressLine2`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryPositionEntity value) {
        // Values go straight from the getters with no null check, unlike the id binding in the
        // query methods below.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getAddressLine1());
        stmt.bindString(3, value.getAddressLine2());
      }
    };
  }

  @Override
  public Single<Long> insertVehicleInfo(final HistoryPositionEntity vehicleInfoEntity) {
    // fromCallable defers the write until subscription, and each new subscription runs the insert
    // again.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs in its own transaction: if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
          // Emits the SQLite row id of the written row.
          final Long _result = __insertionAdapterOfHistoryPositionEntity.insertAndReturnId(vehicleInfoEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Rows for the given ids; ids with no row are left out. One placeholder per id.
   */
  @Override
  public Single<List<HistoryPositionEntity>> observeVehicleInfos(final List<String> vehicleIds) {
    // The SQL is sized to the list: for ids ["a", "b"] it becomes SELECT * FROM history_position
    // WHERE id IN (?,?), with "a" bound at index 1 and "b" at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM history_position WHERE id IN (");
    final int _inputSize = vehicleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : vehicleIds) {
      // A null id binds NULL, which matches no row because a comparison with NULL is never true in
      // SQL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The ids are bound now, when the method is called, so later changes to the list do not reach
    // the query.
    return RxRoom.createSingle(new Callable<List<HistoryPositionEntity>>() {
      @Override
      public List<HistoryPositionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final List<HistoryPositionEntity> _result = new ArrayList<HistoryPositionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new HistoryPositionEntity(_cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfAddressLine1), _cursor.getString(_cursorIndexOfAddressLine2)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is shared by every run of this Single and returns to Room's pool only
      // when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Completes empty when the id has no row, so callers can fall back with defaultIfEmpty.
   */
  @Override
  public Maybe<HistoryPositionAddressTuple> getVehicleSettings(final String vehicleId) {
    // Only the two address columns are selected, so they are read by position: 0 is addressLine1
    // and 1 is addressLine2.
    final String _sql = "SELECT addressLine1, addressLine2 FROM history_position WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (vehicleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, vehicleId);
    }
    // Maybe.fromCallable runs the query again on each subscription, on the subscribing thread.
    return Maybe.fromCallable(new Callable<HistoryPositionAddressTuple>() {
      @Override
      public HistoryPositionAddressTuple call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HistoryPositionAddressTuple _result;
          // Only the first matching row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            // A NULL column is read as null, so a row that exists can still yield a tuple with
            // null address lines.
            final String _tmpAddressLine1 = _cursor.isNull(0) ? null : _cursor.getString(0);
            final String _tmpAddressLine2 = _cursor.isNull(1) ? null : _cursor.getString(1);
            _result = new HistoryPositionAddressTuple(_tmpAddressLine1, _tmpAddressLine2);
          } else {
            _result = null;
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
}
