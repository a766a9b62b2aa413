/*
 * Fills a SignUpUserEmailFragment's injected fields from Dagger providers. The first eight
 * providers go to fields declared on CommonLogicFragment through that class's injector's static
 * helpers, and the ninth sets this fragment's own userService field. injectMembers asks each
 * provider for a value once per call, so what the fragment gets depends on each binding's scope.
 */
package com.cydario.ui.fragments.signup;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.UserService;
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

/**
 * The constructor and create take providers in the same order, and injectMembers matches them to
 * fields by that order.
 */
public final class SignUpUserEmailFragment_MembersInjector implements MembersInjector<SignUpUserEmailFragment> {

  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  /**
   * Passed to the CommonLogicFragment injector's userService helper.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  /**
   * Used for the userService field declared on SignUpUserEmailFragment itself, which injectMembers
   * sets last.
   */
  private final Provider<UserService> userServiceProvider2;

  public SignUpUserEmailFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider,
      Provider<LevelUtil> levelUtilProvider, Provider<ScreenUtil> screenUtilProvider,
      Provider<UserService> userServiceProvider, Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<UserService> userServiceProvider2) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.userServiceProvider2 = userServiceProvider2;
  }

  /**
   * Static factory that forwards all nine providers to the constructor in the same order.
   */
  public static MembersInjector<SignUpUserEmailFragment> create(
      Provider<AppData> appDataProvider, Provider<ConnectivityUtil> connectivityUtilProvider,
      Provider<LevelUtil> levelUtilProvider, Provider<ScreenUtil> screenUtilProvider,
      Provider<UserService> userServiceProvider, Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<UserService> userServiceProvider2) {
    return new SignUpUserEmailFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, userServiceProvider2);
  }

  @Override
  public void injectMembers(SignUpUserEmailFragment instance) {
    // Base-class fields are set first, then the subclass field.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    injectUserService(instance, userServiceProvider2.get());
  }

  /**
   * The annotation records the field this helper writes; the field must stay non-private for this
   * direct assignment to compile.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.signup.SignUpUserEmailFragment.userService")
  public static void injectUserService(SignUpUserEmailFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
