package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import uf.a_2;

public final class LiveChessIncomingChallengeDialogViewModelFactory_Factory implements a_2 {
    private final a_2<LiveChessIncomingChallengeDialogViewModel> providerProvider;

    public LiveChessIncomingChallengeDialogViewModelFactory_Factory(a_2<LiveChessIncomingChallengeDialogViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessIncomingChallengeDialogViewModelFactory_Factory create(a_2<LiveChessIncomingChallengeDialogViewModel> providerProvider) {
        return new LiveChessIncomingChallengeDialogViewModelFactory_Factory(providerProvider);
    }

    public static LiveChessIncomingChallengeDialogViewModelFactory newInstance(a_2<LiveChessIncomingChallengeDialogViewModel> providerProvider) {
        return new LiveChessIncomingChallengeDialogViewModelFactory(providerProvider);
    }

    /**
     * Hands over the source itself rather than a view model, so building this factory builds no
     * LiveChessIncomingChallengeDialogViewModel. Any view model comes later, when the returned
     * factory asks the source.
     */
    @Override
    public LiveChessIncomingChallengeDialogViewModelFactory get() {
        return newInstance(providerProvider);
    }
}
