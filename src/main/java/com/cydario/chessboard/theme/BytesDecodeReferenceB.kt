/*
 * Wraps BitmapLoader.decode as a function value turning raw bytes into a nullable Bitmap.
 */
package com.cydario.chessboard.theme

import android.graphics.Bitmap
import com.cydario.utils_ui.BitmapLoader

private class BytesDecodeReferenceB : (ByteArray) -> Bitmap? {
    override fun invoke(bytes: ByteArray): Bitmap? = BitmapLoader.decode(bytes)
}
