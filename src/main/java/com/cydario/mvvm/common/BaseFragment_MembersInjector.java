/*
 * Injects six dependencies into a BaseFragment. It keeps one Provider per dependency, calls get()
 * on each at injection time, and passes the result to the matching static setter on
 * CommonLogicFragment_MembersInjector. The create factory is equivalent to calling the constructor
 * directly.
 */
package com.cydario.mvvm.common;

import com.cydario.api.v1.UserService;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * The field holds the Provider rather than a value, so each injection asks it again, and its
   * scoping decides whether the instance is shared.
   */
  private final Provider<AppData> appDataProvider;

  private final Provider<ConnectivityUtil> connectivityUtilProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  private final Provider<ScreenUtil> screenUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  public BaseFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.fcmManagerProvider = fcmManagerProvider;
  }

  /**
   * Takes the same six providers in the same order as the constructor; swapping two arguments of
   * matching type would go unnoticed.
   */
  public static MembersInjector<BaseFragment> create(Provider<AppData> appDataProvider,
      Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider,
      Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider,
      Provider<FcmManager> fcmManagerProvider) {
    return new BaseFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // All the work happens in injectFragment, which can also be called directly.
    injectFragment(instance);
  }

  public void injectFragment(BaseFragment instance) {
    // Each provider is called once per injection, in this fixed order, so one failing get() leaves
    // the setters after it unapplied.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, fcmManagerProvider.get());
  }
}
