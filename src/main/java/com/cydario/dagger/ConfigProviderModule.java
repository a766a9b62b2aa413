package com.cydario.dagger;

import com.cydario.utilities.ApplicationBuildConfigProvider;

/**
 * Provides the application's build configuration.
 */
public final class ConfigProviderModule implements qh.e_2 {

    /**
     * The receiver is never read, so any instance works; the result is whatever
     * ApplicationBuildConfigProvider.INSTANCE holds.
     */
    public static com.cydario.utils.interfaces.BuildInfo provideBuildConfigProvider(EmptyDaggerModule $receiver) {
        ApplicationBuildConfigProvider provider = ApplicationBuildConfigProvider.INSTANCE;
        // null check on the provided instance
        androidx.compose.foundation.lazy.layout.i_2.d(provider);
        return provider;
    }
}
