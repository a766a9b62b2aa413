package com.cydario;

import android.app.Application;

import app.di.AppComponentBuilder;
import app.di.MainApplicationInjector;

import mh.d_2;
import mh.e_2;

import nh.a_2;

import ph.c_2;

public abstract class Hilt_MainApplication extends Application
  implements c_2 {
  private final d_2 componentManager = new d_2(new e_2() {
    @Override
    public final Object get() {
      AppComponentBuilder componentBuilder = new AppComponentBuilder();
      componentBuilder.setApplicationModule(new a_2(Hilt_MainApplication.this));
      return componentBuilder.build();
    }
  });

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag makes injection run once even if onCreate runs again. Injection happens before
    // super.onCreate so injected fields are ready first.
    if (!injected) {
      injected = true;
      ((MainApplicationInjector) componentManager.generatedComponent()).injectMainApplication((MainApplication) this);
    }
    super.onCreate();
  }
}
