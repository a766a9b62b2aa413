package com.cydario.lcc.newlcc.presentation.game;

import uf.a_2;

public final class LiveChessGameViewModelFactory_Factory implements a_2 {
    private final a_2<LiveChessGameViewModel> providerProvider;

    public LiveChessGameViewModelFactory_Factory(a_2<LiveChessGameViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessGameViewModelFactory_Factory create(a_2<LiveChessGameViewModel> providerProvider) {
        return new LiveChessGameViewModelFactory_Factory(providerProvider);
    }

    public static LiveChessGameViewModelFactory newInstance(a_2<LiveChessGameViewModel> providerProvider) {
        return new LiveChessGameViewModelFactory(providerProvider);
    }

    /**
     * Passes the source itself, not providerProvider.get(), so no LiveChessGameViewModel is built
     * here. Any view model comes later, from the returned factory asking the source.
     */
    @Override
    public LiveChessGameViewModelFactory get() {
        return newInstance(providerProvider);
    }
}
