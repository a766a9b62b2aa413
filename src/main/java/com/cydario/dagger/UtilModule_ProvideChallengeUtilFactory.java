/*
 * Supplies a ChallengeUtil through the static UtilModule.provideChallengeUtil. Since the factory
 * has no state, one shared instance serves every caller.
 */
package com.cydario.dagger;

import com.cydario.utilities.ChallengeUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideChallengeUtilFactory implements Factory<ChallengeUtil> {
    /**
     * The factory holds no fields, so a single instance can be shared; create always returns it.
     */
    private static final UtilModule_ProvideChallengeUtilFactory INSTANCE = new UtilModule_ProvideChallengeUtilFactory();

    @Override
    public ChallengeUtil get() {
        return provideInstance();
    }

    public static ChallengeUtil provideInstance() {
        return proxyProvideChallengeUtil();
    }

    public static UtilModule_ProvideChallengeUtilFactory create() {
        return INSTANCE;
    }

    public static ChallengeUtil proxyProvideChallengeUtil() {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null.
        return Preconditions.checkNotNull(UtilModule.provideChallengeUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
