/*
 * Builds LiveServiceStarterImpl objects from three providers: a Context, a LiveUiToLccHelper and
 * an RxSchedulersProvider. The constructor or the static create() stores the providers. get()
 * resolves all three and passes them to newInstance, which callers can also use directly when they
 * already hold the dependencies.
 */
package com.cydario.lcc.newlcc.service;

import android.content.Context;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.lcc.newlcc.common.RxSchedulersProvider;

import javax.inject.Provider;

public final class LiveServiceStarterImpl_Factory implements Provider<LiveServiceStarterImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<LiveUiToLccHelper> liveHelperProvider;
    private final Provider<RxSchedulersProvider> rxSchedulersProvider;

    public LiveServiceStarterImpl_Factory(Provider<Context> contextProvider,
                                          Provider<LiveUiToLccHelper> liveHelperProvider,
                                          Provider<RxSchedulersProvider> rxSchedulersProvider) {
        this.contextProvider = contextProvider;
        this.liveHelperProvider = liveHelperProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public LiveServiceStarterImpl get() {
        // Each call resolves the three providers in constructor-argument order and builds a new
        // starter; nothing is cached here.
        return newInstance(contextProvider.get(), liveHelperProvider.get(), rxSchedulersProvider.get());
    }

    public static LiveServiceStarterImpl_Factory create(Provider<Context> contextProvider,
                                                        Provider<LiveUiToLccHelper> liveHelperProvider,
                                                        Provider<RxSchedulersProvider> rxSchedulersProvider) {
        return new LiveServiceStarterImpl_Factory(contextProvider, liveHelperProvider, rxSchedulersProvider);
    }

    /**
     * Argument order must match the LiveServiceStarterImpl constructor: context, then helper, then
     * schedulers.
     */
    public static LiveServiceStarterImpl newInstance(Context context, LiveUiToLccHelper liveHelper, RxSchedulersProvider rxSchedulers) {
        return new LiveServiceStarterImpl(context, liveHelper, rxSchedulers);
    }
}
