/*
 * Produces LiveChessIncomingChallengeDialogViewModelFactory objects, passing along the view-model
 * provider itself rather than a view model. No view model is created here. Each get() returns a
 * new factory wrapping the same provider, so every factory draws its view models from one source.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import javax.inject.Provider;

public final class LiveChessIncomingChallengeDialogViewModelFactory_Factory implements Provider {
    private final Provider<LiveChessIncomingChallengeDialogViewModel> providerProvider;

    public LiveChessIncomingChallengeDialogViewModelFactory_Factory(Provider<LiveChessIncomingChallengeDialogViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessIncomingChallengeDialogViewModelFactory_Factory create(Provider<LiveChessIncomingChallengeDialogViewModel> providerProvider) {
        return new LiveChessIncomingChallengeDialogViewModelFactory_Factory(providerProvider);
    }

    /**
     * Wraps whatever provider it is given; no view model is fetched at this point.
     */
    public static LiveChessIncomingChallengeDialogViewModelFactory newInstance(Provider<LiveChessIncomingChallengeDialogViewModel> providerProvider) {
        return new LiveChessIncomingChallengeDialogViewModelFactory(providerProvider);
    }

    @Override
    public LiveChessIncomingChallengeDialogViewModelFactory get() {
        return newInstance(providerProvider);
    }
}
