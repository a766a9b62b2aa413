/*
 * Supplies LevelsService from an Api through ApiModule.Companion.provideLevelsService. Each get()
 * resolves the Api from its provider and calls the companion again, then null-checks the result
 * before returning it.
 */
package com.cydario.dagger;

import com.cydario.api.Api;
import com.cydario.api.v1.LevelsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_Companion_ProvideLevelsServiceFactory implements Factory<LevelsService> {
  private final ApiModule.Companion companion;

  private final Provider<Api> apiProvider;

  public ApiModule_Companion_ProvideLevelsServiceFactory(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    this.companion = companion;
    this.apiProvider = apiProvider;
  }

  @Override
  public LevelsService get() {
    return provideFromProviders(companion, apiProvider);
  }

  public static LevelsService provideFromProviders(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    return provideLevelsService(companion, apiProvider.get());
  }

  /**
   * Static equivalent of the constructor, holding the same two references; neither argument is
   * checked here, so a null shows up only when get() runs.
   */
  public static ApiModule_Companion_ProvideLevelsServiceFactory create(
      ApiModule.Companion companion, Provider<Api> apiProvider) {
    return new ApiModule_Companion_ProvideLevelsServiceFactory(companion, apiProvider);
  }

  public static LevelsService provideLevelsService(ApiModule.Companion instance, Api api) {
    // A null from provideLevelsService makes checkNotNull throw NullPointerException with this
    // message instead of returning it.
    return Preconditions.checkNotNull(instance.provideLevelsService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
