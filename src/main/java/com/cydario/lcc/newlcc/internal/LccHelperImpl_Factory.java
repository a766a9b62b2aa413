/*
 * Builds LccHelperImpl from eight injected dependencies. The constructor or create stores one
 * Provider per dependency, and get resolves all eight and passes them to newInstance, which calls
 * the LccHelperImpl constructor directly. newInstance can also be called with objects already in
 * hand, bypassing the providers.
 */
package com.cydario.lcc.newlcc.internal;

import com.cydario.api.ApiConfig;
import com.cydario.api.internal.UserAgentProvider;
import com.cydario.chess.PlayerInfoMapper;
import com.cydario.lcc.newlcc.common.RxSchedulersProvider;
import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl;
import com.cydario.statics.AppData;
import com.cydario.utils.interfaces.ToggleListener;
import com.cydario.utils.interfaces.Clock;

import javax.inject.Provider;

public final class LccHelperImpl_Factory implements Provider<LccHelperImpl> {
    /**
     * Each Provider field is set once by the constructor and never reassigned. The factory keeps
     * these suppliers, not the dependency objects they yield.
     */
    private final Provider<AppData> appDataProvider;

    private final Provider<ToggleListener> logouterProvider;

    private final Provider<ApiConfig> cydaRioApiConfigProvider;

    private final Provider<LiveEventsToUiListenerImpl> liveEventsToUiListenerProvider;

    private final Provider<RxSchedulersProvider> rxSchedulersProvider;

    private final Provider<Clock> timeProvider;

    private final Provider<UserAgentProvider> userAgentProvider;

    private final Provider<PlayerInfoMapper> playerInfoMapperProvider;

    /**
     * No null check is made, so whatever each provider returns, null included, reaches the
     * LccHelperImpl constructor unchanged. An exception from any provider stops construction and
     * propagates to the caller.
     */
    @Override
    public LccHelperImpl get() {
        // Every dependency is fetched at the moment of this call, not when the factory is built.
        // Whether two helpers share an AppData or Clock depends on each provider, not on
        // this class. The argument order must match the newInstance parameters.
        return newInstance(appDataProvider.get(), logouterProvider.get(), cydaRioApiConfigProvider.get(), liveEventsToUiListenerProvider.get(), rxSchedulersProvider.get(), timeProvider.get(), userAgentProvider.get(), playerInfoMapperProvider.get());
    }

    /**
     * Stores the eight providers without calling any of them, so nothing is created until get
     * runs.
     */
    public LccHelperImpl_Factory(Provider<AppData> appDataProvider,
            Provider<ToggleListener> logouterProvider,
            Provider<ApiConfig> cydaRioApiConfigProvider,
            Provider<LiveEventsToUiListenerImpl> liveEventsToUiListenerProvider,
            Provider<RxSchedulersProvider> rxSchedulersProvider,
            Provider<Clock> timeProvider,
            Provider<UserAgentProvider> userAgentProvider,
            Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        this.appDataProvider = appDataProvider;
        this.logouterProvider = logouterProvider;
        this.cydaRioApiConfigProvider = cydaRioApiConfigProvider;
        this.liveEventsToUiListenerProvider = liveEventsToUiListenerProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.timeProvider = timeProvider;
        this.userAgentProvider = userAgentProvider;
        this.playerInfoMapperProvider = playerInfoMapperProvider;
    }

    /**
     * Static entry point equal to calling the constructor. Each call returns a new factory, unlike
     * the single shared instance returned by RxSchedulersProvider_Factory.create.
     */
    public static LccHelperImpl_Factory create(Provider<AppData> appDataProvider,
            Provider<ToggleListener> logouterProvider,
            Provider<ApiConfig> cydaRioApiConfigProvider,
            Provider<LiveEventsToUiListenerImpl> liveEventsToUiListenerProvider,
            Provider<RxSchedulersProvider> rxSchedulersProvider,
            Provider<Clock> timeProvider,
            Provider<UserAgentProvider> userAgentProvider,
            Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        return new LccHelperImpl_Factory(appDataProvider, logouterProvider, cydaRioApiConfigProvider, liveEventsToUiListenerProvider, rxSchedulersProvider, timeProvider, userAgentProvider, playerInfoMapperProvider);
    }

    /**
     * Lets a caller build an LccHelperImpl from plain objects without any providers. The parameter
     * named timeProvider is a Clock and logouter is a ToggleListener; neither is a Provider.
     */
    public static LccHelperImpl newInstance(AppData appData, ToggleListener logouter,
            ApiConfig cydaRioApiConfig, LiveEventsToUiListenerImpl liveEventsToUiListener,
            RxSchedulersProvider rxSchedulersProvider, Clock timeProvider,
            UserAgentProvider userAgentProvider, PlayerInfoMapper playerInfoMapper) {
        return new LccHelperImpl(appData, logouter, cydaRioApiConfig, liveEventsToUiListener, rxSchedulersProvider, timeProvider, userAgentProvider, playerInfoMapper);
    }
}
