package com.cydario.logging

/**
 * Debug-level log line through [Log2].
 */
fun logDebug(tag: String, message: String) {
    Log2.debug(tag, message)
}
