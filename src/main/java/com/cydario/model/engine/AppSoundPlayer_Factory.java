package com.cydario.model.engine;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each get() builds a new AppSoundPlayer, resolving the Context and AudioController providers at
 * that moment. The factory keeps only the providers, never a player.
 */
public final class AppSoundPlayer_Factory implements Provider<AppSoundPlayer> {
    private final Provider<Context> contextProvider;
    private final Provider<AudioController> soundControllerProvider;

    public AppSoundPlayer_Factory(Provider<Context> contextProvider,
                                  Provider<AudioController> soundControllerProvider) {
        this.contextProvider = contextProvider;
        this.soundControllerProvider = soundControllerProvider;
    }

    @Override
    public AppSoundPlayer get() {
        return newInstance(contextProvider.get(), soundControllerProvider.get());
    }

    public static AppSoundPlayer_Factory create(Provider<Context> contextProvider,
                                                 Provider<AudioController> soundControllerProvider) {
        return new AppSoundPlayer_Factory(contextProvider, soundControllerProvider);
    }

    /**
     * Static path for callers that already hold both collaborators.
     */
    public static AppSoundPlayer newInstance(Context context, AudioController soundController) {
        return new AppSoundPlayer(context, soundController);
    }
}
