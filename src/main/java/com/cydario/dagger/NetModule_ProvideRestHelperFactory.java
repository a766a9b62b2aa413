/*
 * Supplies RestHelper by resolving an ApiStore and passing it to NetModule.provideRestHelper. Each
 * get() repeats the ApiStore lookup and the module call, then null-checks the result.
 */
package com.cydario.dagger;

import com.cydario.backend.helpers.RestHelper;
import com.cydario.internal.preferences.ApiStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideRestHelperFactory implements Factory<RestHelper> {
  private final NetModule module;

  private final Provider<ApiStore> apiStoreProvider;

  public NetModule_ProvideRestHelperFactory(NetModule module,
      Provider<ApiStore> apiStoreProvider) {
    this.module = module;
    this.apiStoreProvider = apiStoreProvider;
  }

  @Override
  public RestHelper get() {
    return provideFromProviders(module, apiStoreProvider);
  }

  /**
   * The ApiStore is obtained from its provider at call time and passed straight to the module, and
   * nothing is stored in the factory.
   */
  public static RestHelper provideFromProviders(NetModule module,
      Provider<ApiStore> apiStoreProvider) {
    return provideRestHelper(module, apiStoreProvider.get());
  }

  public static NetModule_ProvideRestHelperFactory create(NetModule module,
      Provider<ApiStore> apiStoreProvider) {
    return new NetModule_ProvideRestHelperFactory(module, apiStoreProvider);
  }

  public static RestHelper provideRestHelper(NetModule instance, ApiStore apiStore) {
    // checkNotNull turns a null RestHelper from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideRestHelper(apiStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
