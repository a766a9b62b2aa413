/*
 * Injects a SettingsApiFragment. The eight fields it shares with the common-logic fragment base go
 * through that base's injector, and the fragment's own apiStore is set last. Providers are held
 * from construction and read on each injectMembers call, so a single injector instance can fill
 * any number of fragments.
 */
package com.cydario.mvvm.settings;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.UserService;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.internal.preferences.ApiStore;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.navigation.BaseAppRouter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsApiFragment_MembersInjector implements MembersInjector<SettingsApiFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  private final Provider<ApiStore> apiStoreProvider;

  /**
   * Storing the providers does not call get() on any of them. Values are only fetched during
   * injection.
   */
  public SettingsApiFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<ApiStore> apiStoreProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.apiStoreProvider = apiStoreProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface, so callers depend only on
   * injectMembers. Its parameters match the constructor one to one.
   */
  public static MembersInjector<SettingsApiFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<ApiStore> apiStoreProvider) {
    return new SettingsApiFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, apiStoreProvider);
  }

  /**
   * The base-class setters run first in a fixed order, followed by injectApiStore. Each provider's
   * get() is called once per injection, so re-injecting a fragment replaces all nine fields with
   * whatever the providers return at that time.
   */
  @Override
  public void injectMembers(SettingsApiFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    // ApiStore is the only dependency this fragment adds beyond the common-logic base. It is
    // therefore the only field set through a setter of this class.
    injectApiStore(instance, apiStoreProvider.get());
  }

  /**
   * Writes the field directly, so apiStore on the fragment must not be private, and the annotation
   * names that field in full for Dagger. It can be called alone to swap the store without touching
   * the inherited fields.
   */
  @InjectedFieldSignature("com.cydario.mvvm.settings.SettingsApiFragment.apiStore")
  public static void injectApiStore(SettingsApiFragment instance, ApiStore apiStore) {
    instance.apiStore = apiStore;
  }
}
