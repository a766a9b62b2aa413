/*
 * Dagger factory for the HeaderInterceptor that NetModule builds with no inputs. get() and the
 * static method both just ask the module and reject a null result with a NullPointerException, so
 * any setup lives in NetModule.
 */
package com.cydario.api;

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
    return provideHeaderInterceptor(module);
  }

  public static NetModule_ProvideHeaderInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideHeaderInterceptorFactory(module);
  }

  public static HeaderInterceptor provideHeaderInterceptor(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor());
  }
}
