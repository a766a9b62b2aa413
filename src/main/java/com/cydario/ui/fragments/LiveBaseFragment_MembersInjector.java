/*
 * Injects six dependencies into a LiveBaseFragment for Dagger. Six providers are stored at
 * construction, and each call to injectMembers asks every provider for a value and passes it to
 * the matching static setter on CommonLogicFragment_MembersInjector. No state besides the
 * providers is kept, so one injector can serve many fragments.
 */
package com.cydario.ui.fragments;

import com.cydario.api.v1.UserService;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.statics.AppData;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveBaseFragment_MembersInjector implements MembersInjector<LiveBaseFragment> {
    private final Provider<AppData> appDataProvider;
    private final Provider<ConnectivityUtil> connectivityUtilProvider;
    private final Provider<FcmManager> fcmManagerProvider;
    private final Provider<LevelUtil> levelUtilProvider;
    private final Provider<ScreenUtil> screenUtilProvider;
    private final Provider<UserService> userServiceProvider;

    /**
     * Providers are taken in this order (AppData, ConnectivityUtil, LevelUtil, ScreenUtil,
     * UserService, FcmManager), which differs from the field declaration order; create passes them
     * through unchanged.
     */
    public LiveBaseFragment_MembersInjector(Provider<AppData> provider, Provider<ConnectivityUtil> provider2,
            Provider<LevelUtil> provider3, Provider<ScreenUtil> provider4, Provider<UserService> provider5,
            Provider<FcmManager> provider6) {
        this.appDataProvider = provider;
        this.connectivityUtilProvider = provider2;
        this.levelUtilProvider = provider3;
        this.screenUtilProvider = provider4;
        this.userServiceProvider = provider5;
        this.fcmManagerProvider = provider6;
    }

    /**
     * Builds a new injector on every call and caches nothing.
     */
    public static MembersInjector<LiveBaseFragment> create(Provider<AppData> provider,
            Provider<ConnectivityUtil> provider2, Provider<LevelUtil> provider3, Provider<ScreenUtil> provider4,
            Provider<UserService> provider5, Provider<FcmManager> provider6) {
        return new LiveBaseFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public void injectMembers(LiveBaseFragment liveBaseFragment) {
        // get() runs on each injection, so whether fragments share an instance is decided by the
        // provider, not here; the setters run in constructor parameter order.
        CommonLogicFragment_MembersInjector.injectAppData(liveBaseFragment, this.appDataProvider.get());
        CommonLogicFragment_MembersInjector.injectConnectivityUtil(liveBaseFragment, this.connectivityUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectLevelUtil(liveBaseFragment, this.levelUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectScreenUtil(liveBaseFragment, this.screenUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectUserService(liveBaseFragment, this.userServiceProvider.get());
        CommonLogicFragment_MembersInjector.injectFcmManager(liveBaseFragment, this.fcmManagerProvider.get());
    }
}
