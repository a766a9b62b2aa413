/*
 * Supplies UserService by taking an Api from its provider and passing it to
 * ApiModule.provideUsersService. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.Api;
import com.cydario.api.v1.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideUsersServiceFactory implements Factory<UserService> {
  private final ApiModule module;

  private final Provider<Api> apiProvider;

  public ApiModule_ProvideUsersServiceFactory(ApiModule module, Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserService get() {
    // Nothing is cached here, so every call asks the Api provider and runs the module method once
    // more.
    return proxyProvideUsersService(module, apiProvider.get());
  }

  public static ApiModule_ProvideUsersServiceFactory create(ApiModule module, Provider<Api> apiProvider) {
    return new ApiModule_ProvideUsersServiceFactory(module, apiProvider);
  }

  /** Proxies {@link ApiModule#provideUsersService(Api)}. */
  public static UserService proxyProvideUsersService(ApiModule instance, Api api) {
    // A null from provideUsersService raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUsersService(api));
  }
}
