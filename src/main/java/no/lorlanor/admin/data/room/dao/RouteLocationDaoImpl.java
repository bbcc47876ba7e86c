/*
 * Stores and reads map route points in the route_locations table through Room. Points are written
 * as one batch inside a single transaction. Each entity is bound column by column, and its
 * position and dates are turned into text and numbers by the two converters. Reads turn rows back
 * into entities through the same converters. The count is a one-shot Single. The list query is a
 * Flowable that Room re-runs whenever route_locations changes, so a subscriber keeps getting fresh
 * lists for one trip until it disposes.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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

import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.converters.LatLngConverter;
import no.lorlanor.admin.data.room.trip.RouteLocationEntity;

@SuppressWarnings("unchecked")
public final class RouteLocationDaoImpl extends CounterDao {
    /**
     * The Room database that every query and transaction here goes through; the insertion adapter
     * and the Flowable's change tracking use it too.
     */
    private final RoomDatabase database;

    /**
     * Binds one RouteLocationEntity to the seven placeholders of the insert; Room keeps the
     * compiled statement and reuses it across calls.
     */
    private final EntityInsertionAdapter<RouteLocationEntity> insertionAdapter;

    /**
     * Turns a LatLng into the text stored in the latLng column and back again; one instance serves
     * both the binding and the row reading.
     */
    private final LatLngConverter latLngConverter = new LatLngConverter();

    /**
     * Turns a Date into the Long stored in timestamp and updatedOn and back again; its result is
     * checked for null before binding, so a null result is stored as SQL NULL.
     */
    private final DateConverter dateConverter = new DateConverter();

    public RouteLocationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<RouteLocationEntity>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips any row that breaks one of the table's constraints and raises no
                // error, so re-sending points that are already stored neither fails the batch nor
                // overwrites them.
                return "INSERT OR IGNORE INTO `route_locations` (`id`,`trip_id`,`latLng`,`speed`,`course`,`timestamp`,`updatedOn`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RouteLocationEntity value) {
                // Placeholders 1 to 7 follow the column list above. Each nullable value is bound
                // as SQL NULL through bindNull, because bindString and the other bind methods need
                // a real value.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getTripId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTripId());
                }
                final String _tmp;
                // The converter's text is what gets stored, not the LatLng itself; a null result
                // goes in as NULL.
                _tmp = latLngConverter.fromLatLng(value.getLatLng());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getSpeed() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, value.getSpeed());
                }
                if (value.getCourse() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, value.getCourse());
                }
                final Long _tmp_1;
                _tmp_1 = dateConverter.toTimestamp(value.getTimestamp());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                final Long _tmp_2;
                _tmp_2 = dateConverter.toTimestamp(value.getUpdatedOn());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
            }
        };
        // Delete-all statement; created but not kept
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM route_locations";
                return _query;
            }
        };
    }

    @Override
    public Single<Integer> countCounters(final String tripId) {
        final String _sql = "SELECT COUNT(*) from route_locations WHERE trip_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null tripId is bound as SQL NULL, and trip_id = NULL is never true in SQL, so such a
        // call counts 0.
        if (tripId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tripId);
        }
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) returns one row, and its first column is read as an int; a NULL
                    // value or a missing row leaves _result null.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a missing value is turned into an
                    // EmptyResultSetException that reaches the subscriber as an error.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is handed back only when this callable is garbage collected,
            // because later subscriptions still need it bound.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<RouteLocationEntity>> observeCounters(final String tripId) {
        final String _sql = "SELECT `route_locations`.`id` AS `id`, `route_locations`.`trip_id` AS `trip_id`, `route_locations`.`latLng` AS `latLng`, `route_locations`.`speed` AS `speed`, `route_locations`.`course` AS `course`, `route_locations`.`timestamp` AS `timestamp`, `route_locations`.`updatedOn` AS `updatedOn` FROM route_locations WHERE trip_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tripId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tripId);
        }
        return RxRoom.createFlowable(database, false, new String[]{"route_locations"}, new Callable<List<RouteLocationEntity>>() {
            @Override
            public List<RouteLocationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up once per query by the aliases in the SELECT, so
                    // the row loop reads by position; a missing alias makes this throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
                    final int _cursorIndexOfLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "latLng");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
                    // The list is sized to the row count up front and stays empty if no row
                    // matches.
                    final List<RouteLocationEntity> _result = new ArrayList<RouteLocationEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RouteLocationEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTripId;
                        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                        final LatLng _tmpLatLng;
                        final String _tmp;
                        // getString returns null for a NULL column, and that null is passed to the
                        // converter unchanged.
                        _tmp = _cursor.getString(_cursorIndexOfLatLng);
                        _tmpLatLng = latLngConverter.toLatLng(_tmp);
                        final Double _tmpSpeed;
                        // Speed and course are boxed and checked with isNull first, so a NULL
                        // column stays null instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfSpeed)) {
                            _tmpSpeed = null;
                        } else {
                            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                        }
                        final Float _tmpCourse;
                        if (_cursor.isNull(_cursorIndexOfCourse)) {
                            _tmpCourse = null;
                        } else {
                            // Course is read with getFloat although it was bound as a double, so
                            // the value comes back at float precision.
                            _tmpCourse = _cursor.getFloat(_cursorIndexOfCourse);
                        }
                        final Date _tmpTimestamp;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = dateConverter.fromTimestamp(_tmp_1);
                        final Date _tmpUpdatedOn;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        }
                        _tmpUpdatedOn = dateConverter.fromTimestamp(_tmp_2);
                        // The argument order must match the RouteLocationEntity constructor: id,
                        // trip, position, speed, course, timestamp, updatedOn.
                        _item = new RouteLocationEntity(_tmpId,_tmpTripId,_tmpLatLng,_tmpSpeed,_tmpCourse,_tmpTimestamp,_tmpUpdatedOn);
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

    @Override
    public void insertCounters(final List<RouteLocationEntity> routeLocations) {
        // setTransactionSuccessful() is reached only when insertionAdapter.insert(routeLocations) returns normally.
        // endTransaction() in the finally block runs on both success and failure. All entities go
        // through this one adapter call inside that block.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An empty list commits a transaction that writes no rows. Given points A, B and C
            // where B conflicts with a stored row, A and C are written, B is skipped, and the
            // batch still commits.
            insertionAdapter.insert(routeLocations);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
