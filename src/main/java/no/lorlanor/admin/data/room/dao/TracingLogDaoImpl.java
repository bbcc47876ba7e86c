/*
 * Keeps tracing log entries in the tracing_log table. insertConfig writes one entry at a time, and
 * getConfigs returns every stored row once per subscription. countConfigs deletes the row with a
 * given id and reports how many rows it removed. Both writes use a transaction, and the delete
 * reuses one compiled statement that must be acquired, bound and released around each use. Dates
 * pass through DateConverter as Long values in both directions.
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.tracinglog.TracingLogEntity;

@SuppressWarnings("unchecked")
public final class TracingLogDaoImpl extends ConfigDao {
    private final RoomDatabase database;

    /**
     * Binds the log id, activity type, text and converted date to the four placeholders of the
     * insert.
     */
    private final EntityInsertionAdapter<TracingLogEntity> insertionAdapter;

    /**
     * One compiled DELETE by id, shared across calls; countConfigs takes it with acquire() and
     * must give it back with release().
     */
    private final SharedSQLiteStatement deleteStatement;

    private final DateConverter dateConverter = new DateConverter();

    public TracingLogDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TracingLogEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any stored row the new one conflicts with and then inserts
                // the new one. nullif(?, 0) turns a log id of 0 into NULL, so an entity whose id
                // is still 0 supplies NULL for id, while an entity with id 12 replaces a stored
                // row that conflicts on id 12.
                return "INSERT OR REPLACE INTO `tracing_log` (`id`,`activityTypeId`,`logText`,`dateTimeOffset`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TracingLogEntity value) {
                // The log id and activity type are primitives, so they are bound directly with no
                // null check; only the text and the date can be NULL.
                statement.bindLong(1, value.getLogId());
                statement.bindLong(2, value.getActivityTypeId());
                if (value.getLogText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLogText());
                }
                final Long _tmp;
                _tmp = dateConverter.toTimestamp(value.getDateTimeOffset());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tracing_log WHERE id= ?";
                return _query;
            }
        };
        // Delete-all statement; created but not kept
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tracing_log";
                return _query;
            }
        };
    }

    @Override
    public Single<Integer> countConfigs(final long id) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared statement is bound with this id on every call. It is handed back
                // through release() in finally, even when executeUpdateDelete() throws, so the next call can take it
                // again.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                database.beginTransaction();
                try {
                    // setTransactionSuccessful() runs only when executeUpdateDelete() returns normally. endTransaction() runs in every
                    // case.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<TracingLogEntity>> getConfigs() {
        final String _sql = "SELECT `tracing_log`.`id` AS `id`, `tracing_log`.`activityTypeId` AS `activityTypeId`, `tracing_log`.`logText` AS `logText`, `tracing_log`.`dateTimeOffset` AS `dateTimeOffset` FROM tracing_log";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<TracingLogEntity>>() {
            @Override
            public List<TracingLogEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfActivityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTypeId");
                    final int _cursorIndexOfLogText = CursorUtil.getColumnIndexOrThrow(_cursor, "logText");
                    final int _cursorIndexOfDateTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeOffset");
                    final List<TracingLogEntity> _result = new ArrayList<TracingLogEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TracingLogEntity _item;
                        final int _tmpActivityTypeId;
                        _tmpActivityTypeId = _cursor.getInt(_cursorIndexOfActivityTypeId);
                        final String _tmpLogText;
                        _tmpLogText = _cursor.getString(_cursorIndexOfLogText);
                        final Date _tmpDateTimeOffset;
                        final Long _tmp;
                        // A NULL date column is passed to the converter as a null Long instead of
                        // 0.
                        if (_cursor.isNull(_cursorIndexOfDateTimeOffset)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDateTimeOffset);
                        }
                        _tmpDateTimeOffset = dateConverter.fromTimestamp(_tmp);
                        // The constructor takes no id, so the stored id is read separately and set
                        // through setLogId; a later insert of the entity then carries that id into
                        // the replace rule.
                        _item = new TracingLogEntity(_tmpActivityTypeId,_tmpLogText,_tmpDateTimeOffset);
                        final long _tmpLogId;
                        _tmpLogId = _cursor.getLong(_cursorIndexOfId);
                        _item.setLogId(_tmpLogId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is handed back only when this callable is collected, because each
            // subscription runs call() with it again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertConfig(final TracingLogEntity tracingLog) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(tracingLog);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
