/*
 * Builds LiveChessMultipleChallengesDialogViewModel instances from a reducer provider and an LCC
 * helper provider. get() asks the reducer provider first and the helper provider second, then
 * passes both values through newInstance to the view model's constructor.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;

import javax.inject.Provider;

public final class LiveChessMultipleChallengesDialogViewModel_Factory implements Provider {
    private final Provider<LiveChessMultipleChallengesDialogReducer> stateReducerProvider;
    private final Provider<LiveUiToLccHelper> liveHelperProvider;

    public LiveChessMultipleChallengesDialogViewModel_Factory(
            Provider<LiveChessMultipleChallengesDialogReducer> stateReducerProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider) {
        this.stateReducerProvider = stateReducerProvider;
        this.liveHelperProvider = liveHelperProvider;
    }

    public static LiveChessMultipleChallengesDialogViewModel_Factory create(
            Provider<LiveChessMultipleChallengesDialogReducer> stateReducerProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider) {
        return new LiveChessMultipleChallengesDialogViewModel_Factory(stateReducerProvider, liveHelperProvider);
    }

    /**
     * Creates a view model from a reducer and helper already at hand, bypassing the providers.
     */
    public static LiveChessMultipleChallengesDialogViewModel newInstance(LiveChessMultipleChallengesDialogReducer stateReducer,
                                                                         LiveUiToLccHelper liveHelper) {
        return new LiveChessMultipleChallengesDialogViewModel(stateReducer, liveHelper);
    }

    /**
     * Every call yields a new view model. Its reducer is fresh only if the reducer provider builds
     * a new one per call.
     */
    @Override
    public LiveChessMultipleChallengesDialogViewModel get() {
        return newInstance(stateReducerProvider.get(), liveHelperProvider.get());
    }
}
