/*
 * Supplies Room's open helper and invalidation tracker for AppDatabase's single user table. On
 * first creation the helper creates that table and Room's master table stamped with IDENTITY_HASH.
 * On every open it records the database and starts invalidation tracking before registered
 * callbacks run. The same hash is given as both identity and legacy hash, and schema validation
 * always passes, so Room accepts any existing file whose hash matches. clearAllTables empties the
 * table inside a transaction.
 */
package com.dordalia.clothes.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.data.UserDao;

/**
 * Room's implementation of AppDatabase, written by hand for UserDaoImpl (Room finds it by its name).
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Room stores this in its master table on creation and compares it on each open, so changing
     * it makes installed databases fail that check.
     */
    private static final String IDENTITY_HASH = "5b2e8c41d7f03a96e1c4b8d2a7f0e953";

    public volatile UserDao userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; Room calls createAllTables and
        // onCreate for a new file and onOpen every time the file is opened.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // dbKey is the primary key and the only NOT NULL column; every other user field is
                // nullable text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`dbKey` INTEGER NOT NULL, `uuid` TEXT, `token` TEXT, `phone` TEXT, `photo` TEXT, `username` TEXT, `authentication_name` TEXT, `state` TEXT, `sex` TEXT, `birthdate` TEXT, `tokenStartTime` TEXT, `tokenStopTime` TEXT, `registerTime` TEXT, `authentication_state` TEXT, `idNumber` TEXT, PRIMARY KEY(`dbKey`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `user`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set first because internalInitInvalidationTracker works on the
                // opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every existing schema is reported as valid without inspecting its columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; only "user" is tracked, so observers of that table
        // are told when it changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "user");
    }

    @Override
    public void clearAllTables() {
        // Room forbids this on the main thread; the delete runs in a transaction, so it commits
        // entirely or not at all.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `user`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
