/*
 * Supplies an OkHttpClient by handing a base client, a SigningInterceptor and an
 * AuthenticationInterceptor to NetModule.provideSignedWithLoginTokenOkHttpClient. get delegates to
 * provideInstance, which pulls each dependency from its Provider at call time and passes them to
 * proxyProvideSignedOkHttpClient. That method calls the module and rejects a null result. The
 * factory caches nothing, so every get call asks the module for a client again; any reuse depends
 * on how this factory is wrapped.
 */
package com.cydario.dagger;

import com.cydario.api.internal.interceptors.AuthenticationInterceptor;
import com.cydario.api.internal.interceptors.SigningInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory implements Factory<OkHttpClient> {
    private final NetModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<SigningInterceptor> signingInterceptorProvider;

    private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

    public NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory(NetModule module,
            Provider<OkHttpClient> clientProvider, Provider<SigningInterceptor> signingInterceptorProvider,
            Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
        // Only the providers are stored here; none is invoked until get runs, so building the
        // factory does not build any client or interceptor.
        this.module = module;
        this.clientProvider = clientProvider;
        this.signingInterceptorProvider = signingInterceptorProvider;
        this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, clientProvider, signingInterceptorProvider, authenticationInterceptorProvider);
    }

    public static OkHttpClient provideInstance(NetModule module, Provider<OkHttpClient> clientProvider,
            Provider<SigningInterceptor> signingInterceptorProvider,
            Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
        // The three Provider.get calls run left to right before the module method, so an exception
        // from any provider stops the call before NetModule is reached.
        return proxyProvideSignedOkHttpClient(module, clientProvider.get(), signingInterceptorProvider.get(), authenticationInterceptorProvider.get());
    }

    public static NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory create(NetModule module,
            Provider<OkHttpClient> clientProvider, Provider<SigningInterceptor> signingInterceptorProvider,
            Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
        return new NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory(module, clientProvider, signingInterceptorProvider, authenticationInterceptorProvider);
    }

    public static OkHttpClient proxyProvideSignedOkHttpClient(NetModule instance, OkHttpClient client,
            SigningInterceptor signingInterceptor, AuthenticationInterceptor authenticationInterceptor) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null; otherwise the module's client is returned as is.
        return Preconditions.checkNotNull(instance.provideSignedWithLoginTokenOkHttpClient(client, signingInterceptor, authenticationInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
