/*
 * Implements UserDao on top of a RoomDatabase. The constructor builds one insertion adapter and
 * one reusable statement holder per write query. Each write method acquires its statement, binds
 * its arguments, runs it inside a database transaction and then releases the statement. getUser
 * instead returns LiveData whose Callable re-reads the first user row each time the database's
 * invalidation tracker reports a change to the user table while the LiveData is observed. Apart
 * from insert, every write statement lacks a WHERE clause, so it affects every row.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import shared.model.UserEntity;

import java.util.concurrent.Callable;

@SuppressWarnings({"CastToIncompatibleInterface", "deprecation"})
public final class UserDaoImpl implements UserDao {

    // Every statement is compiled against this database. Its transaction methods wrap each write,
    // and its invalidation tracker drives the LiveData from getUser.
    public final RoomDatabase __db;

    // Writes a whole UserEntity with INSERT OR REPLACE, so a row that collides on a unique key is
    // replaced instead of raising a conflict.
    public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    // Each SharedSQLiteStatement caches one compiled statement. acquire hands out the cached one
    // when it is free and builds a new one when it is busy. release gives it back, so every method
    // below must release exactly what it acquired.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfUpdatePhoto;

    public final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

    public final SharedSQLiteStatement __preparedStmtOfUpdateAuthenticationName;

    public final SharedSQLiteStatement __preparedStmtOfUpdateAuthenticationState;

    public final SharedSQLiteStatement __preparedStmtOfUpdateSex;

    public final SharedSQLiteStatement __preparedStmtOfUpdateBirthdate;

    // Takes eight placeholders whose order is fixed by the SQL text in the constructor;
    // updateProfile binds by that order.
    public final SharedSQLiteStatement __preparedStmtOfUpdateProfile;

    public final SharedSQLiteStatement __preparedStmtOfUpdateIdNumber;

    // Only builds the adapter and the statement holders here. The SQL returned by each createQuery
    // is compiled later, when a statement is first acquired.
    public UserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // Has fourteen placeholders in the listed column order. idNumber is not among
                // them, so this insert never writes that column.
                return "INSERT OR REPLACE INTO `user` (`dbKey`,`uuid`,`token`,`phone`,`photo`,`username`,`authentication_name`,`state`,`sex`,`birthdate`,`tokenStartTime`,`tokenStopTime`,`registerTime`,`authentication_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // Bind indexes are 1-based and must match the column list: dbKey goes to 1 and so
                // on up to authentication_state at 14. dbKey is a primitive and is bound directly.
                // Each String field goes through a null check, so a null field reaches its column
                // as SQL NULL.
                stmt.bindLong(1, value.dbKey);
                if (value.uuid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uuid);
                }
                if (value.token == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.token);
                }
                if (value.phone == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.phone);
                }
                if (value.photo == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.photo);
                }
                if (value.username == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.username);
                }
                if (value.authenticationName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.authenticationName);
                }
                if (value.state == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.state);
                }
                if (value.sex == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.sex);
                }
                if (value.birthdate == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.birthdate);
                }
                if (value.tokenStartTime == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.tokenStartTime);
                }
                if (value.tokenStopTime == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.tokenStopTime);
                }
                if (value.registerTime == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.registerTime);
                }
                if (value.authenticationState == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.authenticationState);
                }
            }
        };
        // The update adapter is built but not kept.
        new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user` SET `dbKey` = ?,`uuid` = ?,`token` = ?,`phone` = ?,`photo` = ?,`username` = ?,`authentication_name` = ?,`state` = ?,`sex` = ?,`birthdate` = ?,`tokenStartTime` = ?,`tokenStopTime` = ?,`registerTime` = ?,`authentication_state` = ? WHERE `dbKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                stmt.bindLong(1, value.dbKey);
                if (value.uuid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uuid);
                }
                if (value.token == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.token);
                }
                if (value.phone == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.phone);
                }
                if (value.photo == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.photo);
                }
                if (value.username == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.username);
                }
                if (value.authenticationName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.authenticationName);
                }
                if (value.state == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.state);
                }
                if (value.sex == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.sex);
                }
                if (value.birthdate == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.birthdate);
                }
                if (value.tokenStartTime == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.tokenStartTime);
                }
                if (value.tokenStopTime == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.tokenStopTime);
                }
                if (value.registerTime == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.registerTime);
                }
                if (value.authenticationState == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.authenticationState);
                }
                stmt.bindLong(15, value.dbKey);
            }
        };
        // Has no arguments to bind; WHERE 1=1 matches every row, so running it empties the table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user WHERE 1=1";
                return _query;
            }
        };
        // Each single-placeholder update from here on has no WHERE clause, so binding one value
        // sets that column on every row at once.
        this.__preparedStmtOfUpdatePhoto = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET photo = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUsername = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET username = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAuthenticationName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET authentication_name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAuthenticationState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET authentication_state = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET sex = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateBirthdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user SET birthdate = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run birthdate, authentication_state, phone, sex, photo, state,
                // username, authentication_name, which is the same order as the updateProfile
                // parameters.
                final String _query = "UPDATE user SET birthdate = ?, authentication_state = ?, phone = ?, sex = ?, photo = ?, state = ?, username = ?, authentication_name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIdNumber = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This is the only statement in the class that writes idNumber, which getUser
                // reads back.
                return "UPDATE user SET idNumber = ?";
            }
        };
    }

    @Override
    public void insert(final UserEntity user) {
        // Room does not allow a blocking DAO call inside a suspending transaction, and this check
        // throws before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserEntity.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction and given back in finally after
        // endTransaction, so it returns to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned here is discarded, and deleting from an empty table
            // simply affects zero rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void updatePhoto(final String photo) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhoto.acquire();
        // A null photo is bound as SQL NULL, which clears the column on every row; any other
        // string goes to the single placeholder.
        if (photo == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, photo);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePhoto.release(_stmt);
        }
    }

    // Uses the same acquire, bind, transact, release order as updatePhoto. A caller that arrives
    // while the cached statement is in use gets a fresh statement from acquire rather than sharing
    // the busy one.
    @Override
    public void updateUsername(final String username) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsername.acquire();
        if (username == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, username);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUsername.release(_stmt);
        }
    }

    // Writes the same name into every row in one transaction; a null argument clears the column.
    @Override
    public void updateAuthenticationName(final String authenticationName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAuthenticationName.acquire();
        if (authenticationName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, authenticationName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAuthenticationName.release(_stmt);
        }
    }

    @Override
    public void updateAuthenticationState(final String authenticationState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAuthenticationState.acquire();
        _stmt.bindString(1, authenticationState);
        __db.beginTransaction();
        try {
            // The bound state string is written to every row inside this transaction and rolled
            // back if execution throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAuthenticationState.release(_stmt);
        }
    }

    // Follows the same flow as the other single-column updates, and a null sex is stored as SQL
    // NULL.
    @Override
    public void updateSex(final String sex) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSex.acquire();
        if (sex == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, sex);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSex.release(_stmt);
        }
    }

    // birthdate is stored as text exactly as given; no format is checked anywhere on this path.
    @Override
    public void updateBirthdate(final String birthdate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBirthdate.acquire();
        if (birthdate == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, birthdate);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateBirthdate.release(_stmt);
        }
    }

    @Override
    public void updateProfile(final String birthdate, final String authenticationState,
                              final String phone, final String sex, final String photo,
                              final String state, final String username,
                              final String authenticationName) {
        // Binds all eight values before the transaction and writes them with one UPDATE statement,
        // so a reader sees either the old profile or the new one, never a mix of columns.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfile.acquire();
        // _argIndex is set to a fixed position before each bind, and positions 1 to 8 must keep
        // matching the placeholder order in the SQL. For example, phone is the third parameter, so
        // it is bound at index 3, which is the third placeholder, phone = ?.
        int _argIndex = 1;
        if (birthdate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, birthdate);
        }
        _argIndex = 2;
        if (authenticationState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, authenticationState);
        }
        _argIndex = 3;
        if (phone == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phone);
        }
        _argIndex = 4;
        if (sex == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sex);
        }
        _argIndex = 5;
        if (photo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, photo);
        }
        _argIndex = 6;
        if (state == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, state);
        }
        _argIndex = 7;
        if (username == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, username);
        }
        _argIndex = 8;
        if (authenticationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, authenticationName);
        }
        // The transaction opens only after binding, so a failure during binding leaves no
        // transaction open; the finally block still releases the statement.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProfile.release(_stmt);
        }
    }

    // Uses the same flow as the other single-column updates, and a null idNumber is stored as SQL
    // NULL on every row.
    @Override
    public void updateIdNumber(final String idNumber) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIdNumber.acquire();
        if (idNumber == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, idNumber);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIdNumber.release(_stmt);
        }
    }

    @Override
    public LiveData<UserEntity> getUser() {
        final String _sql = "SELECT * FROM user LIMIT 1";
        // Takes a query with zero bind arguments from Room's shared pool. Every run of the
        // Callable reuses this same object, and it goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing false means the Callable runs without a surrounding transaction, and the string
        // array lists the only table whose changes trigger a re-query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                // maybeCopy is false and no cancellation signal is passed, so the cursor is read
                // in place and the query cannot be cancelled.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. getColumnIndexOrThrow throws IllegalArgumentException if any column,
                    // idNumber included, is missing from the table.
                    final int _cursorIndexOfDbKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dbKey");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfAuthenticationName = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_name");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
                    final int _cursorIndexOfTokenStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenStartTime");
                    final int _cursorIndexOfTokenStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenStopTime");
                    final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
                    final int _cursorIndexOfAuthenticationState = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_state");
                    final int _cursorIndexOfIdNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "idNumber");
                    final UserEntity _result;
                    // An empty table yields null, so observers must handle a null user. When
                    // several rows exist, LIMIT 1 without ORDER BY returns whichever row SQLite
                    // produces first.
                    if (_cursor.moveToFirst()) {
                        // The constructor arguments follow the fourteen insert columns in order.
                        // idNumber is not a constructor argument, so it is assigned to the field
                        // afterwards.
                        _result = new UserEntity(_cursor.getInt(_cursorIndexOfDbKey), _cursor.getString(_cursorIndexOfUuid), _cursor.getString(_cursorIndexOfToken), _cursor.getString(_cursorIndexOfPhone), _cursor.getString(_cursorIndexOfPhoto), _cursor.getString(_cursorIndexOfUsername), _cursor.getString(_cursorIndexOfAuthenticationName), _cursor.getString(_cursorIndexOfState), _cursor.getString(_cursorIndexOfSex), _cursor.getString(_cursorIndexOfBirthdate), _cursor.getString(_cursorIndexOfTokenStartTime), _cursor.getString(_cursorIndexOfTokenStopTime), _cursor.getString(_cursorIndexOfRegisterTime), _cursor.getString(_cursorIndexOfAuthenticationState));
                        _result.idNumber = _cursor.getString(_cursorIndexOfIdNumber);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it even when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query when this Callable is finalized, so the release is tied
                // to garbage collection of the Callable rather than to any LiveData lifecycle
                // event.
                _statement.release();
            }
        });
    }
}
