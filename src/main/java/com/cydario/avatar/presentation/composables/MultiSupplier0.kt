/*
 * Supplier whose kind picks what invoke produces from data: kind 0 builds a disk cache in the
 * persistent "board_pieces" directory, kind 1 runs data as a lambda and returns Unit, and other
 * kinds call m on data.
 */
package com.cydario.avatar.presentation.composables

import android.content.Context
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.cache.FileManager
import com.cydario.utils.cache.FileManagerDiskCache
import java.io.File

class MultiSupplier0(
    @JvmField val kind: Int,
    @JvmField val data: Any
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = data as Context?
            val file: File = FileManager(context!!).directory("board_pieces", CacheMode.Persistent)
            FileManagerDiskCache(file)
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (data as () -> Unit).invoke()
        }
        else -> {
            (data as j0.n1_2).m()
        }
    }
}
