/*
 * Supplies FileUtil from BaseUtilModule.provideFileUtil(). FileUtil is also an input to the bot
 * animation download API and to BotAnimationUtil.
 */
package com.cydario.dagger;

import com.cydario.utilities.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUtilModule_ProvideFileUtilFactory implements Factory<FileUtil> {
  private final BaseUtilModule module;

  public BaseUtilModule_ProvideFileUtilFactory(BaseUtilModule module) {
    this.module = module;
  }

  @Override
  public FileUtil get() {
    return proxyProvideFileUtil(module);
  }

  public static BaseUtilModule_ProvideFileUtilFactory create(BaseUtilModule module) {
    return new BaseUtilModule_ProvideFileUtilFactory(module);
  }

  /** Proxies {@link BaseUtilModule#provideFileUtil()}. */
  public static FileUtil proxyProvideFileUtil(BaseUtilModule instance) {
    // Throws a NullPointerException if provideFileUtil returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileUtil());
  }
}
