/*
 * Room database exposing the levels DAO, built lazily and shared as a single instance through a
 * volatile static field.
 */
package com.cydario.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

public abstract class CydaRioDatabase extends RoomDatabase {
    private static final String DB_NAME = "cydario-levels.db";
    private static volatile CydaRioDatabase instance;

    @NotNull
    public abstract LevelsDao levelsDao();

    /** One database per process, opened through Room's generated CydaRioDatabase_Impl. */
    @NotNull
    public static CydaRioDatabase getInstance(@NotNull Context context) {
        // Double-checked locking: the outer check skips the lock once the database exists. The
        // inner check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (CydaRioDatabase.class) {
                if (instance == null) {
                    // Passing the application context means a short-lived Context given by the
                    // caller is not kept alive by the static instance.
                    instance = Room.databaseBuilder(context.getApplicationContext(), CydaRioDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
