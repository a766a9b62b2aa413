/*
 * Supplies SignedInUserApi by taking a Retrofit from its provider and passing it to
 * ApiModule.providesSignedInUserApi. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.v1.SignedInUserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesSignedInUserApiFactory implements Factory<SignedInUserApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesSignedInUserApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignedInUserApi get() {
    // Both the Retrofit lookup and the module call happen on every get(), since the factory keeps
    // no result between calls.
    return proxyProvidesSignedInUserApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesSignedInUserApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesSignedInUserApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule#providesSignedInUserApi(Retrofit)}. */
  public static SignedInUserApi proxyProvidesSignedInUserApi(
      ApiModule instance, Retrofit retrofit) {
    // The proxy may be called directly with an existing Retrofit. A null return from the module
    // method still raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSignedInUserApi(retrofit));
  }
}
