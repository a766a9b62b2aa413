/*
 * Supplies the Android Application by delegating to ApplicationModule.application() and rejecting
 * a null result. The binding has no dependencies, so get() needs only the module.
 */
package com.cydario.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return proxyApplication(module);
  }

  public static ApplicationModule_ApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#application()}. */
  public static Application proxyApplication(ApplicationModule instance) {
    // Throws a NullPointerException if the module has no Application to return.
    return Preconditions.checkNotNullFromProvides(instance.application());
  }
}
