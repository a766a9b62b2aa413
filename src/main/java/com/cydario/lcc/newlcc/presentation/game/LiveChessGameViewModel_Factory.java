/*
 * Builds a LiveChessGameViewModel from six providers: router, LCC helper, sound player, tracker,
 * reducer and app data. get() calls each provider once, in constructor order, and newInstance
 * passes the values straight to the view model's constructor.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.analytics.tracking.AmplitudeTracker;
import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.lcc.newlcc.ui.LiveRouter;
import com.cydario.statics.AppData;
import com.cydario.utils.interfaces.SoundPlayer;

import javax.inject.Provider;

/**
 * The class implements the raw Provider type, but get() narrows its return to
 * LiveChessGameViewModel. Code that holds it only as a raw Provider sees an Object.
 */
public final class LiveChessGameViewModel_Factory implements Provider {
    private final Provider<LiveRouter> liveRouterProvider;
    private final Provider<LiveUiToLccHelper> liveHelperProvider;
    private final Provider<SoundPlayer> soundPlayerProvider;
    private final Provider<AmplitudeTracker> trackerProvider;
    /**
     * Asked once per get(), so a provider that builds a new object on every call, such as
     * LiveChessGameReducer_Factory, gives each view model its own reducer.
     */
    private final Provider<LiveChessGameReducer> stateReducerProvider;
    private final Provider<AppData> appDataProvider;

    /**
     * Stores the providers without calling them; nothing is built until get().
     */
    public LiveChessGameViewModel_Factory(
            Provider<LiveRouter> liveRouterProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<AmplitudeTracker> trackerProvider,
            Provider<LiveChessGameReducer> stateReducerProvider,
            Provider<AppData> appDataProvider) {
        this.liveRouterProvider = liveRouterProvider;
        this.liveHelperProvider = liveHelperProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.trackerProvider = trackerProvider;
        this.stateReducerProvider = stateReducerProvider;
        this.appDataProvider = appDataProvider;
    }

    public static LiveChessGameViewModel_Factory create(
            Provider<LiveRouter> liveRouterProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<AmplitudeTracker> trackerProvider,
            Provider<LiveChessGameReducer> stateReducerProvider,
            Provider<AppData> appDataProvider) {
        return new LiveChessGameViewModel_Factory(liveRouterProvider, liveHelperProvider, soundPlayerProvider, trackerProvider, stateReducerProvider, appDataProvider);
    }

    /**
     * Builds a view model from objects already at hand, bypassing the providers. The arguments
     * reach the constructor in the same order.
     */
    public static LiveChessGameViewModel newInstance(LiveRouter liveRouter, LiveUiToLccHelper liveHelper,
                                                     SoundPlayer soundPlayer, AmplitudeTracker tracker, LiveChessGameReducer stateReducer, AppData appData) {
        return new LiveChessGameViewModel(liveRouter, liveHelper, soundPlayer,
                tracker, stateReducer, appData);
    }

    /**
     * Every call fetches fresh values from all six providers and returns a new view model. Whether
     * the dependencies themselves are shared depends on what each provider returns.
     */
    @Override
    public LiveChessGameViewModel get() {
        return newInstance(liveRouterProvider.get(), liveHelperProvider.get(), soundPlayerProvider.get(),
                trackerProvider.get(), stateReducerProvider.get(), appDataProvider.get());
    }
}
