/*
 * Supplies FcmService by taking an Api from its provider and passing it to
 * ApiModule.provideFcmService. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.Api;
import com.cydario.api.v1.fcm.FcmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideFcmServiceFactory implements Factory<FcmService> {
  private final ApiModule module;

  private final Provider<Api> apiProvider;

  public ApiModule_ProvideFcmServiceFactory(ApiModule module, Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FcmService get() {
    // The Api is resolved at call time, not at construction, so building this factory does not
    // force the Api to be created.
    return proxyProvideFcmService(module, apiProvider.get());
  }

  public static ApiModule_ProvideFcmServiceFactory create(ApiModule module, Provider<Api> apiProvider) {
    return new ApiModule_ProvideFcmServiceFactory(module, apiProvider);
  }

  /** Proxies {@link ApiModule#provideFcmService(Api)}. */
  public static FcmService proxyProvideFcmService(ApiModule instance, Api api) {
    // Throws a NullPointerException if provideFcmService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFcmService(api));
  }
}
