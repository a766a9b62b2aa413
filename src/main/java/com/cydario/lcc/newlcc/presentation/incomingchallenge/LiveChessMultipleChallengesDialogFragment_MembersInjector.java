/*
 * Sets the view-model factory and the avatar loader on a
 * LiveChessMultipleChallengesDialogFragment. injectMembers asks each provider once, factory first,
 * and writes each result through its static setter into the fragment's field. An exception from
 * the factory provider leaves the avatar loader field unchanged.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.utils.interfaces.AvatarLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveChessMultipleChallengesDialogFragment_MembersInjector implements MembersInjector<LiveChessMultipleChallengesDialogFragment> {
    private final Provider<LiveChessMultipleChallengesDialogViewModelFactory> factoryProvider;
    private final Provider<AvatarLoader> avatarLoaderProvider;

    /**
     * Holds the providers unused until injectMembers runs, and reuses them for every fragment.
     */
    public LiveChessMultipleChallengesDialogFragment_MembersInjector(Provider<LiveChessMultipleChallengesDialogViewModelFactory> factoryProvider,
                                                                     Provider<AvatarLoader> avatarLoaderProvider) {
        this.factoryProvider = factoryProvider;
        this.avatarLoaderProvider = avatarLoaderProvider;
    }

    public static MembersInjector<LiveChessMultipleChallengesDialogFragment> create(Provider<LiveChessMultipleChallengesDialogViewModelFactory> factoryProvider,
                                                                        Provider<AvatarLoader> avatarLoaderProvider) {
        return new LiveChessMultipleChallengesDialogFragment_MembersInjector(factoryProvider, avatarLoaderProvider);
    }

    /**
     * Fetches the factory before the avatar loader; each fragment triggers one get() per provider.
     */
    @Override
    public void injectMembers(LiveChessMultipleChallengesDialogFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectAvatarLoader(instance, avatarLoaderProvider.get());
    }

    /**
     * Assigns the field with no null check, so a caller can set just this dependency. A null value
     * is stored unchanged.
     */
    public static void injectFactory(LiveChessMultipleChallengesDialogFragment instance, LiveChessMultipleChallengesDialogViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectAvatarLoader(LiveChessMultipleChallengesDialogFragment instance, AvatarLoader avatarLoader) {
        instance.avatarLoader = avatarLoader;
    }
}
