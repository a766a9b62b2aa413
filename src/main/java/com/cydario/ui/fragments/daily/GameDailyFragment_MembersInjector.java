/*
 * Fills the injectable fields of a GameDailyFragment through Dagger's MembersInjector contract. It
 * takes values in three stages: eight through CommonLogicFragment_MembersInjector, one
 * ImageUrlFixer through GameBaseFragment_MembersInjector, and two through its own static setters.
 * Each provider is asked for a value once per injectMembers call, and the base classes' fields are
 * always written before GameDailyFragment's own. UserService is injected twice from two distinct
 * providers: once into the base fragment and once into GameDailyFragment.userService.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.UserService;
import com.cydario.backend.image_load.ImageUrlFixer;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.notifications.StatusBarNotificationManager;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.ui.fragments.game.GameBaseFragment_MembersInjector;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.navigation.BaseAppRouter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GameDailyFragment_MembersInjector implements MembersInjector<GameDailyFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  /**
   * Feeds GameBaseFragment's setter, the middle level of the three-stage injection.
   */
  private final Provider<ImageUrlFixer> imageUrlFixerProvider;

  private final Provider<StatusBarNotificationManager> statusBarNotificationManagerProvider;

  /**
   * Has the same type as userServiceProvider but targets GameDailyFragment.userService, so the two
   * values may differ.
   */
  private final Provider<UserService> fragmentUserServiceProvider;

  /**
   * Providers are kept as given, and nothing is fetched until injectMembers runs. The two
   * UserService providers are adjacent in type only, so their positions must match create's call
   * exactly.
   */
  public GameDailyFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<ImageUrlFixer> imageUrlFixerProvider,
      Provider<StatusBarNotificationManager> statusBarNotificationManagerProvider,
      Provider<UserService> fragmentUserServiceProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.imageUrlFixerProvider = imageUrlFixerProvider;
    this.statusBarNotificationManagerProvider = statusBarNotificationManagerProvider;
    this.fragmentUserServiceProvider = fragmentUserServiceProvider;
  }

  /**
   * Static entry point that forwards all eleven providers, in order, to a new injector.
   */
  public static MembersInjector<GameDailyFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<ImageUrlFixer> imageUrlFixerProvider,
      Provider<StatusBarNotificationManager> statusBarNotificationManagerProvider,
      Provider<UserService> fragmentUserServiceProvider) {
    return new GameDailyFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, imageUrlFixerProvider, statusBarNotificationManagerProvider, fragmentUserServiceProvider);
  }

  @Override
  public void injectMembers(GameDailyFragment instance) {
    // Order runs from the most basic class to the most specific: CommonLogicFragment, then
    // GameBaseFragment, then GameDailyFragment.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    // A GameDailyFragment is passed where GameBaseFragment's setter expects its own type, which
    // works only because GameDailyFragment inherits from it.
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, imageUrlFixerProvider.get());
    injectStatusBarNotificationManager(instance, statusBarNotificationManagerProvider.get());
    injectUserService(instance, fragmentUserServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay reachable from this package.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.daily.GameDailyFragment.statusBarNotificationManager")
  public static void injectStatusBarNotificationManager(GameDailyFragment instance,
      StatusBarNotificationManager statusBarNotificationManager) {
    instance.statusBarNotificationManager = statusBarNotificationManager;
  }

  /**
   * Has the same name as the base injector's injectUserService, but it is a separate static method
   * that targets the GameDailyFragment field.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.daily.GameDailyFragment.userService")
  public static void injectUserService(GameDailyFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
