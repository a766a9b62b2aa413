/*
 * Injection factory for LiveServiceStarterFactoryImpl, built on javax.inject.Provider. It holds
 * providers for the live UI helper and the Rx schedulers and passes their values to the
 * implementation's constructor. The static create and newInstance methods build the factory or the
 * implementation without an existing factory instance.
 */
package com.cydario.lcc.newlcc.service;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.lcc.newlcc.common.RxSchedulersProvider;

import javax.inject.Provider;

public final class LiveServiceStarterFactoryImpl_Factory implements Provider<LiveServiceStarterFactoryImpl> {
    private final Provider<LiveUiToLccHelper> liveHelperProvider;
    private final Provider<RxSchedulersProvider> rxSchedulersProvider;

    public LiveServiceStarterFactoryImpl_Factory(Provider<LiveUiToLccHelper> liveHelperProvider,
            Provider<RxSchedulersProvider> rxSchedulersProvider) {
        this.liveHelperProvider = liveHelperProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public LiveServiceStarterFactoryImpl get() {
        // Each call reads both providers afresh, helper first and then schedulers, and constructs
        // a new implementation. No instance is cached here.
        return newInstance(liveHelperProvider.get(), rxSchedulersProvider.get());
    }

    public static LiveServiceStarterFactoryImpl_Factory create(Provider<LiveUiToLccHelper> liveHelper,
            Provider<RxSchedulersProvider> rxSchedulersProvider) {
        return new LiveServiceStarterFactoryImpl_Factory(liveHelper, rxSchedulersProvider);
    }

    public static LiveServiceStarterFactoryImpl newInstance(LiveUiToLccHelper liveHelper,
            RxSchedulersProvider rxSchedulersProvider) {
        return new LiveServiceStarterFactoryImpl(liveHelper, rxSchedulersProvider);
    }
}
