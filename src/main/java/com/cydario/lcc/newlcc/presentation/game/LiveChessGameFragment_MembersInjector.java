/*
 * Fills the six dependency fields of a LiveChessGameFragment from Dagger providers. The injector
 * holds one provider per field, and injectMembers asks each provider for a value and hands it to
 * the matching static setter, which writes it straight into the fragment's field. The fields are
 * set in a fixed order, from the UI registry first to the app data last, with one get() call per
 * provider per injection. If a provider throws, the fields before it stay set and the later ones
 * keep their old values.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.baloon.BalloonController;
import com.cydario.chessboard.theme.ThemeLoader;
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry;
import com.cydario.statics.AppData;
import com.cydario.utils.interfaces.SoundPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveChessGameFragment_MembersInjector implements MembersInjector<LiveChessGameFragment> {
    private final Provider<LiveChessUiRegistry> liveChessUiRegistryProvider;
    private final Provider<LiveChessGameViewModelFactory> factoryProvider;
    private final Provider<ThemeLoader> themeLoaderProvider;
    private final Provider<SoundPlayer> soundPlayerProvider;
    private final Provider<BalloonController> balloonControllerProvider;
    private final Provider<AppData> appDataProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until injectMembers
     * runs. The same providers are reused for every fragment this injector fills.
     */
    public LiveChessGameFragment_MembersInjector(
            Provider<LiveChessUiRegistry> liveChessUiRegistryProvider,
            Provider<LiveChessGameViewModelFactory> factoryProvider,
            Provider<ThemeLoader> themeLoaderProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<BalloonController> balloonControllerProvider,
            Provider<AppData> appDataProvider) {
        this.liveChessUiRegistryProvider = liveChessUiRegistryProvider;
        this.factoryProvider = factoryProvider;
        this.themeLoaderProvider = themeLoaderProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.balloonControllerProvider = balloonControllerProvider;
        this.appDataProvider = appDataProvider;
    }

    /**
     * Passes its arguments to the constructor in the same order. All six parameter types differ,
     * so providers given in the wrong order fail to compile.
     */
    public static MembersInjector<LiveChessGameFragment> create(
            Provider<LiveChessUiRegistry> liveChessUiRegistryProvider,
            Provider<LiveChessGameViewModelFactory> factoryProvider,
            Provider<ThemeLoader> themeLoaderProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<BalloonController> balloonControllerProvider,
            Provider<AppData> appDataProvider) {
        return new LiveChessGameFragment_MembersInjector(liveChessUiRegistryProvider,
                factoryProvider, themeLoaderProvider, soundPlayerProvider, balloonControllerProvider, appDataProvider);
    }

    /**
     * Each provider is asked once per call, so two fragments injected by the same injector share a
     * dependency only if that provider hands back the same object.
     */
    @Override
    public void injectMembers(LiveChessGameFragment instance) {
        injectLiveChessUiRegistry(instance, liveChessUiRegistryProvider.get());
        injectFactory(instance, factoryProvider.get());
        injectThemeLoader(instance, themeLoaderProvider.get());
        injectSoundPlayer(instance, soundPlayerProvider.get());
        injectBalloonController(instance, balloonControllerProvider.get());
        injectAppData(instance, appDataProvider.get());
    }

    /**
     * Each static setter writes one field with no null check, so it can set a single dependency
     * without any provider. A null argument is stored as is.
     */
    public static void injectLiveChessUiRegistry(LiveChessGameFragment instance, LiveChessUiRegistry liveChessUiRegistry) {
        instance.liveChessUiRegistry = liveChessUiRegistry;
    }

    public static void injectFactory(LiveChessGameFragment instance, LiveChessGameViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectThemeLoader(LiveChessGameFragment instance, ThemeLoader themeLoader) {
        instance.themeLoader = themeLoader;
    }

    public static void injectSoundPlayer(LiveChessGameFragment instance, SoundPlayer soundPlayer) {
        instance.soundPlayer = soundPlayer;
    }

    public static void injectBalloonController(LiveChessGameFragment instance, BalloonController balloonController) {
        instance.balloonController = balloonController;
    }

    public static void injectAppData(LiveChessGameFragment instance, AppData appData) {
        instance.appData = appData;
    }
}
