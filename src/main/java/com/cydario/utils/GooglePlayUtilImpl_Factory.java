/*
 * Dagger factory for GooglePlayUtilImpl, which needs a Context and a GoogleApiAvailability. The
 * providers are fixed at construction, and get() resolves both, context first, and passes them to
 * the static newInstance, which calls the constructor.
 */
package com.cydario.utils;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayUtilImpl_Factory implements Factory<GooglePlayUtilImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleApiAvailability> availabilityProvider;

  public GooglePlayUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<GoogleApiAvailability> availabilityProvider) {
    this.contextProvider = contextProvider;
    this.availabilityProvider = availabilityProvider;
  }

  public static GooglePlayUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<GoogleApiAvailability> availabilityProvider) {
    return new GooglePlayUtilImpl_Factory(contextProvider, availabilityProvider);
  }

  @Override
  public GooglePlayUtilImpl get() {
    // A new GooglePlayUtilImpl is built on every call; whether the context and availability
    // objects are shared depends on how the providers are bound.
    return newInstance(contextProvider.get(), availabilityProvider.get());
  }

  public static GooglePlayUtilImpl newInstance(Context context,
      GoogleApiAvailability availability) {
    return new GooglePlayUtilImpl(context, availability);
  }
}
