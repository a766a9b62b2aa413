/*
 * Supplies a ChallengeUtil by calling provideChallengeUtil on the stored UtilModule.Companion
 * object. The method takes no dependencies, and each get call invokes it afresh.
 */
package com.cydario.dagger;

import com.cydario.utilities.ChallengeUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_Companion_ProvideChallengeUtilFactory implements Factory<ChallengeUtil> {
    private final UtilModule.Companion companion;

    public UtilModule_Companion_ProvideChallengeUtilFactory(UtilModule.Companion companion) {
        this.companion = companion;
    }

    @Override
    public ChallengeUtil get() {
        return provideInstance(companion);
    }

    public static ChallengeUtil provideInstance(UtilModule.Companion companion) {
        return proxyProvideChallengeUtil(companion);
    }

    public static UtilModule_Companion_ProvideChallengeUtilFactory create(UtilModule.Companion companion) {
        return new UtilModule_Companion_ProvideChallengeUtilFactory(companion);
    }

    public static ChallengeUtil proxyProvideChallengeUtil(UtilModule.Companion instance) {
        // A null from the companion triggers a NullPointerException with this message rather than
        // reaching the caller.
        return Preconditions.checkNotNull(instance.provideChallengeUtil(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
