/*
 * Produces LiveChessMultipleChallengesDialogViewModelFactory objects that wrap the view-model
 * provider itself rather than a view model. Nothing is built from that provider here. Every get()
 * returns a new factory around the same provider, so all of these factories share one source of
 * view models.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import javax.inject.Provider;

public final class LiveChessMultipleChallengesDialogViewModelFactory_Factory implements Provider {
    private final Provider<LiveChessMultipleChallengesDialogViewModel> providerProvider;

    public LiveChessMultipleChallengesDialogViewModelFactory_Factory(Provider<LiveChessMultipleChallengesDialogViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessMultipleChallengesDialogViewModelFactory_Factory create(Provider<LiveChessMultipleChallengesDialogViewModel> providerProvider) {
        return new LiveChessMultipleChallengesDialogViewModelFactory_Factory(providerProvider);
    }

    /**
     * Hands the provider to the factory unchanged; it is not called here.
     */
    public static LiveChessMultipleChallengesDialogViewModelFactory newInstance(Provider<LiveChessMultipleChallengesDialogViewModel> providerProvider) {
        return new LiveChessMultipleChallengesDialogViewModelFactory(providerProvider);
    }

    @Override
    public LiveChessMultipleChallengesDialogViewModelFactory get() {
        return newInstance(providerProvider);
    }
}
