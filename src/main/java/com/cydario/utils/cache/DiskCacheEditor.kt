/*
 * A Coil disk-cache editor for one key of FileManagerDiskCache. Each metadata or data access
 * creates that temp file if it is missing. commit, commitAndOpenSnapshot and abort each end by
 * removing the key from the cache's activeEditKeys, so the edit is no longer marked as active.
 */
package com.cydario.utils.cache

import coil3.disk.DiskCache
import com.cydario.logging.Log2
import okio.Path
import okio.Path.Companion.toOkioPath

/** Writes go to the entry's tmp files; committing publishes them under their final names. */
class DiskCacheEditor internal constructor(
    private val cache: FileManagerDiskCache,
    private val key: String,
    private val name: String,
) : DiskCache.Editor {

    override val metadata: Path
        get() = FileManagerDiskCache.tempFileFor(cache.metadataFileFor(key)).also { cache.createFileIfMissing(it) }.toOkioPath()

    override val data: Path
        get() = FileManagerDiskCache.tempFileFor(cache.webpFileFor(key)).also { cache.createFileIfMissing(it) }.toOkioPath()

    override fun commit() {
        Log2.debug("FileManagerDiskCache", "commit $name")
        cache.publishEntry(key)
        cache.activeEditKeys.remove(key)
    }

    override fun commitAndOpenSnapshot(): DiskCache.Snapshot? {
        Log2.debug("FileManagerDiskCache", "commitAndOpenSnapshot $name")
        cache.publishEntry(key)
        cache.activeEditKeys.remove(key)
        // A snapshot is returned only when the published data file exists, so an edit that wrote
        // no data gives null.
        return if (cache.webpFileFor(key).exists()) DiskCacheSnapshot(cache, key, name) else null
    }

    override fun abort() {
        Log2.debug("FileManagerDiskCache", "abort $name")
        // Abort goes to removeEntry instead of publishEntry, so nothing from this edit is
        // published.
        cache.removeEntry(key)
        cache.activeEditKeys.remove(key)
    }
}
