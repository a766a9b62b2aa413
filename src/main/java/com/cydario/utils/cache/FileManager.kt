package com.cydario.utils.cache

import android.content.Context
import com.cydario.logging.Log2
import java.io.File
import java.io.InputStream

private fun CacheMode.rootDirectory(context: Context): File = when (this) {
    CacheMode.Cache -> context.cacheDir
    CacheMode.Persistent -> context.filesDir
}

class FileManager(
    private val context: Context,
) {

    internal fun resolve(path: String, storageType: CacheMode): File {
        // An empty path resolves to the storage root itself.
        return if (path.isNotEmpty()) {
            storageType.rootDirectory(context).resolve(path)
        } else {
            storageType.rootDirectory(context)
        }
    }

    fun findFile(filename: String, path: String, storageType: CacheMode): File? =
        resolve(path, storageType).let { dir ->
            if (dir.exists() && dir.isDirectory) {
                dir.listFiles { _, name -> name == filename }
                    ?.firstOrNull()
                    ?.takeIf { it.isFile && it.length() > 0 }
            } else {
                null
            }
        }

    fun deleteMatching(condition: (String) -> Boolean, path: String, storageType: CacheMode): Int = resolve(path, storageType).let { dir ->
        if (dir.exists() && dir.isDirectory) {
            dir.listFiles { _, name -> condition(name) }
                ?.map { it.delete() }
                ?.fold(0) { acc, deleted -> if (deleted) acc + 1 else acc } ?: 0
        } else {
            0
        }
    }

    private fun writeFile(stream: InputStream, file: File): Boolean {
        val path = file.parentFile
        val name = file.name
        val lastDotIndex = name.lastIndexOf('.')
        // The temp name keeps the extension ("avatar_2.riv" -> "avatar_2_tmp.riv"). A leading-dot
        // name like ".cfg" becomes ".cfg_tmp".
        val tmpName = if (lastDotIndex > 0) {
            name.substring(0, lastDotIndex) + "_tmp" + name.substring(lastDotIndex)
        } else {
            "${name}_tmp"
        }
        val tmpFile = File(path, tmpName)
        Log2.d("FileManager", "writeFile: writing to $tmpFile")
        try {
            // Data goes to the temp file first and is renamed into place, so a failed copy never
            // leaves a partial target file.
            stream.use { input ->
                tmpFile.outputStream().use { input.copyTo(it) }
            }
            return if (!tmpFile.renameTo(file)) {
                Log2.d("FileManager", "writeFile: failed to rename $tmpFile to $file")
                tmpFile.delete()
                false
            } else {
                true
            }
        } catch (e: Exception) {
            // Removes the partial temp file, then rethrows; writeStream turns this into false.
            tmpFile.delete()
            throw e
        }
    }

    /**
     * Writes the provided data to the cache file or persistent storage file in atomic mode.
     *
     * @param input InputStream to write to the output file
     * @param filename name of the file to write
     * @param path relative path to the cache or persistent storage directory
     * @param storageType CacheMode.Cache to write to the cache storage, CacheMode.Persistent to write to the persistent storage
     * @return true if the data was successfully written to the cache, false otherwise
     */
    fun writeStream(input: InputStream, filename: String, path: String, storageType: CacheMode): Boolean {
        try {
            val parentDirectory = resolve(path, storageType)
            // Missing directories are created. If creation fails, the write reports false.
            if (parentDirectory.exists() || parentDirectory.mkdirs()) {
                return writeFile(input, File(parentDirectory, filename))
            }
        } catch (_: Exception) {
        }
        return false
    }

    companion object {
        private const val GAME_REVIEW_HIGH_WATER_BYTES = 25L * 1024 * 1024 // 25 MB

        private const val GAME_REVIEW_LOW_WATER_BYTES = 20L * 1024 * 1024  // 20 MB

        /** Once the game-review cache files exceed the high-water mark, deletes them until the total is down to the low-water mark. */
        @JvmStatic
        fun trimGameReviewCache(fileManager: FileManager) {
            val dir = fileManager.resolve("game-review/v2", CacheMode.Cache)
            if (!dir.exists() || !dir.isDirectory) return
            val files = dir.listFiles()?.filter { it.isFile } ?: return
            var total = files.sumOf { it.length() }
            // Trimming starts only above 25 MB. For example, 27 MB of files are deleted in
            // LastModifiedComparator order until at most 20 MB remain.
            if (total <= GAME_REVIEW_HIGH_WATER_BYTES) return
            for (file in files.sortedWith(LastModifiedComparator())) {
                if (total <= GAME_REVIEW_LOW_WATER_BYTES) break
                val size = file.length()
                // A failed delete leaves the total unchanged, so the loop can end above the
                // low-water mark.
                if (file.delete()) {
                    total -= size
                    Log2.d("FileManager", "trimToSize: evicted $file ($size bytes)")
                }
            }
        }
    }
}
