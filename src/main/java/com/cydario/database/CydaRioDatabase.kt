package com.cydario.database

import com.cydario.database.bots.BotDao
import androidx.room.RoomDatabase

/**
 * Main Room database definition
 */
abstract class CydaRioDatabase : RoomDatabase() {
    /**
     * Implemented in CydaRioDatabase_Impl, which builds one DAO lazily.
     */
    abstract fun botDao(): BotDao
}
