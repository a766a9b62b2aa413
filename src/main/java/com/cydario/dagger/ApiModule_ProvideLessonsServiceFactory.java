/*
 * Supplies LessonsService by taking an Api from its provider and passing it to
 * ApiModule.provideLessonsService. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.Api;
import com.cydario.api.v1.users.lessons.LessonsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideLessonsServiceFactory implements Factory<LessonsService> {
  private final ApiModule module;

  private final Provider<Api> apiProvider;

  public ApiModule_ProvideLessonsServiceFactory(ApiModule module, Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LessonsService get() {
    // The factory caches nothing, so each call asks the Api provider again and runs the module
    // method again.
    return proxyProvideLessonsService(module, apiProvider.get());
  }

  public static ApiModule_ProvideLessonsServiceFactory create(ApiModule module, Provider<Api> apiProvider) {
    return new ApiModule_ProvideLessonsServiceFactory(module, apiProvider);
  }

  /** Proxies {@link ApiModule#provideLessonsService(Api)}. */
  public static LessonsService proxyProvideLessonsService(ApiModule instance, Api api) {
    // A null result from provideLessonsService fails here with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLessonsService(api));
  }
}
