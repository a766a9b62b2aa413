/*
 * Supplies UserService by resolving an Api and passing it to
 * ApiModule.Companion.provideUsersService. get() routes through provideFromProviders into the
 * static provideUserService, and each call repeats the resolution.
 */
package com.cydario.dagger;

import com.cydario.api.Api;
import com.cydario.api.v1.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_Companion_ProvideUsersServiceFactory implements Factory<UserService> {
  private final ApiModule.Companion companion;

  private final Provider<Api> apiProvider;

  public ApiModule_Companion_ProvideUsersServiceFactory(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    this.companion = companion;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserService get() {
    return provideFromProviders(companion, apiProvider);
  }

  public static UserService provideFromProviders(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    return provideUserService(companion, apiProvider.get());
  }

  public static ApiModule_Companion_ProvideUsersServiceFactory create(
      ApiModule.Companion companion, Provider<Api> apiProvider) {
    return new ApiModule_Companion_ProvideUsersServiceFactory(companion, apiProvider);
  }

  /**
   * The static method is named provideUserService, while the companion method it calls is
   * provideUsersService, and callers must use each name as written.
   */
  public static UserService provideUserService(ApiModule.Companion instance, Api api) {
    // checkNotNull turns a null result from the companion into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideUsersService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
