/*
 * Builds AlarmUtil by taking a Context from its provider and passing it to
 * BaseUtilModule.provideAlarmUtil. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import android.content.Context;

import com.cydario.utilities.AlarmUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUtilModule_ProvideAlarmUtilFactory implements Factory<AlarmUtil> {
  private final BaseUtilModule module;

  private final Provider<Context> contextProvider;

  public BaseUtilModule_ProvideAlarmUtilFactory(BaseUtilModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmUtil get() {
    // The Context is looked up on every call, so this factory depends on the Context binding being
    // available whenever get() runs.
    return proxyProvideAlarmUtil(module, contextProvider.get());
  }

  public static BaseUtilModule_ProvideAlarmUtilFactory create(BaseUtilModule module,
      Provider<Context> contextProvider) {
    return new BaseUtilModule_ProvideAlarmUtilFactory(module, contextProvider);
  }

  /** Proxies {@link BaseUtilModule#provideAlarmUtil(Context)}. */
  public static AlarmUtil proxyProvideAlarmUtil(
      BaseUtilModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if provideAlarmUtil returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmUtil(context));
  }
}
