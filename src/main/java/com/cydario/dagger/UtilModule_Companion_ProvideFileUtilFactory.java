/*
 * Supplies a FileUtil by calling provideFileUtil on the stored UtilModule.Companion object. That
 * method needs no arguments, and every get invokes it again.
 */
package com.cydario.dagger;

import com.cydario.utilities.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_Companion_ProvideFileUtilFactory implements Factory<FileUtil> {
    private final UtilModule.Companion companion;

    public UtilModule_Companion_ProvideFileUtilFactory(UtilModule.Companion companion) {
        this.companion = companion;
    }

    @Override
    public FileUtil get() {
        return provideInstance(companion);
    }

    public static FileUtil provideInstance(UtilModule.Companion companion) {
        return proxyProvideFileUtil(companion);
    }

    public static UtilModule_Companion_ProvideFileUtilFactory create(UtilModule.Companion companion) {
        return new UtilModule_Companion_ProvideFileUtilFactory(companion);
    }

    public static FileUtil proxyProvideFileUtil(UtilModule.Companion instance) {
        // A null result is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFileUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
