/*
 * Sets the two dependency fields of a LiveChessIncomingChallengeDialogFragment: the view-model
 * factory and the avatar loader. injectMembers fetches one value from each provider, factory
 * first, and writes it into the fragment's field through a static setter. If the factory provider
 * throws, the avatar loader field is left as it was.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.utils.interfaces.AvatarLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveChessIncomingChallengeDialogFragment_MembersInjector implements MembersInjector<LiveChessIncomingChallengeDialogFragment> {
    private final Provider<LiveChessIncomingChallengeDialogViewModelFactory> factoryProvider;
    private final Provider<AvatarLoader> avatarLoaderProvider;

    /**
     * Keeps the providers without calling them, so no factory or loader exists until a fragment is
     * injected.
     */
    public LiveChessIncomingChallengeDialogFragment_MembersInjector(Provider<LiveChessIncomingChallengeDialogViewModelFactory> factoryProvider,
                                                                    Provider<AvatarLoader> avatarLoaderProvider) {
        this.factoryProvider = factoryProvider;
        this.avatarLoaderProvider = avatarLoaderProvider;
    }

    public static MembersInjector<LiveChessIncomingChallengeDialogFragment> create(Provider<LiveChessIncomingChallengeDialogViewModelFactory> factoryProvider,
                                                                       Provider<AvatarLoader> avatarLoaderProvider) {
        return new LiveChessIncomingChallengeDialogFragment_MembersInjector(factoryProvider, avatarLoaderProvider);
    }

    /**
     * Each provider is asked once per fragment; the factory is fetched before the avatar loader.
     */
    @Override
    public void injectMembers(LiveChessIncomingChallengeDialogFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectAvatarLoader(instance, avatarLoaderProvider.get());
    }

    /**
     * Writes the field directly with no null check, so it can set this one dependency on its own.
     * A null argument is stored as is.
     */
    public static void injectFactory(LiveChessIncomingChallengeDialogFragment instance, LiveChessIncomingChallengeDialogViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectAvatarLoader(LiveChessIncomingChallengeDialogFragment instance, AvatarLoader avatarLoader) {
        instance.avatarLoader = avatarLoader;
    }
}
