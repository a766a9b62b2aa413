/*
 * Dagger members injector that fills two fields of a BotAnimationDownloadService that already
 * exists. injectMembers asks each Provider for a value and hands it to the matching static inject
 * method, which assigns the field directly. Those static methods can also be called alone with a
 * value the caller already has. The injector keeps no state beyond its two providers.
 */
package com.cydario.services;

import com.cydario.utilities.BotAnimationUtil;
import com.cydario.utilities.ScreenUtil;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BotAnimationDownloadService_MembersInjector implements MembersInjector<BotAnimationDownloadService> {
  private final Provider<BotAnimationUtil> botAnimationUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  public BotAnimationDownloadService_MembersInjector(
      Provider<BotAnimationUtil> botAnimationUtilProvider,
      Provider<ScreenUtil> screenUtilProvider) {
    this.botAnimationUtilProvider = botAnimationUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
  }

  public static MembersInjector<BotAnimationDownloadService> create(
      Provider<BotAnimationUtil> botAnimationUtilProvider,
      Provider<ScreenUtil> screenUtilProvider) {
    return new BotAnimationDownloadService_MembersInjector(botAnimationUtilProvider, screenUtilProvider);
  }

  @Override
  public void injectMembers(BotAnimationDownloadService instance) {
    // The animation utility is set before the screen utility, and the providers are asked again on
    // each call, so injecting the same service twice replaces both references.
    injectBotAnimationUtil(instance, botAnimationUtilProvider.get());
    injectScreenUtil(instance, screenUtilProvider.get());
  }

  @InjectedFieldSignature("com.cydario.services.BotAnimationDownloadService.botAnimationUtil")
  public static void injectBotAnimationUtil(BotAnimationDownloadService instance,
      BotAnimationUtil botAnimationUtil) {
    instance.botAnimationUtil = botAnimationUtil;
  }

  @InjectedFieldSignature("com.cydario.services.BotAnimationDownloadService.screenUtil")
  public static void injectScreenUtil(BotAnimationDownloadService instance, ScreenUtil screenUtil) {
    instance.screenUtil = screenUtil;
  }
}
