/*
 * Injects a LessonsFragment's dependencies. The eight fields it inherits from the common-logic
 * fragment base are set through that base's injector, and then its own view-model factory and
 * diagram helper are set. The ten providers are captured once at construction and read on every
 * injectMembers call, so one injector can fill many fragment instances. The two static inject
 * methods each write a single field, and injectMembers uses them for the subclass fields.
 */
package com.cydario.mvvm.lessons.main;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.UserService;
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

public final class LessonsFragment_MembersInjector implements MembersInjector<LessonsFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  private final Provider<LessonsViewModelFactory> viewModelFactoryProvider;

  private final Provider<DiagramsHelper> diagramsHelperProvider;

  /**
   * Storing the providers does not call get() on any of them. Nothing is fetched until
   * injectMembers runs.
   */
  public LessonsFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider,
      Provider<LessonsViewModelFactory> viewModelFactoryProvider,
      Provider<DiagramsHelper> diagramsHelperProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.diagramsHelperProvider = diagramsHelperProvider;
  }

  /**
   * Takes the same ten providers in the same order as the constructor. It returns the injector
   * typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<LessonsFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider,
      Provider<LessonsViewModelFactory> viewModelFactoryProvider,
      Provider<DiagramsHelper> diagramsHelperProvider) {
    return new LessonsFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, viewModelFactoryProvider, diagramsHelperProvider);
  }

  /**
   * Base-class fields are injected first, in the order AppData, connectivity, level, screen, user
   * service, FCM manager, error extractor and router, followed by the two LessonsFragment fields.
   * Each provider is asked once per call. Injecting the same fragment twice replaces every field
   * with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(LessonsFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDiagramsHelper(instance, diagramsHelperProvider.get());
  }

  /**
   * Assigns straight to the fragment's field, which must therefore be reachable from this package.
   * The annotation records the field's fully qualified name as metadata for Dagger.
   */
  @InjectedFieldSignature("com.cydario.mvvm.lessons.main.LessonsFragment.viewModelFactory")
  public static void injectViewModelFactory(LessonsFragment instance,
      LessonsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Uses the same direct-assignment pattern for the diagram helper. Calling it outside
   * injectMembers overwrites only this one field and leaves the inherited ones untouched.
   */
  @InjectedFieldSignature("com.cydario.mvvm.lessons.main.LessonsFragment.diagramsHelper")
  public static void injectDiagramsHelper(LessonsFragment instance, DiagramsHelper diagramsHelper) {
    instance.diagramsHelper = diagramsHelper;
  }
}
