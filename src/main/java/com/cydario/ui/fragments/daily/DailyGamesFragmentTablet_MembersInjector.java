/*
 * Fills the dependency fields of a DailyGamesFragmentTablet from seven Dagger providers. The
 * constructor and the static create factory take the same providers in the same order and only
 * store them, so nothing is fetched until injectMembers runs. injectMembers first hands six values
 * to the shared CommonLogicFragment injector, then sets the two fields written by this class's own
 * static helpers. The level utility provider is read twice, once for the common injector and once
 * for this class's helper, so whether both assignments hold one object depends on how that
 * provider is scoped.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.api.v1.UserService;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.utilities.DiagramsHelper;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.ConnectivityUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyGamesFragmentTablet_MembersInjector implements MembersInjector<DailyGamesFragmentTablet> {
    private final Provider<AppData> appDataProvider;
    private final Provider<ConnectivityUtil> connectivityUtilProvider;
    private final Provider<DiagramsHelper> diagramsHelperProvider;
    private final Provider<FcmManager> fcmManagerProvider;
    private final Provider<LevelUtil> levelUtilProvider;
    private final Provider<ScreenUtil> screenUtilProvider;
    private final Provider<UserService> userServiceProvider;

    public DailyGamesFragmentTablet_MembersInjector(Provider<AppData> appDataProvider, Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider, Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider, Provider<FcmManager> fcmManagerProvider, Provider<DiagramsHelper> diagramsHelperProvider) {
        this.appDataProvider = appDataProvider;
        this.connectivityUtilProvider = connectivityUtilProvider;
        this.levelUtilProvider = levelUtilProvider;
        this.screenUtilProvider = screenUtilProvider;
        this.userServiceProvider = userServiceProvider;
        this.fcmManagerProvider = fcmManagerProvider;
        this.diagramsHelperProvider = diagramsHelperProvider;
    }

    /**
     * Static factory whose parameter order matches the constructor: AppData first and
     * DiagramsHelper last, which differs from the order the fields are declared in, so callers
     * must keep this order.
     */
    public static MembersInjector<DailyGamesFragmentTablet> create(Provider<AppData> appDataProvider, Provider<ConnectivityUtil> connectivityUtilProvider, Provider<LevelUtil> levelUtilProvider, Provider<ScreenUtil> screenUtilProvider, Provider<UserService> userServiceProvider, Provider<FcmManager> fcmManagerProvider, Provider<DiagramsHelper> diagramsHelperProvider) {
        return new DailyGamesFragmentTablet_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, userServiceProvider, fcmManagerProvider, diagramsHelperProvider);
    }

    @Override
    public void injectMembers(DailyGamesFragmentTablet dailyGamesFragmentTablet) {
        // Each provider's get() is called at injection time, so a provider that builds a new
        // object per call gives every fragment its own instance.
        CommonLogicFragment_MembersInjector.injectAppData(dailyGamesFragmentTablet, this.appDataProvider.get());
        CommonLogicFragment_MembersInjector.injectConnectivityUtil(dailyGamesFragmentTablet, this.connectivityUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectLevelUtil(dailyGamesFragmentTablet, this.levelUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectScreenUtil(dailyGamesFragmentTablet, this.screenUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectUserService(dailyGamesFragmentTablet, this.userServiceProvider.get());
        CommonLogicFragment_MembersInjector.injectFcmManager(dailyGamesFragmentTablet, this.fcmManagerProvider.get());
        // The last two steps use this class's helpers; the level utility is set here again after
        // the common injector has already received one.
        injectDiagramsHelper(dailyGamesFragmentTablet, this.diagramsHelperProvider.get());
        injectLevelUtil(dailyGamesFragmentTablet, this.levelUtilProvider.get());
    }

    /**
     * Static so injection code can set the field without an injector instance; it is a plain
     * assignment with no null check.
     */
    public static void injectDiagramsHelper(DailyGamesFragmentTablet dailyGamesFragmentTablet, DiagramsHelper diagramsHelper) {
        dailyGamesFragmentTablet.diagramsHelper = diagramsHelper;
    }

    public static void injectLevelUtil(DailyGamesFragmentTablet dailyGamesFragmentTablet, LevelUtil levelUtil) {
        dailyGamesFragmentTablet.levelUtil = levelUtil;
    }
}
