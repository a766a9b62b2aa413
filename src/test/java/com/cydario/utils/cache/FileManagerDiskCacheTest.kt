/*
 * Exercises FileManagerDiskCache in a temporary folder through its editor and snapshot handles.
 * Bytes are written and read with okio through the cache's own fileSystem.
 */
package com.cydario.utils.cache

import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The board-piece image cache: entries are published on commit, one editor a key, empty entries are misses. */
class FileManagerDiskCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Lazy because the TemporaryFolder rule only creates its root once the test runs, after field
     * initialisers.
     */
    private val cache by lazy { FileManagerDiskCache(folder.newFolder("pieces")) }

    private fun write(key: String, bytes: String) {
        // openEditor returns null while another editor holds the key; the !! assumes the key is
        // free.
        val editor = cache.openEditor(key)!!
        cache.fileSystem.sink(editor.data).buffer().use { it.writeUtf8(bytes) }
        editor.commit()
    }

    @Test
    fun committedEntryIsReadBackUnderItsKey() {
        write("https://cdn/p/wK.png", "png-bytes")
        val snapshot = cache.openSnapshot("https://cdn/p/wK.png")!!
        assertEquals("png-bytes", cache.fileSystem.source(snapshot.data).buffer().use { it.readUtf8() })
    }

    @Test
    fun onlyOneEditorAtATimeAndAbortLeavesNoEntry() {
        val editor = cache.openEditor("k")!!
        // A second editor on the same key is refused while the first is open.
        assertNull(cache.openEditor("k"))
        editor.abort()
        assertNull(cache.openSnapshot("k"))
        // After abort the key is free again.
        assertNotNull(cache.openEditor("k"))
    }

    @Test
    fun emptyEntryIsAMissAndRemoveDropsAnEntry() {
        // A committed zero-byte entry still reads as a miss.
        write("empty", "")
        assertNull(cache.openSnapshot("empty"))
        write("full", "x")
        // remove reports true when an entry existed.
        assertEquals(true, cache.remove("full"))
        assertNull(cache.openSnapshot("full"))
    }
}
