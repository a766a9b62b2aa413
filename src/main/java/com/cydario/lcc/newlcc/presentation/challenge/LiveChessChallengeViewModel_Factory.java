/*
 * Builds LiveChessChallengeViewModel from a reducer, AppData and a LiveUiToLccHelper. get resolves
 * the three providers in that order and hands them to newInstance, which calls the view-model
 * constructor.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.statics.AppData;

import javax.inject.Provider;

public final class LiveChessChallengeViewModel_Factory implements Provider<LiveChessChallengeViewModel> {
    /**
     * Resolved again on every get. Whether several view models share one reducer therefore depends
     * on this provider's binding, not on this class.
     */
    private final Provider<LiveChessChallengeReducer> stateReducerProvider;

    private final Provider<AppData> appDataProvider;

    private final Provider<LiveUiToLccHelper> liveHelperProvider;

    @Override
    public LiveChessChallengeViewModel get() {
        return newInstance(stateReducerProvider.get(), appDataProvider.get(), liveHelperProvider.get());
    }

    public LiveChessChallengeViewModel_Factory(
            Provider<LiveChessChallengeReducer> stateReducerProvider,
            Provider<AppData> appDataProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider) {
        this.stateReducerProvider = stateReducerProvider;
        this.appDataProvider = appDataProvider;
        this.liveHelperProvider = liveHelperProvider;
    }

    public static LiveChessChallengeViewModel_Factory create(
            Provider<LiveChessChallengeReducer> stateReducerProvider,
            Provider<AppData> appDataProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider) {
        return new LiveChessChallengeViewModel_Factory(stateReducerProvider, appDataProvider, liveHelperProvider);
    }

    /**
     * Parameter order differs from LiveChessGameSearchViewModel_Factory.newInstance: here AppData
     * comes second and the helper last. Each call builds a new view model.
     */
    public static LiveChessChallengeViewModel newInstance(LiveChessChallengeReducer stateReducer,
            AppData appData, LiveUiToLccHelper liveHelper) {
        return new LiveChessChallengeViewModel(stateReducer, appData, liveHelper);
    }
}
