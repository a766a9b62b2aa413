/*
 * Supplies FriendsApi by taking a Retrofit from its provider and passing it to
 * ApiModule.providesFriendsApi. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.v1.FriendsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesFriendsApiFactory implements Factory<FriendsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesFriendsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendsApi get() {
    // The Retrofit is resolved per call, so whether the built FriendsApi instances share one
    // Retrofit depends on that provider's scope.
    return proxyProvidesFriendsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesFriendsApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesFriendsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule#providesFriendsApi(Retrofit)}. */
  public static FriendsApi proxyProvidesFriendsApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException instead of returning a null
    // FriendsApi.
    return Preconditions.checkNotNullFromProvides(instance.providesFriendsApi(retrofit));
  }
}
