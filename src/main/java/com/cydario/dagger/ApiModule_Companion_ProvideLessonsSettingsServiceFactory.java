/*
 * Supplies LessonsSettingsService by resolving an Api and handing it to
 * ApiModule.Companion.provideLessonsSettingsService. get() routes through provideFromProviders to
 * the static method, and every call repeats both steps.
 */
package com.cydario.dagger;

import com.cydario.api.Api;
import com.cydario.api.v1.users.lessons.LessonsSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_Companion_ProvideLessonsSettingsServiceFactory implements Factory<LessonsSettingsService> {
  private final ApiModule.Companion companion;

  private final Provider<Api> apiProvider;

  public ApiModule_Companion_ProvideLessonsSettingsServiceFactory(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    this.companion = companion;
    this.apiProvider = apiProvider;
  }

  @Override
  public LessonsSettingsService get() {
    return provideFromProviders(companion, apiProvider);
  }

  /**
   * The Api provider is asked before the companion is called, because Java evaluates the argument
   * first, so a failing Api provider prevents the module call.
   */
  public static LessonsSettingsService provideFromProviders(ApiModule.Companion companion,
      Provider<Api> apiProvider) {
    return provideLessonsSettingsService(companion, apiProvider.get());
  }

  public static ApiModule_Companion_ProvideLessonsSettingsServiceFactory create(
      ApiModule.Companion companion, Provider<Api> apiProvider) {
    return new ApiModule_Companion_ProvideLessonsSettingsServiceFactory(companion, apiProvider);
  }

  public static LessonsSettingsService provideLessonsSettingsService(ApiModule.Companion instance,
      Api api) {
    // Takes an Api that has already been resolved, and a null result from the companion becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLessonsSettingsService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
