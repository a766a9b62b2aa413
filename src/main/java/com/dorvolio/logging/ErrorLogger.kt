package com.dorvolio.logging

import java.io.IOException

object ErrorLogger {
    private val logger = LoggerHolder.instance

    @JvmStatic
    fun logError(e: IOException, msg: String) {
        // Only the priority and the logger are resolved; nothing is written.
        LogPriority.ERROR
        logger
    }
}
