/*
 * Read view of one FileManagerDiskCache entry, returned by DiskCacheEditor.a after a commit. d and
 * getData pass the entry's own metadata and webp files to b0_2.a_2.b, not temp copies. C0 starts a
 * new edit through cache.edit, and close only writes a debug log.
 */
package com.cydario.utils.cache;

import java.io.File;

import com.cydario.logging.Log2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sj.b0_2;

public final class DiskCacheSnapshot implements g9.a_2.c_2 {
    final FileManagerDiskCache cache;
    final String key;
    final String name;

    DiskCacheSnapshot(@NotNull FileManagerDiskCache cache, @NotNull String key, @NotNull String name) {
        this.cache = cache;
        this.key = key;
        this.name = name;
    }

    @Override
    @Nullable
    public g9.a_2.b_2 C0() {
        // Passes the name, not the key, to edit; the result may be null.
        return cache.edit(name);
    }

    @Override
    public void close() {
        Log2.debug("FileManagerDiskCache", "close snapshot " + name);
    }

    @Override
    @NotNull
    public b0_2 d() {
        File file = FileManagerDiskCache.getMetadataFile(cache, key);
        FileManagerDiskCache.prepareFile(cache, file);
        return b0_2.a_2.b(file);
    }

    @Override
    @NotNull
    public b0_2 getData() {
        // Unlike d, no prepareFile call is made before the webp file is passed on.
        return b0_2.a_2.b(FileManagerDiskCache.getWebpFile(cache, key));
    }
}
