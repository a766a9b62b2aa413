/*
 * Copies a named opening book from assets into a subfolder of app storage, naming the copy by the
 * SHA-256 hex of the asset's bytes, so a changed asset yields a new file. Each name's hash is
 * cached in memory for this object's life, and the method is synchronized, so callers don't race
 * on the cache or the copy.
 */
package com.cydario.compengine.android

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import okio.HashingSink
import okio.blackholeSink
import okio.buffer
import okio.sink
import okio.source

/**
 * Resolves a named opening book from assets into app storage once.
 */
class OpeningBookStore(
    private val context: Context,
) {

    private val booksDir = File(context.filesDir, "opening_books")
    private val bookCache = LinkedHashMap<String, String>()

    @Synchronized
    fun findBookFile(bookName: String): File? {
        if (!booksDir.exists() && !booksDir.mkdirs()) {
            throw IllegalStateException("Failed to create opening books dir at ${booksDir.absolutePath}")
        }
        return try {
            // The stored file name is derived from the asset's content.
            val cachedName = bookCache.getOrPut(bookName) {
                // The first lookup of a name reads the asset twice, once here to hash it and once
                // below to copy it.
                HashingSink.sha256(blackholeSink()).use { contentSink ->
                    context.assets.open("${bookName.lowercase()}.bin").source().buffer().use { input ->
                        input.readAll(contentSink)
                    }
                    contentSink.hash.hex()
                }
            }
            val file = File(booksDir, "$cachedName.bin")
            if (!file.exists()) {
                FileOutputStream(file, false).sink().use { output ->
                    context.assets.open("${bookName.lowercase()}.bin").source().buffer().use { input ->
                        input.readAll(output)
                    }
                }
            }
            file
        } catch (e: FileNotFoundException) {
            // If the asset is missing, this returns a file already stored under the lowercased
            // name, or null if there is none.
            val file = File(booksDir, "${bookName.lowercase()}.bin")
            file.takeIf(File::exists)
        }
    }
}
