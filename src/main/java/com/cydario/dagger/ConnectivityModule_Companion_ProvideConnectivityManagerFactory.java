/*
 * Dagger factory that yields a ConnectivityManager by handing the Context from its provider to the
 * static provideConnectivityManager on ConnectivityModule.Companion.
 */
package com.cydario.dagger;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_Companion_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
    private final Provider<Context> contextProvider;

    public ConnectivityModule_Companion_ProvideConnectivityManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ConnectivityModule_Companion_ProvideConnectivityManagerFactory create(Provider<Context> provider) {
        return new ConnectivityModule_Companion_ProvideConnectivityManagerFactory(provider);
    }

    public static ConnectivityManager provideConnectivityManager(Context context) {
        // checkNotNullFromProvides throws if the companion method returns null, rather than
        // letting a null manager reach injected classes.
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.Companion.provideConnectivityManager(context));
    }

    @Override // javax.inject.Provider
    public ConnectivityManager get() {
        // The Context is fetched from its provider on each call, and no manager is kept between
        // calls.
        return provideConnectivityManager(this.contextProvider.get());
    }
}
