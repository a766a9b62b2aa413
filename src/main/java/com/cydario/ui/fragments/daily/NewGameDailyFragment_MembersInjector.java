/*
 * Injects dependencies into a NewGameDailyFragment's fields. It holds nine providers, and
 * injectMembers asks each one for a value and assigns that value to the fragment. Eight values go
 * into fields filled through CommonLogicFragment_MembersInjector's static inject helpers, and the
 * ninth goes into the fragment's own friendsService. The providers are fixed at construction, so
 * one injector can fill many fragments, and each fragment receives whatever the providers return
 * at that call.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.v1.FriendsService;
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

public final class NewGameDailyFragment_MembersInjector implements MembersInjector<NewGameDailyFragment> {
    /**
     * There is one provider per injected field, held for the injector's lifetime. get() is called
     * on each provider once per injectMembers call, so whether two fragments share an instance
     * depends on how that provider was built.
     */
    private final Provider<AppData> appDataProvider;
    private final Provider<ConnectivityUtil> connectivityUtilProvider;
    private final Provider<LevelUtil> levelUtilProvider;
    private final Provider<ScreenUtil> screenUtilProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<FcmManager> fcmManagerProvider;
    private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;
    private final Provider<BaseAppRouter> routerProvider;
    private final Provider<FriendsService> friendsServiceProvider;

    /**
     * Parameters are positional: provider through provider9 map in order to AppData,
     * ConnectivityUtil, LevelUtil, ScreenUtil, UserService, FcmManager, ServerErrorExtractor,
     * BaseAppRouter and FriendsService.
     */
    public NewGameDailyFragment_MembersInjector(Provider<AppData> provider,
                                                Provider<ConnectivityUtil> provider2, Provider<LevelUtil> provider3,
                                                Provider<ScreenUtil> provider4, Provider<UserService> provider5,
                                                Provider<FcmManager> provider6, Provider<ServerErrorExtractor> provider7,
                                                Provider<BaseAppRouter> provider8, Provider<FriendsService> provider9) {
        this.appDataProvider = provider;
        this.connectivityUtilProvider = provider2;
        this.levelUtilProvider = provider3;
        this.screenUtilProvider = provider4;
        this.userServiceProvider = provider5;
        this.fcmManagerProvider = provider6;
        this.serverErrorExtractorProvider = provider7;
        this.routerProvider = provider8;
        this.friendsServiceProvider = provider9;
    }

    /**
     * Static factory that passes the nine providers straight through in the same order without
     * checking them, so a null provider only surfaces as a NullPointerException when injectMembers
     * calls get() on it.
     */
    public static MembersInjector<NewGameDailyFragment> create(Provider<AppData> provider,
                                                               Provider<ConnectivityUtil> provider2, Provider<LevelUtil> provider3,
                                                               Provider<ScreenUtil> provider4, Provider<UserService> provider5,
                                                               Provider<FcmManager> provider6, Provider<ServerErrorExtractor> provider7,
                                                               Provider<BaseAppRouter> provider8, Provider<FriendsService> provider9) {
        return new NewGameDailyFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Assigns the field directly, so friendsService must stay visible to this package. The
     * annotation records which field this method fills.
     */
    @InjectedFieldSignature("com.cydario.ui.fragments.daily.NewGameDailyFragment.friendsService")
    public static void injectFriendsService(NewGameDailyFragment newGameDailyFragment, FriendsService friendsService) {
        newGameDailyFragment.friendsService = friendsService;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(NewGameDailyFragment newGameDailyFragment) {
        // Fields filled through the common helpers are set first, in provider order, and the
        // fragment's own friendsService last. All nine are assigned before injectMembers returns.
        CommonLogicFragment_MembersInjector.injectAppData(newGameDailyFragment, this.appDataProvider.get());
        CommonLogicFragment_MembersInjector.injectConnectivityUtil(newGameDailyFragment, this.connectivityUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectLevelUtil(newGameDailyFragment, this.levelUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectScreenUtil(newGameDailyFragment, this.screenUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectUserService(newGameDailyFragment, this.userServiceProvider.get());
        CommonLogicFragment_MembersInjector.injectFcmManager(newGameDailyFragment, this.fcmManagerProvider.get());
        CommonLogicFragment_MembersInjector.injectServerErrorExtractor(newGameDailyFragment, this.serverErrorExtractorProvider.get());
        CommonLogicFragment_MembersInjector.injectRouter(newGameDailyFragment, this.routerProvider.get());
        injectFriendsService(newGameDailyFragment, this.friendsServiceProvider.get());
    }
}
