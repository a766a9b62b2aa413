/*
 * Creates ServerErrorExtractor instances for injection, each built around the Moshi that the
 * provider returns when get() is called.
 */
package com.cydario.api.internal;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerErrorExtractor_Factory implements Factory<ServerErrorExtractor> {
  private final Provider<Moshi> moshiProvider;

  public ServerErrorExtractor_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ServerErrorExtractor get() {
    return newInstance(moshiProvider.get());
  }

  public static ServerErrorExtractor_Factory create(Provider<Moshi> moshiProvider) {
    return new ServerErrorExtractor_Factory(moshiProvider);
  }

  /**
   * Direct constructor route for callers that already hold a Moshi and need no Provider.
   */
  public static ServerErrorExtractor newInstance(Moshi moshi) {
    return new ServerErrorExtractor(moshi);
  }
}
