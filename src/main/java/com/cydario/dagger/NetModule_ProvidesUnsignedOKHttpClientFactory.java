/*
 * Supplies an OkHttpClient by passing a base client, taken from its Provider on each get call, to
 * NetModule.provideUnsignedOkHttpClient. Nothing is cached, so every get asks the module again.
 */
package com.cydario.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesUnsignedOKHttpClientFactory implements Factory<OkHttpClient> {
    private final NetModule module;

    private final Provider<OkHttpClient> clientProvider;

    public NetModule_ProvidesUnsignedOKHttpClientFactory(NetModule module,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, clientProvider);
    }

    public static OkHttpClient provideInstance(NetModule module, Provider<OkHttpClient> clientProvider) {
        // The base client is resolved only here, at call time, not when the factory is built.
        return proxyProvideUnsignedOkHttpClient(module, clientProvider.get());
    }

    public static NetModule_ProvidesUnsignedOKHttpClientFactory create(NetModule module,
            Provider<OkHttpClient> clientProvider) {
        return new NetModule_ProvidesUnsignedOKHttpClientFactory(module, clientProvider);
    }

    public static OkHttpClient proxyProvideUnsignedOkHttpClient(NetModule instance, OkHttpClient client) {
        // A null result from the module raises a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.provideUnsignedOkHttpClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
