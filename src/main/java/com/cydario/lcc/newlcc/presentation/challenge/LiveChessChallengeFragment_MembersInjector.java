/*
 * Fills three fields of an existing LiveChessChallengeFragment: the view-model factory, the live
 * chess UI registry and the avatar loader. injectMembers reads each provider and hands the value
 * to a static setter that writes the field directly. Those fields must therefore be visible from
 * this package, and they stay unset until injectMembers runs.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry;
import com.cydario.utils.interfaces.AvatarLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveChessChallengeFragment_MembersInjector implements MembersInjector<LiveChessChallengeFragment> {
    private final Provider<LiveChessChallengeViewModelFactory> factoryProvider;

    private final Provider<LiveChessUiRegistry> liveChessUiRegistryProvider;

    private final Provider<AvatarLoader> avatarLoaderProvider;

    /**
     * Sets the factory, then the registry, then the avatar loader, calling each provider once per
     * injection. Injecting the same fragment twice replaces its fields, possibly with different
     * objects, depending on each provider's scope.
     */
    public void injectMembers(LiveChessChallengeFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectLiveChessUiRegistry(instance, liveChessUiRegistryProvider.get());
        injectAvatarLoader(instance, avatarLoaderProvider.get());
    }

    public LiveChessChallengeFragment_MembersInjector(
            Provider<LiveChessChallengeViewModelFactory> factoryProvider,
            Provider<LiveChessUiRegistry> liveChessUiRegistryProvider,
            Provider<AvatarLoader> avatarLoaderProvider) {
        this.factoryProvider = factoryProvider;
        this.liveChessUiRegistryProvider = liveChessUiRegistryProvider;
        this.avatarLoaderProvider = avatarLoaderProvider;
    }

    public static MembersInjector<LiveChessChallengeFragment> create(
            Provider<LiveChessChallengeViewModelFactory> factoryProvider,
            Provider<LiveChessUiRegistry> liveChessUiRegistryProvider,
            Provider<AvatarLoader> avatarLoaderProvider) {
        return new LiveChessChallengeFragment_MembersInjector(factoryProvider, liveChessUiRegistryProvider, avatarLoaderProvider);
    }

    /**
     * These static setters let a caller set one field on its own, without going through the
     * providers.
     */
    public static void injectAvatarLoader(LiveChessChallengeFragment instance,
            AvatarLoader avatarLoader) {
        instance.avatarLoader = avatarLoader;
    }

    public static void injectFactory(LiveChessChallengeFragment instance,
            LiveChessChallengeViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectLiveChessUiRegistry(LiveChessChallengeFragment instance,
            LiveChessUiRegistry liveChessUiRegistry) {
        instance.liveChessUiRegistry = liveChessUiRegistry;
    }
}
