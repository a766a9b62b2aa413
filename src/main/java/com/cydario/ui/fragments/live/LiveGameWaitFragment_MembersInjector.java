/*
 * Fills the injectable fields of an existing LiveGameWaitFragment from ten Dagger Providers
 * captured when the injector is built. injectMembers first sets the eight fields the fragment
 * inherits, through CommonLogicFragment_MembersInjector's static setters, and then sets the
 * fragment's own userService and imageUrlFixer fields directly. Every injectMembers call invokes
 * get() on each provider once, so whether fragments share an object depends on how each provider
 * is scoped.
 */
package com.cydario.ui.fragments.live;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.UserService;
import com.cydario.backend.image_load.ImageUrlFixer;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.navigation.BaseAppRouter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LiveGameWaitFragment_MembersInjector implements MembersInjector<LiveGameWaitFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  /**
   * A second UserService provider, separate from userServiceProvider: this one feeds the
   * fragment's own userService field, while the other feeds the inherited setter, so the two
   * fields may end up holding the same object or different ones.
   */
  private final Provider<UserService> fragmentUserServiceProvider;

  private final Provider<ImageUrlFixer> imageUrlFixerProvider;

  public LiveGameWaitFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider, Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<UserService> fragmentUserServiceProvider,
      Provider<ImageUrlFixer> imageUrlFixerProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.fragmentUserServiceProvider = fragmentUserServiceProvider;
    this.imageUrlFixerProvider = imageUrlFixerProvider;
  }

  /**
   * This only forwards to the constructor. The argument order must match it exactly, because the
   * two UserService providers share a type and swapping them would still compile.
   */
  public static MembersInjector<LiveGameWaitFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider, Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<UserService> fragmentUserServiceProvider,
      Provider<ImageUrlFixer> imageUrlFixerProvider) {
    return new com.cydario.ui.fragments.live.LiveGameWaitFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, fragmentUserServiceProvider, imageUrlFixerProvider);
  }

  @Override
  public void injectMembers(LiveGameWaitFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    // This sets the UserService field declared on the base class. It is not the field that the
    // call to injectUserService further down fills.
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    // The unqualified call resolves to this class's static injectUserService, so it writes
    // LiveGameWaitFragment.userService rather than the inherited field set a few lines above.
    injectUserService(instance, fragmentUserServiceProvider.get());
    injectImageUrlFixer(instance, imageUrlFixerProvider.get());
  }

  /**
   * The annotation names the field this setter writes. Because the assignment is a direct field
   * write, that field must stay visible from this package.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.live.LiveGameWaitFragment.userService")
  public static void injectUserService(LiveGameWaitFragment instance, UserService userService) {
    instance.userService = userService;
  }

  @InjectedFieldSignature("com.cydario.ui.fragments.live.LiveGameWaitFragment.imageUrlFixer")
  public static void injectImageUrlFixer(LiveGameWaitFragment instance, ImageUrlFixer imageUrlFixer) {
    instance.imageUrlFixer = imageUrlFixer;
  }
}
