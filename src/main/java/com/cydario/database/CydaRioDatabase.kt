package com.cydario.database

import com.cydario.database.bots.BotDao
import app.room.a0_2

/**
 * Main Room database definition
 */
abstract class CydaRioDatabase : a0_2() {
    /**
     * Implemented in CydaRioDatabase_Impl, which builds one DAO lazily.
     */
    abstract fun botDao(): BotDao
}
