package com.cydario.lcc.newlcc.service;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;

import inject.InjectionProvider;

/**
 * Each get() resolves the LiveStarter and LiveUiToLccHelper providers afresh and builds a new
 * LiveUiLifecycleHelperImpl. One shared helper depends on the providers passed in.
 */
public final class LiveUiLifecycleHelperImpl_Factory implements InjectionProvider<LiveUiLifecycleHelperImpl> {
    private final InjectionProvider<LiveStarter> liveStarterProvider;
    private final InjectionProvider<LiveUiToLccHelper> liveHelperProvider;

    public LiveUiLifecycleHelperImpl_Factory(InjectionProvider<LiveStarter> liveStarterProvider,
                                             InjectionProvider<LiveUiToLccHelper> liveHelperProvider) {
        this.liveStarterProvider = liveStarterProvider;
        this.liveHelperProvider = liveHelperProvider;
    }

    @Override
    public LiveUiLifecycleHelperImpl get() {
        return newInstance(liveStarterProvider.get(), liveHelperProvider.get());
    }

    public static LiveUiLifecycleHelperImpl_Factory create(InjectionProvider<LiveStarter> liveStarterProvider,
                                                           InjectionProvider<LiveUiToLccHelper> liveHelperProvider) {
        return new LiveUiLifecycleHelperImpl_Factory(liveStarterProvider, liveHelperProvider);
    }

    /**
     * Static path for callers that already hold both collaborators and need no providers.
     */
    public static LiveUiLifecycleHelperImpl newInstance(LiveStarter liveStarter, LiveUiToLccHelper liveHelper) {
        return new LiveUiLifecycleHelperImpl(liveStarter, liveHelper);
    }
}
