/*
 * Decodes a whole byte array into a Bitmap, returning null and logging the error when decoding
 * throws, or null when the data cannot be decoded.
 */
package com.cydario.utils_ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cydario.logging.Log2

object BitmapLoader {
    fun decode(byteArray: ByteArray): Bitmap? {
        return try {
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } catch (e: Exception) {
            Log2.errorWithThrowable("BitmapLoader", e, "Error while loading bitmap from webp")
            null
        }
    }
}
