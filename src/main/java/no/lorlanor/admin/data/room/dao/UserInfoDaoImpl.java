/*
 * Holds user profile rows in the user_info table, of which the read side exposes at most one.
 * insert() writes or replaces a row and emits the row id SQLite reports. deleteAll() empties the
 * table right away on the calling thread. getAll() streams the first row as a list. Because getAll
 * is a Flowable tied to user_info, an insert or deleteAll through this database makes it emit
 * again, so observers see a new list after each change.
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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.lorlanor.admin.data.room.userinfo.UserInfoEntity;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl extends UserInfoDao {
    private final RoomDatabase database;

    /**
     * Binds the id and seven text fields to the eight placeholders; any of the text fields may be
     * bound as NULL.
     */
    private final EntityInsertionAdapter<UserInfoEntity> insertionAdapter;

    /**
     * One compiled statement that empties user_info, reused by deleteAll through acquire and
     * release.
     */
    private final SharedSQLiteStatement deleteStatement;

    public UserInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<UserInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes a stored row that conflicts with the new one under the
                // table's constraints and then inserts the new one, so two clashing inserts leave
                // one row holding the later values.
                return "INSERT OR REPLACE INTO `user_info` (`id`,`username`,`name`,`locale`,`countryCode`,`email`,`phoneNumber`,`sub`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserInfoEntity value) {
                // The id is bound as a plain long with no nullif, so an id of 0 is stored as 0.
                statement.bindLong(1, value.getId());
                if (value.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUsername());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getLocale() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLocale());
                }
                if (value.getCountryCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCountryCode());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getEmail());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPhoneNumber());
                }
                if (value.getSub() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getSub());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_info";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // assertNotSuspendingTransaction() is called before the statement is taken. setTransactionSuccessful() runs only if executeUpdateDelete()
        // returns normally. The finally block always calls endTransaction() and then hands the
        // statement back through release().
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<UserInfoEntity>> getAll() {
        final String _sql = "SELECT `user_info`.`id` AS `id`, `user_info`.`username` AS `username`, `user_info`.`name` AS `name`, `user_info`.`locale` AS `locale`, `user_info`.`countryCode` AS `countryCode`, `user_info`.`email` AS `email`, `user_info`.`phoneNumber` AS `phoneNumber`, `user_info`.`sub` AS `sub` FROM user_info LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(database, false, new String[]{"user_info"}, new Callable<List<UserInfoEntity>>() {
            @Override
            public List<UserInfoEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    final int _cursorIndexOfSub = CursorUtil.getColumnIndexOrThrow(_cursor, "sub");
                    final List<UserInfoEntity> _result = new ArrayList<UserInfoEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final UserInfoEntity _item;
                        final int _tmpId;
                        // The id column is read as an int to match the entity constructor,
                        // although insert binds it with bindLong.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpUsername;
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLocale;
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpSub;
                        _tmpSub = _cursor.getString(_cursorIndexOfSub);
                        // The argument order follows the constructor: id, username, name, locale,
                        // country code, email, phone number, sub.
                        _item = new UserInfoEntity(_tmpId,_tmpUsername,_tmpName,_tmpLocale,_tmpCountryCode,_tmpEmail,_tmpPhoneNumber,_tmpSub);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is collected, because every
            // re-run of the Flowable uses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * All database work sits inside call(), so nothing is written when insert() itself returns,
     * only when the callable runs. Unlike deleteAll, call() does not call assertNotSuspendingTransaction() first.
     */
    @Override
    public Single<Long> insert(final UserInfoEntity userInfo) {
        // Each subscription runs the insert again in a new transaction.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only if insertAndReturnId(userInfo) returns normally. The Long it
                    // gives is returned unchanged.
                    final Long _result = insertionAdapter.insertAndReturnId(userInfo);
                    database.setTransactionSuccessful();
                    // This line is reached only after the commit is marked. An insert that throws
                    // instead ends the transaction unmarked, so it rolls back, and the exception
                    // reaches the subscriber as the Single's error.
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }
}
