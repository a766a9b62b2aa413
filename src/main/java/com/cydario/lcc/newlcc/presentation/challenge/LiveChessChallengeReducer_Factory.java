package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.statics.AppData;

import provider.InjectionProvider;

/**
 * Builds LiveChessChallengeReducer from its single AppData dependency, read on each get().
 */
public final class LiveChessChallengeReducer_Factory implements InjectionProvider<LiveChessChallengeReducer> {
    private final InjectionProvider<AppData> appDataProvider;

    @Override
    public LiveChessChallengeReducer get() {
        return newInstance(appDataProvider.get());
    }

    public LiveChessChallengeReducer_Factory(InjectionProvider<AppData> appDataProvider) {
        this.appDataProvider = appDataProvider;
    }

    public static LiveChessChallengeReducer_Factory create(InjectionProvider<AppData> appDataProvider) {
        return new LiveChessChallengeReducer_Factory(appDataProvider);
    }

    /**
     * Creates a new reducer on every call; nothing is cached.
     */
    public static LiveChessChallengeReducer newInstance(AppData appData) {
        return new LiveChessChallengeReducer(appData);
    }
}
