package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.baloon.BalloonController;
import com.cydario.chessboard.theme.ThemeLoader;
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry;
import com.cydario.statics.AppData;
import com.cydario.utils.interfaces.SoundPlayer;

import uf.a_2;

import ve.b_2;

/**
 * Sets the six dependency fields of a LiveChessGameFragment by assigning them directly. Those
 * fields must stay visible to this package, or the assignments below stop compiling.
 */
public final class LiveChessGameFragment_MembersInjector implements b_2<LiveChessGameFragment> {
    private final a_2<LiveChessUiRegistry> liveChessUiRegistryProvider;
    private final a_2<LiveChessGameViewModelFactory> factoryProvider;
    private final a_2<ThemeLoader> themeLoaderProvider;
    private final a_2<SoundPlayer> soundPlayerProvider;
    private final a_2<BalloonController> balloonControllerProvider;
    private final a_2<AppData> appDataProvider;

    /**
     * Stores the six sources without calling them and without null checks. A null source only
     * fails later, when injectMembers calls get() on it.
     */
    public LiveChessGameFragment_MembersInjector(
            a_2<LiveChessUiRegistry> liveChessUiRegistryProvider,
            a_2<LiveChessGameViewModelFactory> factoryProvider,
            a_2<ThemeLoader> themeLoaderProvider,
            a_2<SoundPlayer> soundPlayerProvider,
            a_2<BalloonController> balloonControllerProvider,
            a_2<AppData> appDataProvider) {
        this.liveChessUiRegistryProvider = liveChessUiRegistryProvider;
        this.factoryProvider = factoryProvider;
        this.themeLoaderProvider = themeLoaderProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.balloonControllerProvider = balloonControllerProvider;
        this.appDataProvider = appDataProvider;
    }

    public static b_2<LiveChessGameFragment> create(
            a_2<LiveChessUiRegistry> liveChessUiRegistryProvider,
            a_2<LiveChessGameViewModelFactory> factoryProvider,
            a_2<ThemeLoader> themeLoaderProvider,
            a_2<SoundPlayer> soundPlayerProvider,
            a_2<BalloonController> balloonControllerProvider,
            a_2<AppData> appDataProvider) {
        return new LiveChessGameFragment_MembersInjector(liveChessUiRegistryProvider,
                factoryProvider, themeLoaderProvider, soundPlayerProvider, balloonControllerProvider, appDataProvider);
    }

    /**
     * Fetches one value from each source on every call, in the order below, and overwrites
     * whatever the field held. If one get() throws, the fields set before it keep their new values
     * and the later ones are left as they were.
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
     * Static, so a caller that already holds a value can set this one field without any of the
     * sources.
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
