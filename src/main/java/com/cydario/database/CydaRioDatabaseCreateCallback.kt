/*
 * Writes a debug message to Log2 when Room first creates the database, after the base class's own
 * onCreate has run.
 */
package com.cydario.database

import com.cydario.logging.Log2
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback invoked when the database is created.
 */
class CydaRioDatabaseCreateCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        Log2.debug("CydaRioDatabase", "Room chess database created")
    }
}
