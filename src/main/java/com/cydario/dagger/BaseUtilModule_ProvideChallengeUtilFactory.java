/*
 * Supplies ChallengeUtil straight from BaseUtilModule.provideChallengeUtil(), which takes no
 * arguments. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.utilities.ChallengeUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUtilModule_ProvideChallengeUtilFactory implements Factory<ChallengeUtil> {
  private final BaseUtilModule module;

  public BaseUtilModule_ProvideChallengeUtilFactory(BaseUtilModule module) {
    this.module = module;
  }

  @Override
  public ChallengeUtil get() {
    // The factory caches nothing, so every call invokes the module method again.
    return proxyProvideChallengeUtil(module);
  }

  public static BaseUtilModule_ProvideChallengeUtilFactory create(BaseUtilModule module) {
    return new BaseUtilModule_ProvideChallengeUtilFactory(module);
  }

  /** Proxies {@link BaseUtilModule#provideChallengeUtil()}. */
  public static ChallengeUtil proxyProvideChallengeUtil(BaseUtilModule instance) {
    // A null result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeUtil());
  }
}
