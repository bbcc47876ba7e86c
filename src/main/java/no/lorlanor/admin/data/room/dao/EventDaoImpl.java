/*
 * Reads and writes the recent_searches table through Room, mapping each row to a
 * RecentSearchEntity of query text and update date. Writes run on the caller's thread, each inside
 * its own transaction. Each delete reuses one shared compiled statement, acquired before the write
 * and released after it. observeEvents instead gives Room a query that reruns whenever the table
 * changes, so subscribers see inserts and deletes without asking again. Dates cross the table as
 * Long timestamps through one DateConverter, which the write and read paths share.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.recentsearch.RecentSearchEntity;

/**
 * DAO for the recent_searches table. The query text is the primary key, so searching the same text
 * again replaces its row and moves it to the top.
 */
@SuppressWarnings("unchecked")
public final class EventDaoImpl extends EventDao {
    private final RoomDatabase __db;

    /**
     * Binds one entity to the INSERT OR REPLACE below; when a row with the same query already
     * exists, it is replaced, which also rewrites its updatedOn.
     */
    private final EntityInsertionAdapter<RecentSearchEntity> __insertionAdapterOfRecentSearchEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByRowId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByQuery;

    private final DateConverter __dateConverter = new DateConverter();

    public EventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentSearchEntity = new EntityInsertionAdapter<RecentSearchEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recent_searches` (`query`,`updatedOn`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentSearchEntity value) {
                if (value.getQuery() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuery());
                }
                // A null date converts to a null timestamp and is stored as NULL; observeEvents
                // reads that NULL back as a null date.
                final Long _tmp = __dateConverter.toTimestamp(value.getUpdatedOn());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_searches";
            }
        };
        // The repository removes one search by its id; the table has no id column, so SQLite's rowid
        // is that id.
        this.__preparedStmtOfDeleteByRowId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_searches WHERE rowid = ?";
            }
        };
        this.__preparedStmtOfDeleteByQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_searches WHERE `query` = ?";
            }
        };
    }

    @Override
    public void insertEvent(final RecentSearchEntity recentSearchEntity) {
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecentSearchEntity.insert(recentSearchEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllEvents() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and given back in finally, after
        // endTransaction, so it returns even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteEventsBefore(final int timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRowId.acquire();
        // A value that matches no rowid deletes nothing and does not fail.
        _stmt.bindLong(1, timestamp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByRowId.release(_stmt);
        }
    }

    @Override
    public void deleteEventsByVehicle(final String vehicleId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByQuery.acquire();
        // A null argument binds NULL, and because `query` = NULL is never true in SQL, the call
        // then deletes no row.
        if (vehicleId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, vehicleId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByQuery.release(_stmt);
        }
    }

    /**
     * Newest first, at most maxItems rows; emits again whenever recent_searches changes.
     */
    @Override
    public Flowable<List<RecentSearchEntity>> observeEvents(final int maxItems) {
        // With 8 stored searches and maxItems 5, the list holds the 5 newest; 0 gives an empty
        // list, and in SQLite a negative LIMIT removes the bound.
        final String _sql = "SELECT * FROM recent_searches ORDER BY updatedOn DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, maxItems);
        // The callable reruns on each change Room reports for recent_searches, reusing the one
        // bound _statement; false keeps the read outside a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"recent_searches"}, new Callable<List<RecentSearchEntity>>() {
            @Override
            public List<RecentSearchEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
                    // Presized to the row count, so adding rows never grows the list.
                    final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                        // getLong reads NULL as 0, so this check keeps a missing date null instead
                        // of turning it into timestamp 0.
                        final Long _tmp = _cursor.isNull(_cursorIndexOfUpdatedOn) ? null : _cursor.getLong(_cursorIndexOfUpdatedOn);
                        final Date _tmpUpdatedOn = __dateConverter.fromTimestamp(_tmp);
                        _result.add(new RecentSearchEntity(_tmpQuery, _tmpUpdatedOn));
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when getColumnIndexOrThrow
                    // throws for a missing column.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to Room's pool only when the callable is collected, because
                // every rerun of the Flowable needs it still bound.
                _statement.release();
            }
        });
    }
}
