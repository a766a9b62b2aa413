package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import uf.a_2;

public final class LiveChessMultipleChallengesDialogViewModelFactory_Factory implements a_2 {
    private final a_2<LiveChessMultipleChallengesDialogViewModel> providerProvider;

    public LiveChessMultipleChallengesDialogViewModelFactory_Factory(a_2<LiveChessMultipleChallengesDialogViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessMultipleChallengesDialogViewModelFactory_Factory create(a_2<LiveChessMultipleChallengesDialogViewModel> providerProvider) {
        return new LiveChessMultipleChallengesDialogViewModelFactory_Factory(providerProvider);
    }

    public static LiveChessMultipleChallengesDialogViewModelFactory newInstance(a_2<LiveChessMultipleChallengesDialogViewModel> providerProvider) {
        return new LiveChessMultipleChallengesDialogViewModelFactory(providerProvider);
    }

    /**
     * Hands over the source itself rather than a view model, so building this factory builds no
     * LiveChessMultipleChallengesDialogViewModel. Any view model comes later, when the returned
     * factory asks the source.
     */
    @Override
    public LiveChessMultipleChallengesDialogViewModelFactory get() {
        return newInstance(providerProvider);
    }
}
