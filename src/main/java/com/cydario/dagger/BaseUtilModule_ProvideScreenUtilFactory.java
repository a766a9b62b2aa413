/*
 * Supplies ScreenUtil from BaseUtilModule.provideScreenUtil(), which takes no dependencies. The
 * result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.utilities.ScreenUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUtilModule_ProvideScreenUtilFactory implements Factory<ScreenUtil> {
  private final BaseUtilModule module;

  public BaseUtilModule_ProvideScreenUtilFactory(BaseUtilModule module) {
    this.module = module;
  }

  @Override
  public ScreenUtil get() {
    return proxyProvideScreenUtil(module);
  }

  public static BaseUtilModule_ProvideScreenUtilFactory create(BaseUtilModule module) {
    return new BaseUtilModule_ProvideScreenUtilFactory(module);
  }

  /** Proxies {@link BaseUtilModule#provideScreenUtil()}. */
  public static ScreenUtil proxyProvideScreenUtil(BaseUtilModule instance) {
    // A null result fails here with a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenUtil());
  }
}
