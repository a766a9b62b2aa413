/*
 * Builds LiveChessIncomingChallengeDialogViewModel instances from a reducer provider and an LCC
 * helper provider. get() calls the reducer provider first, then the helper provider, and passes
 * both values through newInstance to the view model's constructor.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;

import javax.inject.Provider;

public final class LiveChessIncomingChallengeDialogViewModel_Factory implements Provider {
    private final Provider<LiveChessIncomingChallengeDialogReducer> stateReducerProvider;
    private final Provider<LiveUiToLccHelper> liveHelperProvider;

    public LiveChessIncomingChallengeDialogViewModel_Factory(
            Provider<LiveChessIncomingChallengeDialogReducer> stateReducerProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider) {
        this.stateReducerProvider = stateReducerProvider;
        this.liveHelperProvider = liveHelperProvider;
    }

    public static LiveChessIncomingChallengeDialogViewModel_Factory create(
            Provider<LiveChessIncomingChallengeDialogReducer> stateReducerProvider,
            Provider<LiveUiToLccHelper> liveHelperProvider) {
        return new LiveChessIncomingChallengeDialogViewModel_Factory(stateReducerProvider, liveHelperProvider);
    }

    /**
     * Builds a view model from a ready reducer and helper, bypassing the providers.
     */
    public static LiveChessIncomingChallengeDialogViewModel newInstance(LiveChessIncomingChallengeDialogReducer stateReducer,
                                                                        LiveUiToLccHelper liveHelper) {
        return new LiveChessIncomingChallengeDialogViewModel(stateReducer, liveHelper);
    }

    /**
     * Returns a new view model on every call. It gets its own reducer only if the reducer provider
     * builds a new one each time.
     */
    @Override
    public LiveChessIncomingChallengeDialogViewModel get() {
        return newInstance(stateReducerProvider.get(), liveHelperProvider.get());
    }
}
