/*
 * Creates a FriendsServiceImpl around the FriendsApi its provider returns on each get(). create()
 * wraps a provider, and newInstance() takes the API directly.
 */
package com.cydario.api.v1;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsServiceImpl_Factory implements Factory<FriendsServiceImpl> {
  private final Provider<FriendsApi> apiProvider;

  public FriendsServiceImpl_Factory(Provider<FriendsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FriendsServiceImpl get() {
    // There is no scoping here, so every call yields a new service object.
    return newInstance(apiProvider.get());
  }

  public static FriendsServiceImpl_Factory create(Provider<FriendsApi> apiProvider) {
    return new FriendsServiceImpl_Factory(apiProvider);
  }

  public static FriendsServiceImpl newInstance(FriendsApi api) {
    return new FriendsServiceImpl(api);
  }
}
