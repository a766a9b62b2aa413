/*
 * Builds DiagramsHelper by taking AppData from its provider and passing it to
 * BaseUtilModule.provideDiagramsHelper. AppData is also exposed directly by the application
 * component's getAppData().
 */
package com.cydario.dagger;

import com.cydario.statics.AppData;
import com.cydario.utilities.DiagramsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUtilModule_ProvideDiagramsHelperFactory implements Factory<DiagramsHelper> {
  private final BaseUtilModule module;

  private final Provider<AppData> appDataProvider;

  public BaseUtilModule_ProvideDiagramsHelperFactory(BaseUtilModule module,
      Provider<AppData> appDataProvider) {
    this.module = module;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public DiagramsHelper get() {
    // AppData is fetched on each call, so every call runs the module method with whatever AppData
    // that binding yields at that moment.
    return proxyProvideDiagramsHelper(module, appDataProvider.get());
  }

  public static BaseUtilModule_ProvideDiagramsHelperFactory create(
      BaseUtilModule module, Provider<AppData> appDataProvider) {
    return new BaseUtilModule_ProvideDiagramsHelperFactory(module, appDataProvider);
  }

  /** Proxies {@link BaseUtilModule#provideDiagramsHelper(AppData)}. */
  public static DiagramsHelper proxyProvideDiagramsHelper(BaseUtilModule instance, AppData appData) {
    // The proxy can be called directly with any AppData. A null result still raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDiagramsHelper(appData));
  }
}
