/*
 * Supplies the Android Context from ApplicationModule.provideContext(). Bindings such as the
 * AlarmUtil factory take their Context from here.
 */
package com.cydario.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideContext()}. */
  public static Context proxyProvideContext(ApplicationModule instance) {
    // A null Context fails with a NullPointerException here rather than reaching a dependent
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
