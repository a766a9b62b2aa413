/*
 * Dagger factory that supplies the AcceptedLanguageInterceptor which NetModule builds from the
 * application Context. get() resolves the Context on each call and delegates to the static provide
 * method. That method invokes the module and throws a NullPointerException if the module returns
 * null. The module instance is fixed at construction and shared by every call.
 */
package com.cydario.api;

import android.content.Context;

import com.cydario.api.internal.interceptors.AcceptedLanguageInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideAcceptedLanguageInterceptorFactory implements Factory<AcceptedLanguageInterceptor> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  public NetModule_ProvideAcceptedLanguageInterceptorFactory(NetModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AcceptedLanguageInterceptor get() {
    return provideAcceptedLanguageInterceptor(module, contextProvider.get());
  }

  public static NetModule_ProvideAcceptedLanguageInterceptorFactory create(NetModule module,
      Provider<Context> contextProvider) {
    return new NetModule_ProvideAcceptedLanguageInterceptorFactory(module, contextProvider);
  }

  public static AcceptedLanguageInterceptor provideAcceptedLanguageInterceptor(NetModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptedLanguageInterceptor(context));
  }
}
