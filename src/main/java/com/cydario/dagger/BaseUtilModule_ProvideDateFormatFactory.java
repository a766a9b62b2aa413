/*
 * Supplies a java.text.DateFormat from BaseUtilModule.provideDateFormat(). The result is
 * null-checked before it is returned.
 */
package com.cydario.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class BaseUtilModule_ProvideDateFormatFactory implements Factory<DateFormat> {
  private final BaseUtilModule module;

  public BaseUtilModule_ProvideDateFormatFactory(BaseUtilModule module) {
    this.module = module;
  }

  @Override
  public DateFormat get() {
    return proxyProvideDateFormat(module);
  }

  public static BaseUtilModule_ProvideDateFormatFactory create(BaseUtilModule module) {
    return new BaseUtilModule_ProvideDateFormatFactory(module);
  }

  /** Proxies {@link BaseUtilModule#provideDateFormat()}. */
  public static DateFormat proxyProvideDateFormat(BaseUtilModule instance) {
    // java.text.DateFormat is not thread-safe, so whether callers can share one instance depends
    // on what provideDateFormat returns.
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormat());
  }
}
