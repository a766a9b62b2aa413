/*
 * Supplies LessonsService from an Api through ApiModule.Companion.provideLessonsService, asking
 * the Api provider again on every get() with no value kept in the factory.
 */
package com.cydario.dagger;

import com.cydario.api.Api;
import com.cydario.api.v1.users.lessons.LessonsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_Companion_ProvideLessonsServiceFactory implements Factory<LessonsService> {
  private final ApiModule.Companion companion;

  private final Provider<Api> apiProvider;

  public ApiModule_Companion_ProvideLessonsServiceFactory(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    this.companion = companion;
    this.apiProvider = apiProvider;
  }

  @Override
  public LessonsService get() {
    return provideFromProviders(companion, apiProvider);
  }

  /**
   * Lets code that holds only a Provider reach the null-checked path without building a factory
   * object; the Api is resolved here, just before the companion call.
   */
  public static LessonsService provideFromProviders(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    return provideLessonsService(companion, apiProvider.get());
  }

  public static ApiModule_Companion_ProvideLessonsServiceFactory create(
      ApiModule.Companion companion, Provider<Api> apiProvider) {
    return new ApiModule_Companion_ProvideLessonsServiceFactory(companion, apiProvider);
  }

  public static LessonsService provideLessonsService(ApiModule.Companion instance, Api api) {
    // Throws NullPointerException with this message when the companion returns null, so neither
    // get() nor this static method ever returns a null LessonsService.
    return Preconditions.checkNotNull(instance.provideLessonsService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
