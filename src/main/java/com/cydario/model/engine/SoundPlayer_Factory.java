/*
 * Builds SoundPlayer objects on demand: each get() asks the stored Context provider for a context
 * and hands it to newInstance, so every call yields a new, uncached SoundPlayer.
 */
package com.cydario.model.engine;

import android.content.Context;

import t9.Provider;

public final class SoundPlayer_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public SoundPlayer_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override // t9.Provider
    public SoundPlayer get() {
        return newInstance(this.contextProvider.get());
    }

    public static SoundPlayer_Factory create(Provider<Context> provider) {
        return new SoundPlayer_Factory(provider);
    }

    /**
     * Callable without a provider when a Context is already at hand.
     */
    public static SoundPlayer newInstance(Context context) {
        return new SoundPlayer(context);
    }
}
