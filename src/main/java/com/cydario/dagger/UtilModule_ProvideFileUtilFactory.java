/*
 * Supplies a FileUtil through the static UtilModule.provideFileUtil; the stateless factory is
 * shared as one instance.
 */
package com.cydario.dagger;

import com.cydario.utilities.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideFileUtilFactory implements Factory<FileUtil> {
    /**
     * No fields exist, so this single instance is what create hands to every caller.
     */
    private static final UtilModule_ProvideFileUtilFactory INSTANCE = new UtilModule_ProvideFileUtilFactory();

    @Override
    public FileUtil get() {
        return provideInstance();
    }

    public static FileUtil provideInstance() {
        return proxyProvideFileUtil();
    }

    public static UtilModule_ProvideFileUtilFactory create() {
        return INSTANCE;
    }

    public static FileUtil proxyProvideFileUtil() {
        // Null from the module method raises a NullPointerException with this message.
        return Preconditions.checkNotNull(UtilModule.provideFileUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
