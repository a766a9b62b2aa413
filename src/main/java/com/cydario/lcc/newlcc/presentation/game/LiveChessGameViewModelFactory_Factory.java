/*
 * Supplies LiveChessGameViewModelFactory objects, each built around the same view-model provider.
 * get() hands over the provider itself rather than a view model, so no LiveChessGameViewModel is
 * created here, and each call returns a new factory wrapping that one provider.
 */
package com.cydario.lcc.newlcc.presentation.game;

import javax.inject.Provider;

public final class LiveChessGameViewModelFactory_Factory implements Provider {
    private final Provider<LiveChessGameViewModel> providerProvider;

    public LiveChessGameViewModelFactory_Factory(Provider<LiveChessGameViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessGameViewModelFactory_Factory create(Provider<LiveChessGameViewModel> providerProvider) {
        return new LiveChessGameViewModelFactory_Factory(providerProvider);
    }

    public static LiveChessGameViewModelFactory newInstance(Provider<LiveChessGameViewModel> providerProvider) {
        return new LiveChessGameViewModelFactory(providerProvider);
    }

    @Override
    public LiveChessGameViewModelFactory get() {
        return newInstance(providerProvider);
    }
}
