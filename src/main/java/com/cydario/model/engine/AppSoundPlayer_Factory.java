package com.cydario.model.engine;

import android.content.Context;

import com.cydario.utils.interfaces.SoundController;

import inject.InjectionProvider;

/**
 * Each get() builds a new AppSoundPlayer, resolving the Context and SoundController providers at
 * that moment. The factory keeps only the providers, never a player.
 */
public final class AppSoundPlayer_Factory implements InjectionProvider<AppSoundPlayer> {
    private final InjectionProvider<Context> contextProvider;
    private final InjectionProvider<SoundController> soundControllerProvider;

    public AppSoundPlayer_Factory(InjectionProvider<Context> contextProvider,
                                  InjectionProvider<SoundController> soundControllerProvider) {
        this.contextProvider = contextProvider;
        this.soundControllerProvider = soundControllerProvider;
    }

    @Override
    public AppSoundPlayer get() {
        return newInstance(contextProvider.get(), soundControllerProvider.get());
    }

    public static AppSoundPlayer_Factory create(InjectionProvider<Context> contextProvider,
                                                 InjectionProvider<SoundController> soundControllerProvider) {
        return new AppSoundPlayer_Factory(contextProvider, soundControllerProvider);
    }

    /**
     * Static path for callers that already hold both collaborators.
     */
    public static AppSoundPlayer newInstance(Context context, SoundController soundController) {
        return new AppSoundPlayer(context, soundController);
    }
}
