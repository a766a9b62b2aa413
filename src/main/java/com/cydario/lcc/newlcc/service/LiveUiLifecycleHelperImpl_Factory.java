/*
 * Creates LiveUiLifecycleHelperImpl from a LiveStarter and a LiveUiToLccHelper. The constructor or
 * create() stores the providers. Each get() resolves both and delegates to newInstance, so the
 * helper's dependencies are looked up when it is requested, not when the factory is built.
 */
package com.cydario.lcc.newlcc.service;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;

import javax.inject.Provider;

public final class LiveUiLifecycleHelperImpl_Factory implements Provider<LiveUiLifecycleHelperImpl> {
    private final Provider<LiveStarter> liveStarterProvider;
    private final Provider<LiveUiToLccHelper> liveHelperProvider;

    public LiveUiLifecycleHelperImpl_Factory(Provider<LiveStarter> liveStarterProvider,
                                             Provider<LiveUiToLccHelper> liveHelperProvider) {
        this.liveStarterProvider = liveStarterProvider;
        this.liveHelperProvider = liveHelperProvider;
    }

    @Override
    public LiveUiLifecycleHelperImpl get() {
        // The starter is resolved before the helper, and a new lifecycle helper is returned on
        // every call.
        return newInstance(liveStarterProvider.get(), liveHelperProvider.get());
    }

    public static LiveUiLifecycleHelperImpl_Factory create(Provider<LiveStarter> liveStarterProvider,
                                                           Provider<LiveUiToLccHelper> liveHelperProvider) {
        return new LiveUiLifecycleHelperImpl_Factory(liveStarterProvider, liveHelperProvider);
    }

    public static LiveUiLifecycleHelperImpl newInstance(LiveStarter liveStarter, LiveUiToLccHelper liveHelper) {
        return new LiveUiLifecycleHelperImpl(liveStarter, liveHelper);
    }
}
