package com.cydario.dagger;

import com.cydario.utilities.AndroidTimeProvider;

/**
 * Provides the application's time provider.
 */
public final class TimeProviderModule implements qh.e_2 {

    /**
     * Provides the time provider.
     *
     * @param $receiver The base module used as a receiver
     * @return The application's time provider implementation
     */
    public static com.cydario.utils.interfaces.Clock provideTimeProvider(EmptyDaggerModule $receiver) {
        // The receiver is never read; every call returns whatever AndroidTimeProvider.INSTANCE
        // holds, the same object unless that field changes.
        AndroidTimeProvider provider = AndroidTimeProvider.INSTANCE;
        // null check on the provided instance
        androidx.compose.foundation.lazy.layout.i_2.d(provider);
        return provider;
    }
}
