/*
 * Supplies SigningInterceptor from NetModule.provideSigningInterceptor, which needs no other
 * inputs. get() and provideFromModule both lead to the null-checked static method, and each call
 * asks the module again.
 */
package com.cydario.dagger;

import com.cydario.api.internal.interceptors.SigningInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideSigningInterceptorFactory implements Factory<SigningInterceptor> {
  private final NetModule module;

  public NetModule_ProvideSigningInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public SigningInterceptor get() {
    return provideFromModule(module);
  }

  public static SigningInterceptor provideFromModule(NetModule module) {
    return provideSigningInterceptor(module);
  }

  public static NetModule_ProvideSigningInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideSigningInterceptorFactory(module);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException with this message.
   */
  public static SigningInterceptor provideSigningInterceptor(NetModule instance) {
    return Preconditions.checkNotNull(instance.provideSigningInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
