/*
 * Supplies FcmService by resolving an Api and passing it to ApiModule.Companion.provideFcmService.
 * get(), provideFromProviders and the static provideFcmService form one chain, and each get()
 * calls the Api provider and the companion again, since nothing is kept between calls.
 */
package com.cydario.dagger;

import com.cydario.api.Api;
import com.cydario.api.v1.fcm.FcmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_Companion_ProvideFcmServiceFactory implements Factory<FcmService> {
  private final ApiModule.Companion companion;

  private final Provider<Api> apiProvider;

  public ApiModule_Companion_ProvideFcmServiceFactory(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    this.companion = companion;
    this.apiProvider = apiProvider;
  }

  @Override
  public FcmService get() {
    return provideFromProviders(companion, apiProvider);
  }

  public static FcmService provideFromProviders(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    return provideFcmService(companion, apiProvider.get());
  }

  /**
   * Static equivalent of the constructor, and it does not check the companion for null, so a null
   * companion surfaces only as a NullPointerException on the first get().
   */
  public static ApiModule_Companion_ProvideFcmServiceFactory create(
      ApiModule.Companion companion, Provider<Api> apiProvider) {
    return new ApiModule_Companion_ProvideFcmServiceFactory(companion, apiProvider);
  }

  public static FcmService provideFcmService(ApiModule.Companion instance, Api api) {
    return Preconditions.checkNotNull(instance.provideFcmService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
