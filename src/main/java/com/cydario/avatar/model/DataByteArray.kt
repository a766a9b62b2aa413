/*
 * Wraps a byte array so that equality and hashing follow its contents rather than array identity.
 * This lets it sit in data classes, sets and map keys.
 */
package com.cydario.avatar.model

class DataByteArray(val data: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DataByteArray

        // The size check is a quick exit before the full content comparison.
        if (data.size != other.data.size) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    override fun toString(): String {
        return "DataByteArray(date=${data.size} bytes)"
    }

    companion object {
        /**
         * A shared zero-length instance.
         */
        val EMPTY = DataByteArray(ByteArray(0))
    }
}
