package com.cydario.utilities;

import android.content.Context;

import qh.e_2;

public final class ToastHelper_Factory implements e_2 {
  private final e_2<Context> contextProvider;

  private ToastHelper_Factory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastHelper get() {
    // The context is fetched on every get(), so each ToastHelper gets whatever the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  /**
   * Every call returns a new factory. There is no shared instance.
   */
  public static ToastHelper_Factory create(e_2<Context> contextProvider) {
    return new ToastHelper_Factory(contextProvider);
  }

  public static ToastHelper newInstance(Context context) {
    return new ToastHelper(context);
  }
}
