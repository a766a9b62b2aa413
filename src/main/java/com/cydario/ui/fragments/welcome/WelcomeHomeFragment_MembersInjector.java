/*
 * Fills the injected fields of a WelcomeHomeFragment from nine Dagger providers, which are stored
 * at construction and each queried with get() every time injectMembers runs. The eight fields
 * declared on CommonLogicFragment are set first through CommonLogicFragment_MembersInjector, then
 * the fragment's own diagramsHelper field. Because the inherited fields come first, every
 * CommonLogicFragment dependency is in place before the subclass field is written. The static
 * injectDiagramsHelper writes the field directly, which requires diagramsHelper to be non-private
 * and this class to share the fragment's package.
 */
package com.cydario.ui.fragments.welcome;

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

public final class WelcomeHomeFragment_MembersInjector implements MembersInjector<WelcomeHomeFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  /**
   * The only provider for a field declared on WelcomeHomeFragment itself; the others feed
   * inherited fields.
   */
  private final Provider<DiagramsHelper> diagramsHelperProvider;

  /**
   * Parameter order must match create and the order used in injectMembers; each provider here has
   * a distinct type, so a mix-up shows up as a compile error.
   */
  public WelcomeHomeFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<DiagramsHelper> diagramsHelperProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.diagramsHelperProvider = diagramsHelperProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, so callers can build an injector
   * without calling new.
   */
  public static MembersInjector<WelcomeHomeFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<DiagramsHelper> diagramsHelperProvider) {
    return new WelcomeHomeFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, diagramsHelperProvider);
  }

  @Override
  public void injectMembers(WelcomeHomeFragment instance) {
    // Each get() runs on every injection, so whether two fragments share an instance depends on
    // the provider's binding, not on this class.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    // Written last, after all inherited fields; WelcomeHomeFragment.init reads it to build its
    // adapter.
    injectDiagramsHelper(instance, diagramsHelperProvider.get());
  }

  /**
   * The annotation names the exact field this method writes.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.welcome.WelcomeHomeFragment.diagramsHelper")
  public static void injectDiagramsHelper(WelcomeHomeFragment instance,
      DiagramsHelper diagramsHelper) {
    instance.diagramsHelper = diagramsHelper;
  }
}
