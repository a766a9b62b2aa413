/*
 * Unbounded in-memory map from a string key to bytes. set overwrites any existing entry, and get
 * returns null when the key is missing.
 */
package com.cydario.avatar.model

internal class ByteArrayCache {
    private val bytes = LinkedHashMap<String, ByteArray>()

    fun clear() {
        bytes.clear()
    }

    operator fun get(key: String): ByteArray? = bytes[key]
    operator fun set(key: String, value: ByteArray) {
        bytes[key] = value
    }
}
