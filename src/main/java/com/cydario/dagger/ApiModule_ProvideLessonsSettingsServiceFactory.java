/*
 * Supplies LessonsSettingsService by taking an Api from its provider and passing it to
 * ApiModule.provideLessonsSettingsService. This follows the same pattern as the lessons and users
 * services, which take the same Api dependency.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.Api;
import com.cydario.api.v1.users.lessons.LessonsSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideLessonsSettingsServiceFactory implements Factory<LessonsSettingsService> {
  private final ApiModule module;

  private final Provider<Api> apiProvider;

  public ApiModule_ProvideLessonsSettingsServiceFactory(ApiModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LessonsSettingsService get() {
    // The Api is fetched fresh on every call, so whether callers share an Api depends only on how
    // that provider is scoped.
    return proxyProvideLessonsSettingsService(module, apiProvider.get());
  }

  public static ApiModule_ProvideLessonsSettingsServiceFactory create(ApiModule module,
      Provider<Api> apiProvider) {
    return new ApiModule_ProvideLessonsSettingsServiceFactory(module, apiProvider);
  }

  /** Proxies {@link ApiModule#provideLessonsSettingsService(Api)}. */
  public static LessonsSettingsService proxyProvideLessonsSettingsService(
      ApiModule instance, Api api) {
    // checkNotNullFromProvides turns a null return from the module method into a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLessonsSettingsService(api));
  }
}
