package com.dordalia.clothes.data.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import shared.model.UserEntity;

/**
 * The app's Room database: one table "user" that holds the signed-in user.
 */
@Database(entities = {UserEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile so a reference set on one thread is seen on others; this class does not assign it.
    public static volatile AppDatabase instance;

    public static AppDatabase buildDatabase(Context context) {
        // Each call builds a new instance over the file "clothes.db".
        return Room.databaseBuilder(context, AppDatabase.class, "clothes.db").build();
    }
}
