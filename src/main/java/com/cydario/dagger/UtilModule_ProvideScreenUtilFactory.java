/*
 * Supplies a ScreenUtil through the static UtilModule.provideScreenUtil; the stateless factory is
 * shared as one instance.
 */
package com.cydario.dagger;

import com.cydario.utilities.ScreenUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideScreenUtilFactory implements Factory<ScreenUtil> {
    /**
     * With no state to hold, one instance suffices, and create returns it each time.
     */
    private static final UtilModule_ProvideScreenUtilFactory INSTANCE = new UtilModule_ProvideScreenUtilFactory();

    @Override
    public ScreenUtil get() {
        return provideInstance();
    }

    public static ScreenUtil provideInstance() {
        return proxyProvideScreenUtil();
    }

    public static UtilModule_ProvideScreenUtilFactory create() {
        return INSTANCE;
    }

    public static ScreenUtil proxyProvideScreenUtil() {
        // A null result raises a NullPointerException with this message.
        return Preconditions.checkNotNull(UtilModule.provideScreenUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
