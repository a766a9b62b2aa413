/*
 * Fills a DailyChallengeFragment's injectable fields with values taken from Dagger Provider
 * instances held by this MembersInjector. injectMembers first sets the eight fields declared
 * through CommonLogicFragment by delegating to that class's injector, then sets the fragment's own
 * userService and imageUrlFixer through the two static helpers here. The provider set is fixed at
 * construction, and each injection calls get() once per field.
 */
package com.cydario.ui.fragments.daily;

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

public final class DailyChallengeFragment_MembersInjector implements MembersInjector<DailyChallengeFragment> {
    private final Provider<AppData> appDataProvider;
    private final Provider<ConnectivityUtil> connectivityUtilProvider;
    private final Provider<LevelUtil> levelUtilProvider;
    private final Provider<ScreenUtil> screenUtilProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<FcmManager> fcmManagerProvider;
    private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;
    private final Provider<BaseAppRouter> routerProvider;
    /**
     * This is a separate UserService provider from userServiceProvider; it feeds the fragment's
     * own userService field, while the other feeds the field set through
     * CommonLogicFragment_MembersInjector.
     */
    private final Provider<UserService> userServiceProvider2;
    private final Provider<ImageUrlFixer> imageUrlFixerProvider;

    /**
     * Arguments are bound by position, not type, so provider5 and provider9 (both UserService)
     * must arrive in this order or the two userService fields would swap sources.
     */
    public DailyChallengeFragment_MembersInjector(Provider<AppData> provider, Provider<ConnectivityUtil> provider2, Provider<LevelUtil> provider3, Provider<ScreenUtil> provider4, Provider<UserService> provider5, Provider<FcmManager> provider6, Provider<ServerErrorExtractor> provider7, Provider<BaseAppRouter> provider8, Provider<UserService> provider9, Provider<ImageUrlFixer> provider10) {
        this.appDataProvider = provider;
        this.connectivityUtilProvider = provider2;
        this.levelUtilProvider = provider3;
        this.screenUtilProvider = provider4;
        this.userServiceProvider = provider5;
        this.fcmManagerProvider = provider6;
        this.serverErrorExtractorProvider = provider7;
        this.routerProvider = provider8;
        this.userServiceProvider2 = provider9;
        this.imageUrlFixerProvider = provider10;
    }

    /**
     * Static factory with the same positional parameter order as the constructor.
     */
    public static MembersInjector<DailyChallengeFragment> create(Provider<AppData> provider, Provider<ConnectivityUtil> provider2, Provider<LevelUtil> provider3, Provider<ScreenUtil> provider4, Provider<UserService> provider5, Provider<FcmManager> provider6, Provider<ServerErrorExtractor> provider7, Provider<BaseAppRouter> provider8, Provider<UserService> provider9, Provider<ImageUrlFixer> provider10) {
        return new DailyChallengeFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Writes the field directly rather than through a setter, so
     * DailyChallengeFragment.imageUrlFixer must be non-private and reachable from this package.
     */
    @InjectedFieldSignature("com.cydario.ui.fragments.daily.DailyChallengeFragment.imageUrlFixer")
    public static void injectImageUrlFixer(DailyChallengeFragment dailyChallengeFragment, ImageUrlFixer imageUrlFixer) {
        dailyChallengeFragment.imageUrlFixer = imageUrlFixer;
    }

    /**
     * Sets the userService field named in the annotation on DailyChallengeFragment, not the one
     * that CommonLogicFragment_MembersInjector.injectUserService sets.
     */
    @InjectedFieldSignature("com.cydario.ui.fragments.daily.DailyChallengeFragment.userService")
    public static void injectUserService(DailyChallengeFragment dailyChallengeFragment, UserService userService) {
        dailyChallengeFragment.userService = userService;
    }

    @Override
    public void injectMembers(DailyChallengeFragment dailyChallengeFragment) {
        CommonLogicFragment_MembersInjector.injectAppData(dailyChallengeFragment, this.appDataProvider.get());
        CommonLogicFragment_MembersInjector.injectConnectivityUtil(dailyChallengeFragment, this.connectivityUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectLevelUtil(dailyChallengeFragment, this.levelUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectScreenUtil(dailyChallengeFragment, this.screenUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectUserService(dailyChallengeFragment, this.userServiceProvider.get());
        CommonLogicFragment_MembersInjector.injectFcmManager(dailyChallengeFragment, this.fcmManagerProvider.get());
        CommonLogicFragment_MembersInjector.injectServerErrorExtractor(dailyChallengeFragment, this.serverErrorExtractorProvider.get());
        CommonLogicFragment_MembersInjector.injectRouter(dailyChallengeFragment, this.routerProvider.get());
        // Uses userServiceProvider2, so this value can differ from the one injected through
        // CommonLogicFragment_MembersInjector.injectUserService above.
        injectUserService(dailyChallengeFragment, this.userServiceProvider2.get());
        injectImageUrlFixer(dailyChallengeFragment, this.imageUrlFixerProvider.get());
    }
}
