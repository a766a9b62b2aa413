package com.cydario.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds CydaRioApi from two Retrofit instances. Both providers have the same type, so swapping
 * them compiles but silently passes the wrong instance to each constructor slot.
 */
public final class CydaRioApi_Factory implements Factory<CydaRioApi> {
  private final Provider<Retrofit> firstRetrofitProvider;

  private final Provider<Retrofit> secondRetrofitProvider;

  public CydaRioApi_Factory(Provider<Retrofit> firstRetrofitProvider,
      Provider<Retrofit> secondRetrofitProvider) {
    this.firstRetrofitProvider = firstRetrofitProvider;
    this.secondRetrofitProvider = secondRetrofitProvider;
  }

  @Override
  public CydaRioApi get() {
    return newInstance(firstRetrofitProvider.get(), secondRetrofitProvider.get());
  }

  public static CydaRioApi_Factory create(Provider<Retrofit> firstRetrofitProvider,
      Provider<Retrofit> secondRetrofitProvider) {
    return new CydaRioApi_Factory(firstRetrofitProvider, secondRetrofitProvider);
  }

  public static CydaRioApi newInstance(Retrofit firstRetrofit, Retrofit secondRetrofit) {
    return new CydaRioApi(firstRetrofit, secondRetrofit);
  }
}
