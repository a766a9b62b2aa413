/*
 * Fills the injectable fields of a DailyGamesFragment through Dagger's MembersInjector contract.
 * Twelve providers are stored at construction, and each injectMembers call asks every provider for
 * a value exactly once. The first eight values go through CommonLogicFragment_MembersInjector's
 * static setters, so the base fragment's fields are set first. The last four go through this
 * class's own static setters into fields that the annotations name on DailyGamesFragment.
 * LevelUtil and the user service each appear in both stages, with separate providers for the base
 * field and the DailyGamesFragment field.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.SignedInUserService;
import com.cydario.api.v1.UserService;
import com.cydario.api.v1.users.lessons.LessonsService;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.utilities.DiagramsHelper;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.navigation.BaseAppRouter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DailyGamesFragment_MembersInjector implements MembersInjector<DailyGamesFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  private final Provider<DiagramsHelper> diagramsHelperProvider;

  /**
   * Has the same type as levelUtilProvider but feeds DailyGamesFragment.levelUtil, not the base
   * fragment's LevelUtil.
   */
  private final Provider<LevelUtil> fragmentLevelUtilProvider;

  /**
   * Supplies a SignedInUserService for DailyGamesFragment.userService, while userServiceProvider's
   * plain UserService goes to the base fragment.
   */
  private final Provider<SignedInUserService> signedInUserServiceProvider;

  private final Provider<LessonsService> lessonsServiceProvider;

  /**
   * Arguments are stored positionally. The two LevelUtil providers share a type, so swapping them
   * still compiles and silently sends each value to the other field.
   */
  public DailyGamesFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<DiagramsHelper> diagramsHelperProvider,
      Provider<LevelUtil> fragmentLevelUtilProvider,
      Provider<SignedInUserService> signedInUserServiceProvider,
      Provider<LessonsService> lessonsServiceProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.diagramsHelperProvider = diagramsHelperProvider;
    this.fragmentLevelUtilProvider = fragmentLevelUtilProvider;
    this.signedInUserServiceProvider = signedInUserServiceProvider;
    this.lessonsServiceProvider = lessonsServiceProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It builds a new injector on
   * every call and shares no state between injectors.
   */
  public static MembersInjector<DailyGamesFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<DiagramsHelper> diagramsHelperProvider,
      Provider<LevelUtil> fragmentLevelUtilProvider,
      Provider<SignedInUserService> signedInUserServiceProvider,
      Provider<LessonsService> lessonsServiceProvider) {
    return new DailyGamesFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, diagramsHelperProvider, fragmentLevelUtilProvider, signedInUserServiceProvider, lessonsServiceProvider);
  }

  @Override
  public void injectMembers(DailyGamesFragment instance) {
    // Base-class fields are written before the subclass fields, so a setter that reads inherited
    // state finds it already filled.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    // From here on the setters write fields declared on DailyGamesFragment itself.
    injectDiagramsHelper(instance, diagramsHelperProvider.get());
    // This second LevelUtil comes from fragmentLevelUtilProvider and is independent of the one
    // injected into the base class above.
    injectLevelUtil(instance, fragmentLevelUtilProvider.get());
    // Sets DailyGamesFragment.userService from the signed-in provider. The base class's
    // UserService, set a few lines earlier, is not overwritten by this.
    injectUserService(instance, signedInUserServiceProvider.get());
    injectLessonsService(instance, lessonsServiceProvider.get());
  }

  /**
   * Public static so other injectors can reuse it. It writes the field directly, which needs
   * diagramsHelper to be visible from this package, so making it private breaks this class.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.daily.DailyGamesFragment.diagramsHelper")
  public static void injectDiagramsHelper(DailyGamesFragment instance,
      DiagramsHelper diagramsHelper) {
    instance.diagramsHelper = diagramsHelper;
  }

  @InjectedFieldSignature("com.cydario.ui.fragments.daily.DailyGamesFragment.levelUtil")
  public static void injectLevelUtil(DailyGamesFragment instance, LevelUtil levelUtil) {
    instance.levelUtil = levelUtil;
  }

  @InjectedFieldSignature("com.cydario.ui.fragments.daily.DailyGamesFragment.userService")
  public static void injectUserService(DailyGamesFragment instance, SignedInUserService userService) {
    instance.userService = userService;
  }

  @InjectedFieldSignature("com.cydario.ui.fragments.daily.DailyGamesFragment.lessonsService")
  public static void injectLessonsService(DailyGamesFragment instance,
      LessonsService lessonsService) {
    instance.lessonsService = lessonsService;
  }
}
