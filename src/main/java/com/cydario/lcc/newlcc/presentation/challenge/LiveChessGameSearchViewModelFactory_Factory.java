/*
 * Builds LiveChessGameSearchViewModelFactory by handing it the view-model Provider itself. get
 * resolves nothing, so creating the factory builds no LiveChessGameSearchViewModel, and each call
 * returns a new factory.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import javax.inject.Provider;

public final class LiveChessGameSearchViewModelFactory_Factory implements Provider<LiveChessGameSearchViewModelFactory> {
    private final Provider<LiveChessGameSearchViewModel> providerProvider;

    @Override
    public LiveChessGameSearchViewModelFactory get() {
        return newInstance(providerProvider);
    }

    public LiveChessGameSearchViewModelFactory_Factory(
            Provider<LiveChessGameSearchViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessGameSearchViewModelFactory_Factory create(
            Provider<LiveChessGameSearchViewModel> providerProvider) {
        return new LiveChessGameSearchViewModelFactory_Factory(providerProvider);
    }

    /**
     * Takes a Provider rather than a view model, so the returned factory can request a view model
     * whenever it needs one.
     */
    public static LiveChessGameSearchViewModelFactory newInstance(
            Provider<LiveChessGameSearchViewModel> provider) {
        return new LiveChessGameSearchViewModelFactory(provider);
    }
}
