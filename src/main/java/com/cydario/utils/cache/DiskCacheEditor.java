/*
 * Edit handle for one FileManagerDiskCache entry that implements the g9.a_2.b_2 contract. d and
 * getData hand out temporary copies of the entry's metadata and webp files for writing. a then
 * calls publishEntry and returns a snapshot only if the webp file exists, while b removes the
 * entry instead. Both a and b end the edit by removing the key from the cache's active-edit key
 * set.
 */
package com.cydario.utils.cache;

import java.io.File;

import com.cydario.logging.Log2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sj.b0_2;

/**
 * Class for managing disk cache file updates.
 */
public final class DiskCacheEditor implements g9.a_2.b_2 {
    /**
     * The key selects the entry's files, while the name appears here only in the debug log text.
     */
    final FileManagerDiskCache cache;
    final String key;
    final String name;

    DiskCacheEditor(@NotNull FileManagerDiskCache cache, @NotNull String key, @NotNull String name) {
        this.cache = cache;
        this.key = key;
        this.name = name;
    }

    @Override
    @Nullable
    public g9.a_2.c_2 a() {
        String name = this.name;
        Log2.debug("FileManagerDiskCache", "commitAndOpenSnapshot " + name);
        FileManagerDiskCache cache = this.cache;
        String key = this.key;
        // publishEntry runs first, and the existence check comes after it, so a null result means
        // no webp file exists for the key once publishing is done.
        FileManagerDiskCache.publishEntry(cache, key);
        FileManagerDiskCache.getActiveEditKeys(cache).remove(key);
        return FileManagerDiskCache.getWebpFile(cache, key).exists() ? new DiskCacheSnapshot(cache, key, name) : null;
    }

    @Override
    public void b() {
        Log2.debug("FileManagerDiskCache", "abort " + this.name);
        FileManagerDiskCache cache = this.cache;
        String key = this.key;
        FileManagerDiskCache.removeEntry(cache, key);
        FileManagerDiskCache.getActiveEditKeys(cache).remove(key);
    }

    @Override
    @NotNull
    public b0_2 d() {
        // Wraps the entry's metadata file with getTempFile, and calls prepareFile before passing
        // the file to b0_2.a_2.b.
        File file = FileManagerDiskCache.getTempFile(FileManagerDiskCache.getMetadataFile(cache, key));
        FileManagerDiskCache.prepareFile(cache, file);
        return b0_2.a_2.b(file);
    }

    @Override
    @NotNull
    public b0_2 getData() {
        // Same steps as d, but applied to the temporary copy of the entry's webp file.
        File file = FileManagerDiskCache.getTempFile(FileManagerDiskCache.getWebpFile(cache, key));
        FileManagerDiskCache.prepareFile(cache, file);
        return b0_2.a_2.b(file);
    }
}
