/*
 * Dagger factory for ConnectivityUtilImpl that holds one ConnectivityManager provider. get()
 * resolves the manager and hands it to the static newInstance, which calls the constructor;
 * newInstance can also be called directly with a manager in hand.
 */
package com.cydario.utils;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityUtilImpl_Factory implements Factory<ConnectivityUtilImpl> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityUtilImpl_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static ConnectivityUtilImpl_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityUtilImpl_Factory(connectivityManagerProvider);
  }

  @Override
  public ConnectivityUtilImpl get() {
    // Each call builds a new ConnectivityUtilImpl.
    return newInstance(connectivityManagerProvider.get());
  }

  public static ConnectivityUtilImpl newInstance(ConnectivityManager connectivityManager) {
    return new ConnectivityUtilImpl(connectivityManager);
  }
}
