package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.statics.AppData;

import provider.InjectionProvider;

/**
 * Builds LiveChessChallengeViewModel, resolving reducer, AppData and helper on every get().
 */
public final class LiveChessChallengeViewModel_Factory implements InjectionProvider<LiveChessChallengeViewModel> {
    private final InjectionProvider<LiveChessChallengeReducer> stateReducerProvider;

    private final InjectionProvider<AppData> appDataProvider;

    private final InjectionProvider<LiveUiToLccHelper> liveHelperProvider;

    @Override
    public LiveChessChallengeViewModel get() {
        // A new reducer is obtained from its provider for each view model, so view models share a
        // reducer only if that provider returns the same one.
        return newInstance(stateReducerProvider.get(), appDataProvider.get(), liveHelperProvider.get());
    }

    public LiveChessChallengeViewModel_Factory(
            InjectionProvider<LiveChessChallengeReducer> stateReducerProvider,
            InjectionProvider<AppData> appDataProvider,
            InjectionProvider<LiveUiToLccHelper> liveHelperProvider) {
        this.stateReducerProvider = stateReducerProvider;
        this.appDataProvider = appDataProvider;
        this.liveHelperProvider = liveHelperProvider;
    }

    public static LiveChessChallengeViewModel_Factory create(
            InjectionProvider<LiveChessChallengeReducer> stateReducerProvider,
            InjectionProvider<AppData> appDataProvider,
            InjectionProvider<LiveUiToLccHelper> liveHelperProvider) {
        return new LiveChessChallengeViewModel_Factory(stateReducerProvider, appDataProvider, liveHelperProvider);
    }

    /**
     * Argument order follows the view model constructor: reducer, AppData, helper.
     */
    public static LiveChessChallengeViewModel newInstance(LiveChessChallengeReducer stateReducer,
            AppData appData, LiveUiToLccHelper liveHelper) {
        return new LiveChessChallengeViewModel(stateReducer, appData, liveHelper);
    }
}
