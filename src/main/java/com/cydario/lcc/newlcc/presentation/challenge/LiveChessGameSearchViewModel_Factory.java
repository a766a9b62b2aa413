/*
 * Builds LiveChessGameSearchViewModel from five dependencies: its reducer, a LiveUiToLccHelper, a
 * PlayerInfoMapper, AppData and a LiveRouter. The constructor or create stores the five providers,
 * and get resolves them in that order and passes the values to newInstance, which calls the
 * view-model constructor. Nothing is resolved until get is called.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.chess.PlayerInfoMapper;
import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.lcc.newlcc.ui.LiveRouter;
import com.cydario.statics.AppData;

import javax.inject.Provider;

public final class LiveChessGameSearchViewModel_Factory implements Provider<LiveChessGameSearchViewModel> {
    /**
     * Every provider field is final and set once by the constructor. The factory keeps no built
     * objects, so repeated get calls each produce a new view model.
     */
    private final Provider<LiveChessGameSearchReducer> stateReducerProvider;

    private final Provider<LiveUiToLccHelper> liveHelperProvider;

    private final Provider<PlayerInfoMapper> playerInfoMapperProvider;

    private final Provider<AppData> appDataProvider;

    private final Provider<LiveRouter> liveRouterProvider;

    @Override
    public LiveChessGameSearchViewModel get() {
        return newInstance(stateReducerProvider.get(), liveHelperProvider.get(), playerInfoMapperProvider.get(), appDataProvider.get(), liveRouterProvider.get());
    }

    public LiveChessGameSearchViewModel_Factory(
            Provider<LiveChessGameSearchReducer> stateReducerProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider,
            Provider<PlayerInfoMapper> playerInfoMapperProvider,
            Provider<AppData> appDataProvider,
            Provider<LiveRouter> liveRouterProvider) {
        this.stateReducerProvider = stateReducerProvider;
        this.liveHelperProvider = liveHelperProvider;
        this.playerInfoMapperProvider = playerInfoMapperProvider;
        this.appDataProvider = appDataProvider;
        this.liveRouterProvider = liveRouterProvider;
    }

    public static LiveChessGameSearchViewModel_Factory create(
            Provider<LiveChessGameSearchReducer> stateReducerProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider,
            Provider<PlayerInfoMapper> playerInfoMapperProvider,
            Provider<AppData> appDataProvider,
            Provider<LiveRouter> liveRouterProvider) {
        return new LiveChessGameSearchViewModel_Factory(stateReducerProvider, liveHelperProvider, playerInfoMapperProvider, appDataProvider, liveRouterProvider);
    }

    /**
     * Static variant for callers that already hold the five objects. The order is reducer, helper,
     * mapper, AppData, router, unlike LiveChessChallengeViewModel_Factory, where AppData comes
     * before the helper.
     */
    public static LiveChessGameSearchViewModel newInstance(
            LiveChessGameSearchReducer stateReducer, LiveUiToLccHelper liveHelper,
            PlayerInfoMapper playerInfoMapper, AppData appData, LiveRouter liveRouter) {
        return new LiveChessGameSearchViewModel(stateReducer, liveHelper, playerInfoMapper, appData, liveRouter);
    }
}
