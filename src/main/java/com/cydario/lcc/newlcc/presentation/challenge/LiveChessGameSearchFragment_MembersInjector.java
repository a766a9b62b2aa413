/*
 * Wires LiveChessGameSearchFragment with its view-model factory, the live chess UI registry and a
 * chessboard theme source. A caller builds the injector once with three providers, through create
 * or the constructor, and then calls injectMembers on each fragment. injectMembers resolves every
 * provider and writes each result through a static setter for that field.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the factory, UI registry and board theme source fields of LiveChessGameSearchFragment; they are
 * unset until injectMembers runs.
 */
public final class LiveChessGameSearchFragment_MembersInjector implements MembersInjector<LiveChessGameSearchFragment> {
    private final Provider<LiveChessGameSearchViewModelFactory> factoryProvider;

    private final Provider<LiveChessUiRegistry> liveChessUiRegistryProvider;

    private final Provider<ChessboardThemeSource> themeLoaderProvider;

    /**
     * Each call reads all three providers afresh in a fixed order: factory, registry, theme
     * source. An exception from a provider stops the sequence and leaves the fields after it
     * untouched.
     */
    public void injectMembers(LiveChessGameSearchFragment instance) {
        injectFactory(instance, factoryProvider.get());
        injectLiveChessUiRegistry(instance, liveChessUiRegistryProvider.get());
        injectThemeLoader(instance, themeLoaderProvider.get());
    }

    public LiveChessGameSearchFragment_MembersInjector(
            Provider<LiveChessGameSearchViewModelFactory> factoryProvider,
            Provider<LiveChessUiRegistry> liveChessUiRegistryProvider,
            Provider<ChessboardThemeSource> themeLoaderProvider) {
        this.factoryProvider = factoryProvider;
        this.liveChessUiRegistryProvider = liveChessUiRegistryProvider;
        this.themeLoaderProvider = themeLoaderProvider;
    }

    /**
     * Returns the injector typed as the MembersInjector interface; each call builds a new
     * injector.
     */
    public static MembersInjector<LiveChessGameSearchFragment> create(
            Provider<LiveChessGameSearchViewModelFactory> factoryProvider,
            Provider<LiveChessUiRegistry> liveChessUiRegistryProvider,
            Provider<ChessboardThemeSource> themeLoaderProvider) {
        return new LiveChessGameSearchFragment_MembersInjector(factoryProvider, liveChessUiRegistryProvider, themeLoaderProvider);
    }

    /**
     * Each static setter writes one field with no check, so a caller can also set a single field
     * on a fragment outside injectMembers.
     */
    public static void injectFactory(LiveChessGameSearchFragment instance,
            LiveChessGameSearchViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectLiveChessUiRegistry(LiveChessGameSearchFragment instance,
            LiveChessUiRegistry liveChessUiRegistry) {
        instance.liveChessUiRegistry = liveChessUiRegistry;
    }

    public static void injectThemeLoader(LiveChessGameSearchFragment instance,
            ChessboardThemeSource themeLoader) {
        instance.themeLoader = themeLoader;
    }
}
