/*
 * Supplies a ScreenUtil by calling provideScreenUtil on the stored UtilModule.Companion object.
 * That method has no arguments, and each get call invokes it anew.
 */
package com.cydario.dagger;

import com.cydario.utilities.ScreenUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_Companion_ProvideScreenUtilFactory implements Factory<ScreenUtil> {
    private final UtilModule.Companion companion;

    public UtilModule_Companion_ProvideScreenUtilFactory(UtilModule.Companion companion) {
        this.companion = companion;
    }

    @Override
    public ScreenUtil get() {
        return provideInstance(companion);
    }

    public static ScreenUtil provideInstance(UtilModule.Companion companion) {
        return proxyProvideScreenUtil(companion);
    }

    public static UtilModule_Companion_ProvideScreenUtilFactory create(UtilModule.Companion companion) {
        return new UtilModule_Companion_ProvideScreenUtilFactory(companion);
    }

    public static ScreenUtil proxyProvideScreenUtil(UtilModule.Companion instance) {
        // If the companion yields null, checkNotNull throws a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideScreenUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
