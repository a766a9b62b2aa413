package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.analytics.tracking.Tracker;
import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.lcc.newlcc.ui.LiveRouter;
import com.cydario.statics.AppData;
import com.cydario.utils.interfaces.SoundPlayer;

import uf.a_2;

/**
 * Builds a new LiveChessGameViewModel on every get(), asking each of the six sources for a value
 * at that moment.
 */
public final class LiveChessGameViewModel_Factory implements a_2 {
    private final a_2<LiveRouter> liveRouterProvider;
    private final a_2<LiveUiToLccHelper> liveHelperProvider;
    private final a_2<SoundPlayer> soundPlayerProvider;
    private final a_2<Tracker> trackerProvider;
    private final a_2<LiveChessGameReducer> stateReducerProvider;
    private final a_2<AppData> appDataProvider;

    /**
     * Only stores the sources, so creating this factory fetches nothing until get() runs.
     */
    public LiveChessGameViewModel_Factory(
            a_2<LiveRouter> liveRouterProvider,
            a_2<LiveUiToLccHelper> liveHelperProvider,
            a_2<SoundPlayer> soundPlayerProvider,
            a_2<Tracker> trackerProvider,
            a_2<LiveChessGameReducer> stateReducerProvider,
            a_2<AppData> appDataProvider) {
        this.liveRouterProvider = liveRouterProvider;
        this.liveHelperProvider = liveHelperProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.trackerProvider = trackerProvider;
        this.stateReducerProvider = stateReducerProvider;
        this.appDataProvider = appDataProvider;
    }

    public static LiveChessGameViewModel_Factory create(
            a_2<LiveRouter> liveRouterProvider,
            a_2<LiveUiToLccHelper> liveHelperProvider,
            a_2<SoundPlayer> soundPlayerProvider,
            a_2<Tracker> trackerProvider,
            a_2<LiveChessGameReducer> stateReducerProvider,
            a_2<AppData> appDataProvider) {
        return new LiveChessGameViewModel_Factory(liveRouterProvider, liveHelperProvider, soundPlayerProvider, trackerProvider, stateReducerProvider, appDataProvider);
    }

    /**
     * Builds the view model from values the caller already holds. The argument order must match
     * the LiveChessGameViewModel constructor.
     */
    public static LiveChessGameViewModel newInstance(LiveRouter liveRouter, LiveUiToLccHelper liveHelper,
                                                     SoundPlayer soundPlayer, Tracker tracker, LiveChessGameReducer stateReducer, AppData appData) {
        return new LiveChessGameViewModel(liveRouter, liveHelper, soundPlayer,
                tracker, stateReducer, appData);
    }

    /**
     * The six get() calls run left to right in argument order. If one throws, no view model is
     * built, and the values already fetched from earlier sources are dropped.
     */
    @Override
    public LiveChessGameViewModel get() {
        return newInstance(liveRouterProvider.get(), liveHelperProvider.get(), soundPlayerProvider.get(),
                trackerProvider.get(), stateReducerProvider.get(), appDataProvider.get());
    }
}
