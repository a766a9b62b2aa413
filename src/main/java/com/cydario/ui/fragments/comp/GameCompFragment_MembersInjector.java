/*
 * Fills the injected fields of GameCompFragment from ten providers. injectMembers goes down the
 * class hierarchy: first the six CommonLogicFragment fields, then the GameBaseFragment field, then
 * the three fields declared on GameCompFragment itself. Each provider's get is called once per
 * injection, in the order of the injectMembers body.
 */
package com.cydario.ui.fragments.comp;

import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.ui.fragments.game.GameBaseFragment_MembersInjector;
import com.cydario.utilities.BotAnimationUtil;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utils.e_2;
import com.cydario.utils.interfaces.j_2;

public final class GameCompFragment_MembersInjector implements j9.b_2<GameCompFragment> {
    private final ja.a_2<com.cydario.statics.a_2> appDataProvider;
    private final ja.a_2<e_2> connectivityUtilProvider;
    private final ja.a_2<ScreenUtil> screenUtilProvider;
    private final ja.a_2<com.cydario.navigation.b_2> appRouterProvider;
    private final ja.a_2<com.cydario.utils.interfaces.e_2> logouterProvider;
    private final ja.a_2<com.cydario.utils.interfaces.g_2> soundPlayerProvider;
    private final ja.a_2<j_2> urlFixerProvider;
    private final ja.a_2<BotAnimationUtil> botAnimationUtilProvider;
    /**
     * A second router provider. It feeds the appRouter field declared on GameCompFragment,
     * separate from the one CommonLogicFragment's injector fills from appRouterProvider.
     */
    private final ja.a_2<com.cydario.navigation.b_2> appRouterProvider2;
    private final ja.a_2<com.cydario.rateus.a_2> rateUsManagerProvider;

    public GameCompFragment_MembersInjector(ja.a_2<com.cydario.statics.a_2> appDataProvider, ja.a_2<e_2> connectivityUtilProvider, ja.a_2<ScreenUtil> screenUtilProvider, ja.a_2<com.cydario.navigation.b_2> appRouterProvider, ja.a_2<com.cydario.utils.interfaces.e_2> logouterProvider, ja.a_2<com.cydario.utils.interfaces.g_2> soundPlayerProvider, ja.a_2<j_2> urlFixerProvider, ja.a_2<BotAnimationUtil> botAnimationUtilProvider, ja.a_2<com.cydario.navigation.b_2> appRouterProvider2, ja.a_2<com.cydario.rateus.a_2> rateUsManagerProvider) {
        this.appDataProvider = appDataProvider;
        this.connectivityUtilProvider = connectivityUtilProvider;
        this.screenUtilProvider = screenUtilProvider;
        this.appRouterProvider = appRouterProvider;
        this.logouterProvider = logouterProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.urlFixerProvider = urlFixerProvider;
        this.botAnimationUtilProvider = botAnimationUtilProvider;
        this.appRouterProvider2 = appRouterProvider2;
        this.rateUsManagerProvider = rateUsManagerProvider;
    }

    public static j9.b_2<GameCompFragment> create(ja.a_2<com.cydario.statics.a_2> appDataProvider, ja.a_2<e_2> connectivityUtilProvider, ja.a_2<ScreenUtil> screenUtilProvider, ja.a_2<com.cydario.navigation.b_2> appRouterProvider, ja.a_2<com.cydario.utils.interfaces.e_2> logouterProvider, ja.a_2<com.cydario.utils.interfaces.g_2> soundPlayerProvider, ja.a_2<j_2> urlFixerProvider, ja.a_2<BotAnimationUtil> botAnimationUtilProvider, ja.a_2<com.cydario.navigation.b_2> appRouterProvider2, ja.a_2<com.cydario.rateus.a_2> rateUsManagerProvider) {
        return new GameCompFragment_MembersInjector(appDataProvider, connectivityUtilProvider, screenUtilProvider, appRouterProvider, logouterProvider, soundPlayerProvider, urlFixerProvider, botAnimationUtilProvider, appRouterProvider2, rateUsManagerProvider);
    }

    /**
     * Writes GameCompFragment's own appRouter field, which the fragment must keep non-private for
     * this assignment to compile.
     */
    public static void injectAppRouter(GameCompFragment instance, com.cydario.navigation.b_2 appRouter) {
        instance.appRouter = appRouter;
    }

    public static void injectBotAnimationUtil(GameCompFragment instance, BotAnimationUtil botAnimationUtil) {
        instance.botAnimationUtil = botAnimationUtil;
    }

    public static void injectRateUsManager(GameCompFragment instance, com.cydario.rateus.a_2 rateUsManager) {
        instance.rateUsManager = rateUsManager;
    }

    @Override
    public void injectMembers(GameCompFragment instance) {
        // The superclass injectors run first, so those fields are set before the subclass-specific
        // ones.
        CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
        CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
        CommonLogicFragment_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
        CommonLogicFragment_MembersInjector.injectLogouter(instance, logouterProvider.get());
        CommonLogicFragment_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
        // The URL fixer belongs to GameBaseFragment, so it is set through that class's injector,
        // not this one.
        GameBaseFragment_MembersInjector.injectUrlFixer(instance, urlFixerProvider.get());
        injectBotAnimationUtil(instance, botAnimationUtilProvider.get());
        // Both router providers are read in the same call: appRouterProvider goes to the
        // CommonLogicFragment field above, and appRouterProvider2 goes to the field declared on
        // GameCompFragment.
        injectAppRouter(instance, appRouterProvider2.get());
        injectRateUsManager(instance, rateUsManagerProvider.get());
    }
}
