/*
 * Builds LiveChessChallengeReducer from one AppData dependency. get reads appDataProvider on each
 * call and passes the result to newInstance, so each get yields a new reducer, while the AppData
 * it holds depends on the provider's scope.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.statics.AppData;

import javax.inject.Provider;

public final class LiveChessChallengeReducer_Factory implements Provider<LiveChessChallengeReducer> {
    private final Provider<AppData> appDataProvider;

    @Override
    public LiveChessChallengeReducer get() {
        return newInstance(appDataProvider.get());
    }

    public LiveChessChallengeReducer_Factory(Provider<AppData> appDataProvider) {
        this.appDataProvider = appDataProvider;
    }

    public static LiveChessChallengeReducer_Factory create(Provider<AppData> appDataProvider) {
        return new LiveChessChallengeReducer_Factory(appDataProvider);
    }

    public static LiveChessChallengeReducer newInstance(AppData appData) {
        return new LiveChessChallengeReducer(appData);
    }
}
