/*
 * Fills a GameLiveFragment's injected fields from ten Providers. injectMembers first sets the
 * inherited fields through CommonLogicFragment_MembersInjector, then the image URL fixer through
 * GameBaseFragment_MembersInjector, and last the fragment's own userService field. The constructor
 * and the create factory only store the providers, and nothing is fetched until injectMembers
 * runs. Each call to injectMembers calls get once on every provider, so whether fields share
 * instances depends on what each provider returns.
 */
package com.cydario.ui.fragments.live;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.UserService;
import com.cydario.backend.image_load.ImageUrlFixer;
import com.cydario.internal.notifications.FcmManager;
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

public final class GameLiveFragment_MembersInjector implements MembersInjector<GameLiveFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  private final Provider<ImageUrlFixer> imageUrlFixerProvider;

  /**
   * A second provider of the same UserService type, used only for the userService field that
   * GameLiveFragment declares itself. It is fetched separately from userServiceProvider, which
   * feeds the inherited field.
   */
  private final Provider<UserService> userServiceProvider2;

  public GameLiveFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider,
      Provider<LevelUtil> levelUtilProvider, Provider<ScreenUtil> screenUtilProvider,
      Provider<UserService> userServiceProvider, Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<ImageUrlFixer> imageUrlFixerProvider,
      Provider<UserService> userServiceProvider2) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.imageUrlFixerProvider = imageUrlFixerProvider;
    this.userServiceProvider2 = userServiceProvider2;
  }

  /**
   * Static factory with the same parameter order as the constructor. The order matters because two
   * parameters share the UserService type and a swap would not be caught by the compiler.
   */
  public static MembersInjector<GameLiveFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider,
      Provider<LevelUtil> levelUtilProvider, Provider<ScreenUtil> screenUtilProvider,
      Provider<UserService> userServiceProvider, Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<ImageUrlFixer> imageUrlFixerProvider,
      Provider<UserService> userServiceProvider2) {
    return new GameLiveFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, imageUrlFixerProvider, userServiceProvider2);
  }

  @Override
  public void injectMembers(GameLiveFragment instance) {
    // Providers are read here in this fixed order, and a get that throws stops the injection and
    // leaves the later fields unset.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, imageUrlFixerProvider.get());
    // Set last, from the second UserService provider, through the static helper below.
    injectUserService(instance, userServiceProvider2.get());
  }

  /**
   * The annotation records the field that this static method writes. Being public and static, it
   * lets injectors of subclasses set the field without building a full MembersInjector.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.live.GameLiveFragment.userService")
  public static void injectUserService(GameLiveFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
