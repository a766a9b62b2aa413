/*
 * Dagger factory for the Moshi instance that NetModule builds without inputs. get() delegates
 * through the static method, which throws a NullPointerException if the module returns null.
 */
package com.cydario.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesMoshiFactory implements Factory<Moshi> {
  private final NetModule module;

  public NetModule_ProvidesMoshiFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static NetModule_ProvidesMoshiFactory create(NetModule module) {
    return new NetModule_ProvidesMoshiFactory(module);
  }

  public static Moshi provideMoshi(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
