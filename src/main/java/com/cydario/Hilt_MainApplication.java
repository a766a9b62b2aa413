/*
 * Builds the application's dependency component through Hilt's ApplicationComponentManager and
 * injects the application into it at startup. The supplier creates an AppComponentBuilder holding
 * an ApplicationContextModule for this application. componentManager and generatedComponent expose
 * that manager and its component. onCreate injects once before the base Application startup runs.
 */
package com.cydario;

import android.app.Application;

import app.di.AppComponentBuilder;
import app.di.MainApplicationInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MainApplication extends Application
  implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      AppComponentBuilder componentBuilder = new AppComponentBuilder();
      componentBuilder.setApplicationModule(new ApplicationContextModule(Hilt_MainApplication.this));
      return componentBuilder.build();
    }
  });

  /**
   * Guards onCreate so the injection call runs at most once per instance.
   */
  private boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((MainApplicationInjector) componentManager.generatedComponent()).injectMainApplication((MainApplication) this);
    }
    super.onCreate();
  }
}
