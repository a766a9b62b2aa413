/*
 * Builds LiveChessChallengeViewModelFactory around a Provider of LiveChessChallengeViewModel
 * rather than a view model itself. get passes that provider on unresolved, so no view model is
 * created here; the built factory decides when and how often to call it.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import javax.inject.Provider;

public final class LiveChessChallengeViewModelFactory_Factory implements Provider<LiveChessChallengeViewModelFactory> {
    private final Provider<LiveChessChallengeViewModel> providerProvider;

    @Override
    public LiveChessChallengeViewModelFactory get() {
        // Passes providerProvider itself, not the result of providerProvider.get().
        return newInstance(providerProvider);
    }

    public LiveChessChallengeViewModelFactory_Factory(
            Provider<LiveChessChallengeViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessChallengeViewModelFactory_Factory create(
            Provider<LiveChessChallengeViewModel> providerProvider) {
        return new LiveChessChallengeViewModelFactory_Factory(providerProvider);
    }

    public static LiveChessChallengeViewModelFactory newInstance(
            Provider<LiveChessChallengeViewModel> provider) {
        return new LiveChessChallengeViewModelFactory(provider);
    }
}
