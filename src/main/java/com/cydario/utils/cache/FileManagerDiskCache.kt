/*
 * Implements Coil's DiskCache over one flat directory, where each entry is a "<key>.webp" data
 * file plus a "<key>.metadata" file, and the key is sanitized first by replacing unsafe characters
 * with underscores. openEditor claims a sanitized key in activeEditKeys, so only one editor per
 * key can exist at a time. Pending writes sit in ".tmp" siblings, which publishEntry renames into
 * place and removeEntry discards. openSnapshot only opens entries whose data file exists and is
 * non-empty. Size is the sum of the file lengths, and nothing is ever evicted.
 */
package com.cydario.utils.cache

import com.cydario.logging.Log2
import coil3.disk.DiskCache
import java.io.File
import java.util.Collections
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

/**
 * Disk cache that stores entries as files in a directory.
 */
class FileManagerDiskCache(private val destinationDirectory: File) : DiskCache {

    /**
     * Sanitized keys that currently have an open editor; the set is synchronized so concurrent
     * openEditor calls see each other's claims.
     */
    internal val activeEditKeys: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>());
    override val fileSystem: FileSystem
        get() = FileSystem.SYSTEM

    override val directory: Path
        get() = destinationDirectory.toOkioPath()

    /**
     * Counts every file in the directory, including metadata and leftover .tmp files, and gives 0
     * when listFiles returns null because the directory is missing or unreadable.
     */
    override val size: Long
        get() = destinationDirectory.listFiles()?.sumOf { it.length() } ?: 0L

    // Entries are never evicted by size.
    override val maxSize: Long
        get() = Long.MAX_VALUE

    /**
     * Keys that differ only in unsafe characters collide: "a/b" and "a:b" both become "a_b" and
     * share one entry. The result reflects only whether the data file was deleted.
     */
    override fun remove(key: String): Boolean {
        val diskSafeKey = SAFE_KEY_REGEX.replace(key, "_")
        removeEntry(diskSafeKey)
        val removed = webpFileFor(diskSafeKey).delete()
        metadataFileFor(diskSafeKey).delete()
        return removed
    }

    override fun clear() {
        // Only the directory's direct children are deleted, and activeEditKeys is left as it is.
        destinationDirectory.listFiles()?.forEach { it.delete() }
    }

    override fun shutdown() = Unit

    override fun openEditor(key: String): DiskCache.Editor? {
        Log2.debug(TAG, "openEditor $key")
        val diskSafeKey = SAFE_KEY_REGEX.replace(key, "_")
        // Set.add returns false when the key is already claimed, so a second editor for the same
        // entry gets null instead of racing the first one.
        if (!activeEditKeys.add(diskSafeKey)) return null
        // Makes sure the directory exists before the editor creates files in it.
        destinationDirectory.mkdirs()
        return DiskCacheEditor(this, diskSafeKey, key)
    }

    override fun openSnapshot(key: String): DiskCache.Snapshot? {
        Log2.debug(TAG, "openSnapshot $key")
        val diskSafeKey = SAFE_KEY_REGEX.replace(key, "_")
        val webpFile: File = webpFileFor(diskSafeKey)
        if (!webpFile.exists()) return null
        // An empty entry is treated as a miss and dropped together with its metadata.
        if (webpFile.length() == 0L) {
            Log2.debug(TAG, "openSnapshot: discarding empty entry $key")
            webpFile.delete()
            metadataFileFor(diskSafeKey).delete()
            return null
        }
        return DiskCacheSnapshot(this, diskSafeKey, key)
    }

    internal fun webpFileFor(key: String): File = File(destinationDirectory, "$key.webp")

    internal fun metadataFileFor(key: String): File = File(destinationDirectory, "$key.metadata")

    internal fun removeEntry(key: String) {
        tempFileFor(metadataFileFor(key)).delete()
        tempFileFor(webpFileFor(key)).delete()
    }

    internal fun createFileIfMissing(file: File) = with(file) {
        if (!exists()) {
            parentFile?.mkdirs()
            createNewFile()
        }
    }

    /**
     * The metadata is published only after the data file succeeds; otherwise its tmp is deleted,
     * so no metadata survives without its data.
     */
    internal fun publishEntry(key: String) {
        if (publishTempFile(webpFileFor(key))) {
            publishTempFile(metadataFileFor(key))
        } else {
            tempFileFor(metadataFileFor(key)).delete()
        }
    }

    internal companion object {
        const val TAG = "FileManagerDiskCache"

        /** Characters that are not safe in file names; each is replaced by `_`. */
        val SAFE_KEY_REGEX: Regex = Regex("[^a-zA-Z0-9._-]")

        /**
         * For example, "/cache/a_b.webp" gives "/cache/a_b.webp.tmp" in the same directory.
         */
        internal fun tempFileFor(file: File): File {
            return File(file.parentFile, "${file.name}.tmp")
        }

        /**
         * Renames a tmp file to its final name. A missing tmp file counts as published; an empty
         * one, or one that can't be renamed, is dropped instead.
         */
        private fun publishTempFile(file: File): Boolean {
            val tempFile = tempFileFor(file)
            // && binds tighter than ||, so this is: missing → true, else non-empty and renamed →
            // true. Any other case falls through and deletes the tmp.
            if (!tempFile.exists() || tempFile.length() != 0L && tempFile.renameTo(file)) return true

            Log2.debug(TAG, "publish: dropping $tempFile")
            tempFile.delete()
            return false
        }
    }
}
