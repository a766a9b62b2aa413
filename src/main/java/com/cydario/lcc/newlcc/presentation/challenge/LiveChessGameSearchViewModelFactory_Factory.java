package com.cydario.lcc.newlcc.presentation.challenge;

import provider.InjectionProvider;

/**
 * Builds LiveChessGameSearchViewModelFactory around the view model provider itself.
 */
public final class LiveChessGameSearchViewModelFactory_Factory implements InjectionProvider<LiveChessGameSearchViewModelFactory> {
    private final InjectionProvider<LiveChessGameSearchViewModel> providerProvider;

    @Override
    public LiveChessGameSearchViewModelFactory get() {
        // The provider is passed, not provider.get(), so no view model is created here; the
        // factory asks for one when needed.
        return newInstance(providerProvider);
    }

    public LiveChessGameSearchViewModelFactory_Factory(
            InjectionProvider<LiveChessGameSearchViewModel> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static LiveChessGameSearchViewModelFactory_Factory create(
            InjectionProvider<LiveChessGameSearchViewModel> providerProvider) {
        return new LiveChessGameSearchViewModelFactory_Factory(providerProvider);
    }

    public static LiveChessGameSearchViewModelFactory newInstance(
            InjectionProvider<LiveChessGameSearchViewModel> provider) {
        return new LiveChessGameSearchViewModelFactory(provider);
    }
}
