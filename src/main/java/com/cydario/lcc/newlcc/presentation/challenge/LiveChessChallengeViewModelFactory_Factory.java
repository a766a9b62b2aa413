package com.cydario.lcc.newlcc.presentation.challenge;

import provider.InjectionProvider;

/**
 * Builds LiveChessChallengeViewModelFactory around the view model provider itself.
 */
public final class LiveChessChallengeViewModelFactory_Factory implements InjectionProvider<LiveChessChallengeViewModelFactory> {
    private final InjectionProvider<LiveChessChallengeViewModel> providerProvider;

    @Override
    public LiveChessChallengeViewModelFactory get() {
        // The provider is passed, not provider.get(), so no view model is built here; the factory
        // can request one whenever it needs.
        return newInstance(providerProvider);
    }

    public LiveChessChallengeViewModelFactory_Factory(
            InjectionProvider<LiveChessChallengeViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessChallengeViewModelFactory_Factory create(
            InjectionProvider<LiveChessChallengeViewModel> providerProvider) {
        return new LiveChessChallengeViewModelFactory_Factory(providerProvider);
    }

    public static LiveChessChallengeViewModelFactory newInstance(
            InjectionProvider<LiveChessChallengeViewModel> provider) {
        return new LiveChessChallengeViewModelFactory(provider);
    }
}
