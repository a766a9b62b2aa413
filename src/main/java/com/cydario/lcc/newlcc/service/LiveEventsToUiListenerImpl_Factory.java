/*
 * Supplies LiveEventsToUiListenerImpl instances. The Provider<Context> passed at construction is
 * kept, and each get() resolves it and hands the Context to newInstance, which calls the listener
 * constructor.
 */
package com.cydario.lcc.newlcc.service;

import android.content.Context;

import javax.inject.Provider;

public final class LiveEventsToUiListenerImpl_Factory implements Provider<LiveEventsToUiListenerImpl> {
    private final Provider<Context> contextProvider;

    public LiveEventsToUiListenerImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LiveEventsToUiListenerImpl get() {
        // The Context is fetched again on every call, and no listener is cached here, so each call
        // returns a new object.
        return newInstance(contextProvider.get());
    }

    public static LiveEventsToUiListenerImpl_Factory create(Provider<Context> contextProvider) {
        return new LiveEventsToUiListenerImpl_Factory(contextProvider);
    }

    public static LiveEventsToUiListenerImpl newInstance(Context context) {
        return new LiveEventsToUiListenerImpl(context);
    }
}
