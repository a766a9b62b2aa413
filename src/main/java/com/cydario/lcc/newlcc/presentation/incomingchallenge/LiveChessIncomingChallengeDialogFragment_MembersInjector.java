package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.utils.interfaces.AvatarLoader;

import uf.a_2;

import ve.b_2;

/**
 * Sets the factory and avatarLoader fields of a LiveChessIncomingChallengeDialogFragment by direct
 * assignment, so both fields must stay visible to this package.
 */
public final class LiveChessIncomingChallengeDialogFragment_MembersInjector implements b_2<LiveChessIncomingChallengeDialogFragment> {
    private final a_2<LiveChessIncomingChallengeDialogViewModelFactory> factoryProvider;
    private final a_2<AvatarLoader> avatarLoaderProvider;

    public LiveChessIncomingChallengeDialogFragment_MembersInjector(a_2<LiveChessIncomingChallengeDialogViewModelFactory> factoryProvider,
                                                                    a_2<AvatarLoader> avatarLoaderProvider) {
        this.factoryProvider = factoryProvider;
        this.avatarLoaderProvider = avatarLoaderProvider;
    }

    public static b_2<LiveChessIncomingChallengeDialogFragment> create(a_2<LiveChessIncomingChallengeDialogViewModelFactory> factoryProvider,
                                                                       a_2<AvatarLoader> avatarLoaderProvider) {
        return new LiveChessIncomingChallengeDialogFragment_MembersInjector(factoryProvider, avatarLoaderProvider);
    }

    /**
     * Fetches fresh values on each call and overwrites both fields. The factory is set first, so
     * if avatarLoaderProvider.get() throws, the fragment keeps the new factory next to its old
     * avatarLoader.
     */
    @Override
    public void injectMembers(LiveChessIncomingChallengeDialogFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectAvatarLoader(instance, avatarLoaderProvider.get());
    }

    public static void injectFactory(LiveChessIncomingChallengeDialogFragment instance, LiveChessIncomingChallengeDialogViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectAvatarLoader(LiveChessIncomingChallengeDialogFragment instance, AvatarLoader avatarLoader) {
        instance.avatarLoader = avatarLoader;
    }
}
