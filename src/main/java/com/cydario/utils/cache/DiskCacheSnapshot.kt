/*
 * The paths point at the final files, not the temp ones. The metadata file is created if it is
 * missing, but the data path is not checked. closeAndOpenEditor opens a fresh editor under the
 * same name.
 */
package com.cydario.utils.cache

import coil3.disk.DiskCache
import com.cydario.logging.Log2
import okio.Path
import okio.Path.Companion.toOkioPath

/** A published entry; reading it needs no lock, so closing only logs. */
class DiskCacheSnapshot internal constructor(
    private val cache: FileManagerDiskCache,
    private val key: String,
    private val name: String,
) : DiskCache.Snapshot {

    override val metadata: Path
        get() = cache.metadataFileFor(key).also { cache.createFileIfMissing(it) }.toOkioPath()

    override val data: Path
        get() = cache.webpFileFor(key).toOkioPath()

    override fun close() {
        Log2.debug("FileManagerDiskCache", "close snapshot $name")
    }

    override fun closeAndOpenEditor(): DiskCache.Editor? = cache.openEditor(name)
}
