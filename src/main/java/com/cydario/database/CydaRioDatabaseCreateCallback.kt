package com.cydario.database

import com.cydario.logging.Log2
import g6.b_2
import app.room.a0_2

/**
 * Callback invoked when the database is created.
 */
class CydaRioDatabaseCreateCallback : a0_2.b_2() {
    /**
     * super runs first so base behaviour happens before logging.
     */
    override fun a(db: b_2) {
        super.a(db)
        Log2.debug(tag = "CydaRioDatabase", message = "Room chess database created")
    }
}
