/*
 * Persists filters in the filters table through Room and reads them back as FilterEntity lists.
 * FilterType values are stored as strings and dates as Long timestamps, converted by the two
 * converter fields on every write and read. Blocking methods run on the caller's thread, each in
 * its own transaction. saveFilter, deleteFilter and deleteDepartmentFilters instead return a
 * Completable whose work runs only once it is subscribed. The inherited combined updates are
 * wrapped here in one outer transaction, so the writes they make commit or roll back together.
 * getFilters reads once, while observeFilters reruns the same shared row mapping each time the
 * table changes.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.converters.FilterTypeConverter;
import no.lorlanor.admin.data.room.filter.FilterEntity;
import no.lorlanor.admin.filter.FilterType;

/**
 * DAO for the filters table. A filter's id is its type name joined with its value, so saving the
 * same filter twice keeps one row.
 */
@SuppressWarnings("unchecked")
public final class FilterDao2 extends StateFilterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FilterEntity> __insertionAdapterOfFilterEntity;

  private final EntityDeletionOrUpdateAdapter<FilterEntity> __deletionAdapterOfFilterEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final FilterTypeConverter __filterTypeConverter = new FilterTypeConverter();

  private final DateConverter __dateConverter = new DateConverter();

  public FilterDao2(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE keys on id, so saving a filter whose id is already stored overwrites its
    // type, value and updatedOn instead of failing.
    this.__insertionAdapterOfFilterEntity = new EntityInsertionAdapter<FilterEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `filters` (`id`,`filterType`,`filterValue`,`updatedOn`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
        // Id, type and value are bound without null checks, so they must be non-null; Android's
        // bindString rejects null with an IllegalArgumentException.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, __filterTypeConverter.fromFilterType(value.getFilterType()));
        stmt.bindString(3, value.getFilterValue());
        // Only updatedOn may be null; a null date is stored as NULL.
        final Long _tmp = __dateConverter.toTimestamp(value.getUpdatedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    // Matches on id alone, so the entity's other fields do not affect which row is removed; an id
    // that is not stored deletes nothing.
    this.__deletionAdapterOfFilterEntity = new EntityDeletionOrUpdateAdapter<FilterEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `filters` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM filters WHERE filterType = ?";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM filters";
      }
    };
  }

  @Override
  public void insertFilters(final List<FilterEntity> filters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity of the list is inserted in one transaction, so a failure partway leaves none
      // of them saved.
      __insertionAdapterOfFilterEntity.insert(filters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFilter(final FilterEntity filter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterEntity.insert(filter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable saveFilter(final FilterEntity filter) {
    // Nothing runs until the Completable is subscribed, and then it runs on the subscribing
    // thread; each new subscription repeats the insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFilterEntity.insert(filter);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteFilter(final FilterEntity filter) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFilterEntity.handle(filter);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAllVehiclesFilter(final FilterType type) {
    // This and deleteEquipmentAllFilterType both remove every row of the given type through the
    // same shared statement.
    deleteByType(type);
  }

  @Override
  public void deleteEquipmentAllFilterType(final FilterType type) {
    deleteByType(type);
  }

  @Override
  public Completable deleteDepartmentFilters(final FilterType type) {
    // Deferred like saveFilter: the delete by type runs only on subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        deleteByType(type);
        return null;
      }
    });
  }

  private void deleteByType(final FilterType type) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally after
    // endTransaction, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    _stmt.bindString(1, __filterTypeConverter.fromFilterType(type));
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public void deleteAllVehicleStatesFilters(final List<? extends FilterType> types) {
    deleteByTypes(types);
  }

  @Override
  public void deleteAnySelectedEquipmentFilterTypes(final List<? extends FilterType> types) {
    deleteByTypes(types);
  }

  /**
   * One placeholder per type, so the statement is built for each call and not shared.
   */
  private void deleteByTypes(final List<? extends FilterType> types) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM filters WHERE filterType IN (");
    // For types [A, B] this builds IN (?,?) and binds both converted names in order; an empty list
    // gives IN (), which SQLite accepts and which deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, types.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (FilterType _item : types) {
      _stmt.bindString(_argIndex, __filterTypeConverter.fromFilterType(_item));
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllFilters() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * The inherited steps (insert one kind, delete the other) commit together.
   */
  @Override
  public void setEquipmentAllFilter() {
    __db.beginTransaction();
    try {
      super.setEquipmentAllFilter();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setVehiclesAllFilter() {
    __db.beginTransaction();
    try {
      super.setVehiclesAllFilter();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setEquipmentStateFilter(final FilterType type) {
    // Same outer transaction as setEquipmentAllFilter: if the inherited step throws,
    // setTransactionSuccessful is skipped and endTransaction undoes all its writes.
    __db.beginTransaction();
    try {
      super.setEquipmentStateFilter(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setVehicleStateFilter(final FilterType type) {
    __db.beginTransaction();
    try {
      super.setVehicleStateFilter(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceFilters(final List<FilterEntity> tempFilters) {
    // Wraps the inherited replacement in one transaction, so its writes commit as one and a throw
    // rolls all of them back.
    __db.beginTransaction();
    try {
      super.replaceFilters(tempFilters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the stored filters once and completes; an empty table gives an empty list.
   */
  @Override
  public Maybe<List<FilterEntity>> getFilters() {
    final String _sql = "SELECT * FROM filters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A non-empty or empty table both yield a list, so this Maybe always succeeds with a value and
    // never completes empty.
    return Maybe.fromCallable(new Callable<List<FilterEntity>>() {
      @Override
      public List<FilterEntity> call() throws Exception {
        return readFilters(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FilterEntity>> observeFilters() {
    final String _sql = "SELECT * FROM filters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns readFilters on each change Room reports for the filters table, reusing the one
    // acquired query; false keeps the read outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"filters"}, new Callable<List<FilterEntity>>() {
      @Override
      public List<FilterEntity> call() throws Exception {
        return readFilters(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<FilterEntity> readFilters(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, and the finally still closes the
      // cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
      final int _cursorIndexOfFilterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "filterValue");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
      final List<FilterEntity> _result = new ArrayList<FilterEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId = _cursor.getString(_cursorIndexOfId);
        // Turns the stored string back into a FilterType with the same converter used on writes.
        final FilterType _tmpFilterType = __filterTypeConverter.toFilterType(_cursor.getString(_cursorIndexOfFilterType));
        final String _tmpFilterValue = _cursor.getString(_cursorIndexOfFilterValue);
        // Checked before getLong, which reads NULL as 0, so a missing date stays null rather than
        // becoming timestamp 0.
        final Long _tmp = _cursor.isNull(_cursorIndexOfUpdatedOn) ? null : _cursor.getLong(_cursorIndexOfUpdatedOn);
        final Date _tmpUpdatedOn = __dateConverter.fromTimestamp(_tmp);
        _result.add(new FilterEntity(_tmpId, _tmpFilterType, _tmpFilterValue, _tmpUpdatedOn));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
