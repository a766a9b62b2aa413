/*
 * Fills the injected fields of an UpgradeParentFragment from ten Dagger providers, which are kept
 * from construction and each queried with get() every time injectMembers runs. Fields declared on
 * CommonLogicFragment are set first through CommonLogicFragment_MembersInjector's static methods,
 * and the two fields the fragment declares itself are set after them. Two separate UserService
 * providers are held: one feeds the inherited field and the other feeds the fragment's own
 * userService field.
 */
package com.cydario.ui.fragments.upgrade;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.UserService;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.utilities.AlarmUtil;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.navigation.BaseAppRouter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UpgradeParentFragment_MembersInjector implements MembersInjector<UpgradeParentFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  private final Provider<BaseAppRouter> routerProvider;

  private final Provider<AlarmUtil> alarmUtilProvider;

  /**
   * Supplies UpgradeParentFragment's own userService field, which is set apart from the inherited
   * CommonLogicFragment field fed by userServiceProvider.
   */
  private final Provider<UserService> secondUserServiceProvider;

  /**
   * Parameter order must match create and the order the providers are used in; two parameters
   * share the UserService type, so swapping them still compiles but wires each provider into the
   * other field.
   */
  public UpgradeParentFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<AlarmUtil> alarmUtilProvider,
      Provider<UserService> secondUserServiceProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
    this.routerProvider = routerProvider;
    this.alarmUtilProvider = alarmUtilProvider;
    this.secondUserServiceProvider = secondUserServiceProvider;
  }

  public static MembersInjector<UpgradeParentFragment> create(
      Provider<AppData> appDataProvider, Provider<ConnectivityUtil> connectivityUtilProvider,
      Provider<LevelUtil> levelUtilProvider, Provider<ScreenUtil> screenUtilProvider,
      Provider<UserService> userServiceProvider, Provider<FcmManager> fcmManagerProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider,
      Provider<BaseAppRouter> routerProvider, Provider<AlarmUtil> alarmUtilProvider,
      Provider<UserService> secondUserServiceProvider) {
    return new UpgradeParentFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, serverErrorExtractorProvider, routerProvider, alarmUtilProvider, secondUserServiceProvider);
  }

  @Override
  public void injectMembers(UpgradeParentFragment instance) {
    // Superclass fields are written before subclass fields, so by the time alarmUtil and
    // userService are set, every inherited dependency is already in place.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, serverErrorExtractorProvider.get());
    CommonLogicFragment_MembersInjector.injectRouter(instance, routerProvider.get());
    // From here on the calls are this class's own static injectors, not
    // CommonLogicFragment_MembersInjector's.
    injectAlarmUtil(instance, alarmUtilProvider.get());
    // The unqualified call resolves to this class's injectUserService, so it writes
    // UpgradeParentFragment.userService, not the inherited field set by the qualified call above.
    injectUserService(instance, secondUserServiceProvider.get());
  }

  /**
   * The direct assignment needs alarmUtil to be non-private; it compiles because this injector
   * shares the fragment's package.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.upgrade.UpgradeParentFragment.alarmUtil")
  public static void injectAlarmUtil(UpgradeParentFragment instance, AlarmUtil alarmUtil) {
    instance.alarmUtil = alarmUtil;
  }

  /**
   * Writes only the field declared on UpgradeParentFragment; the annotation names that field so it
   * is not confused with the inherited one of the same type.
   */
  @InjectedFieldSignature("com.cydario.ui.fragments.upgrade.UpgradeParentFragment.userService")
  public static void injectUserService(UpgradeParentFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
