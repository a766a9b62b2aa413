/*
 * Creates SignedInUserService objects for injection. On every get() it draws a SignedInUserApi and
 * a CoroutineScope from their providers and passes them to the constructor.
 */
package com.cydario.api.v1;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SignedInUserService_Factory implements Factory<SignedInUserService> {
  private final Provider<SignedInUserApi> apiProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public SignedInUserService_Factory(Provider<SignedInUserApi> apiProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.apiProvider = apiProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SignedInUserService get() {
    // The api comes before the scope, matching the constructor order in newInstance. Swapping them
    // would not compile, because the two types differ.
    return newInstance(apiProvider.get(), scopeProvider.get());
  }

  public static SignedInUserService_Factory create(Provider<SignedInUserApi> apiProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new SignedInUserService_Factory(apiProvider, scopeProvider);
  }

  public static SignedInUserService newInstance(SignedInUserApi api, CoroutineScope scope) {
    return new SignedInUserService(api, scope);
  }
}
