/*
 * Supplies HeaderInterceptor from NetModule.provideHeaderInterceptor with no other inputs. get()
 * and provideFromModule both lead to the null-checked static method, and each call asks the module
 * again.
 */
package com.cydario.dagger;

import com.cydario.api.internal.interceptors.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final NetModule module;

  public NetModule_ProvideHeaderInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public HeaderInterceptor get() {
    return provideFromModule(module);
  }

  /**
   * Takes only the module, since this binding has no dependencies, and it is named
   * provideFromModule instead of provideFromProviders.
   */
  public static HeaderInterceptor provideFromModule(NetModule module) {
    return provideHeaderInterceptor(module);
  }

  public static NetModule_ProvideHeaderInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideHeaderInterceptorFactory(module);
  }

  public static HeaderInterceptor provideHeaderInterceptor(NetModule instance) {
    return Preconditions.checkNotNull(instance.provideHeaderInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
