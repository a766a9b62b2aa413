/*
 * Fills the single avatarLoader field of an existing LiveChessGameChallengeDialogFragment.
 * injectMembers reads avatarLoaderProvider once per call and writes the result through the static
 * injectAvatarLoader.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.utils.interfaces.AvatarLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveChessGameChallengeDialogFragment_MembersInjector implements MembersInjector<LiveChessGameChallengeDialogFragment> {
    private final Provider<AvatarLoader> avatarLoaderProvider;

    public void injectMembers(LiveChessGameChallengeDialogFragment instance) {
        injectAvatarLoader(instance, avatarLoaderProvider.get());
    }

    public LiveChessGameChallengeDialogFragment_MembersInjector(
            Provider<AvatarLoader> avatarLoaderProvider) {
        this.avatarLoaderProvider = avatarLoaderProvider;
    }

    public static MembersInjector<LiveChessGameChallengeDialogFragment> create(
            Provider<AvatarLoader> avatarLoaderProvider) {
        return new LiveChessGameChallengeDialogFragment_MembersInjector(avatarLoaderProvider);
    }

    /**
     * Writes the field directly with no null check, so a null loader is stored as is. The field
     * must be visible from this package.
     */
    public static void injectAvatarLoader(LiveChessGameChallengeDialogFragment instance,
            AvatarLoader avatarLoader) {
        instance.avatarLoader = avatarLoader;
    }
}
