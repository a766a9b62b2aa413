package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;

import uf.a_2;

/**
 * Builds a new LiveChessMultipleChallengesDialogViewModel on each get(), from a reducer and a
 * helper fetched at that moment.
 */
public final class LiveChessMultipleChallengesDialogViewModel_Factory implements a_2 {
    private final a_2<LiveChessMultipleChallengesDialogReducer> stateReducerProvider;
    private final a_2<LiveUiToLccHelper> liveHelperProvider;

    public LiveChessMultipleChallengesDialogViewModel_Factory(
            a_2<LiveChessMultipleChallengesDialogReducer> stateReducerProvider,
            a_2<LiveUiToLccHelper> liveHelperProvider) {
        this.stateReducerProvider = stateReducerProvider;
        this.liveHelperProvider = liveHelperProvider;
    }

    public static LiveChessMultipleChallengesDialogViewModel_Factory create(
            a_2<LiveChessMultipleChallengesDialogReducer> stateReducerProvider,
            a_2<LiveUiToLccHelper> liveHelperProvider) {
        return new LiveChessMultipleChallengesDialogViewModel_Factory(stateReducerProvider, liveHelperProvider);
    }

    public static LiveChessMultipleChallengesDialogViewModel newInstance(LiveChessMultipleChallengesDialogReducer stateReducer,
                                                                         LiveUiToLccHelper liveHelper) {
        return new LiveChessMultipleChallengesDialogViewModel(stateReducer, liveHelper);
    }

    /**
     * stateReducerProvider is asked first. If it throws, liveHelperProvider is never asked and no
     * view model is built.
     */
    @Override
    public LiveChessMultipleChallengesDialogViewModel get() {
        return newInstance(stateReducerProvider.get(), liveHelperProvider.get());
    }
}
