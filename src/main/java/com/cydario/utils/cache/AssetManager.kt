/*
 * Saves downloaded assets as files through FileManager and reads them back, downloading again when
 * a file is missing or fails to parse. indexedName adds a numeric suffix to names, so versions or
 * avatar slots can share one directory. Reads search every CacheMode, while downloads and most
 * deletes use a single mode.
 */
package com.cydario.utils.cache

import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import java.io.ByteArrayInputStream

class AssetManager(
    private val fileManager: FileManager,
    private val assetApi: AssetApi,
) {

    /**
     * With exactly two dot-separated parts the index goes before the extension, (3, "avatar.riv")
     * giving "avatar_3.riv"; otherwise it is appended, giving "a.b.c_3"; a negative index leaves
     * the name unchanged.
     */
    private fun indexedName(index: Int, basename: String): String = if (index > -1) {
        basename.split(".").let {
            if (it.size == 2) {
                "${it[0]}_$index.${it[1]}"
            } else {
                "${basename}_$index"
            }
        }
    } else {
        basename
    }

    /**
     * The whole body is buffered in memory before writing; other exceptions go to
     * rethrowIfCancellation and otherwise yield false.
     */
    private suspend fun downloadAsset(filename: String, url: String, path: String, storageType: CacheMode): Boolean = try {
        val response = assetApi.fetchAsset(url)
        Log2.d("AssetManager", "downloadAsset: downloaded ${response.contentLength()} from $url")
        fileManager.writeStream(ByteArrayInputStream(response.bytes()), filename, path, storageType)
    } catch (e: Exception) {
        e.rethrowIfCancellation()
        false
    }

    private fun readAssetBytes(filename: String, path: String): ByteArray? {
        // Look for the file in every storage type
        val file = CacheMode.entries.firstNotNullOfOrNull { fileManager.findFile(filename, path, it) }
        return file?.readBytes()
    }

    suspend fun <T> readParsedAssetAndDownloadIfMissing(
        assetKey: String,
        assetUrl: String,
        cacheVersion: Int,
        assetType: String,
        cacheMode: CacheMode,
        parserDelegate: (ByteArray) -> T?,
    ): T? {
        val filename = indexedName(cacheVersion, assetKey)
        // Reads and parses the stored file; a file that fails to parse is deleted from every storage type
        val readAndParse: (String) -> T? = { corruptReason ->
            readAssetBytes(filename, assetType)?.let { data ->
                val parsed = try {
                    parserDelegate(data)
                } catch (e: Exception) {
                    Log2.e("AssetManager", e, "parseOrNull: failed to parse $filename")
                    null
                }
                // A null parse result is handled like a thrown one: the file is deleted from every
                // storage mode, so the next call refetches.
                if (parsed == null) {
                    Log2.e("AssetManager", "readParsedAssetAndDownloadIfMissing: $filename $corruptReason")
                    CacheMode.entries.forEach {
                        fileManager.deleteMatching({ matchName -> filename.equals(matchName) }, assetType, it)
                    }
                }
                parsed
            }
        }
        // At most one download per call: if the fresh file also fails to parse, it is deleted and
        // null is returned.
        return readAndParse("is corrupt, refetching") ?: run {
            Log2.d("AssetManager", "readParsedAssetAndDownloadIfMissing: downloading $assetUrl to $filename")
            if (downloadAsset(filename, assetUrl, assetType, cacheMode)) {
                readAndParse("is corrupt at source")
            } else {
                null
            }
        }
    }

    suspend fun loadPuzzleWorldMap(
        name: String,
        url: String,
        storageType: CacheMode,
    ): ByteArray? = readParsedAssetAndDownloadIfMissing(name, url, -1, "puzzle_world_map", storageType) { it }

    suspend fun downloadAvatar(url: String, index: Int, storageType: CacheMode): Boolean =
        downloadAsset(indexedName(index, "avatar.riv"), url, "avatar", storageType)

    /** Reads the bytes of the avatar at the given index from disk, or null if not present. */
    fun readAvatarBytes(index: Int): ByteArray? =
        readAssetBytes(indexedName(index, "avatar.riv"), "avatar")

    fun deleteAvatar(index: Int, storageType: CacheMode) {
        val name = indexedName(index, "avatar.riv")
        fileManager.deleteMatching({ it == name }, "avatar", storageType)
    }

    /**
     * Returns the count of successful deletions; exceptions [("avatar.riv", 0)] keep only
     * avatar_0.riv.
     */
    fun deleteAvatarsExcept(exceptions: List<Pair<String, Int>>, cacheRootDir: String, cacheMode: CacheMode): Int {
        val exceptionFileNames = exceptions.map { indexedName(it.second, it.first) }
        return fileManager.deleteMatching({ it !in exceptionFileNames }, cacheRootDir, cacheMode)
    }
}
