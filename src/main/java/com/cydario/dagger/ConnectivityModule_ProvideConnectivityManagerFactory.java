/*
 * Dagger factory that yields a ConnectivityManager by passing the provider's Context to
 * ConnectivityModule.provideConnectivityManager, called on the module class rather than through
 * Companion.
 */
package com.cydario.dagger;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
    private final Provider<Context> contextProvider;

    public ConnectivityModule_ProvideConnectivityManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ConnectivityModule_ProvideConnectivityManagerFactory create(Provider<Context> provider) {
        return new ConnectivityModule_ProvideConnectivityManagerFactory(provider);
    }

    public static ConnectivityManager provideConnectivityManager(Context context) {
        // A null result from the module method makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.provideConnectivityManager(context));
    }

    @Override // javax.inject.Provider
    public ConnectivityManager get() {
        // Each get() fetches a Context and calls the module again; the factory stores no manager.
        return provideConnectivityManager(this.contextProvider.get());
    }
}
