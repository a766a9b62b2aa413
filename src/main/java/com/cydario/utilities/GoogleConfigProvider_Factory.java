package com.cydario.utilities;

import android.content.Context;

import qh.e_2;

public final class GoogleConfigProvider_Factory implements e_2 {
  private final e_2<Context> contextProvider;

  /**
   * Private, so instances come only from create().
   */
  private GoogleConfigProvider_Factory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleConfigProvider get() {
    // The context is fetched on every get(), and every call builds a new GoogleConfigProvider.
    return newInstance(contextProvider.get());
  }

  public static GoogleConfigProvider_Factory create(e_2<Context> contextProvider) {
    return new GoogleConfigProvider_Factory(contextProvider);
  }

  public static GoogleConfigProvider newInstance(Context context) {
    return new GoogleConfigProvider(context);
  }
}
