/*
 * Declares the singleton-scoped Dagger root graph, which combines the API, network, database,
 * preference, utility and video modules. It exposes objects in two ways: provision methods return
 * a ready object, and inject methods fill the @Inject members of an instance created elsewhere,
 * such as the application, a service, activity, fragment or view. Injected fields stay unset until
 * the matching inject method has run on that instance. The interface also extends three
 * parent-component interfaces, whose methods become part of this graph's contract.
 */
package com.cydario.dagger;

import com.cydario.MainApplication;
import com.cydario.api.ApiModule;
import com.cydario.api.NetModule;
import com.cydario.backend.helpers.RestHelper;
import com.cydario.db.DatabaseModule;
import com.cydario.internal.notifications.FcmListenerService;
import com.cydario.internal.notifications.FirebaseInstanceIdListenerService;
import com.cydario.lcc.android.LiveConnectionHelper;
import com.cydario.mvvm.lessons.di.LessonsComponent;
import com.cydario.mvvm.settings.SettingsApiFragment;
import com.cydario.services.BotAnimationDownloadService;
import com.cydario.services.UserLevelRetrievalService;
import com.cydario.statics.AppData;
import com.cydario.ui.activities.CommonLogicActivity;
import com.cydario.ui.activities.FragmentParentFaceActivity;
import com.cydario.ui.activities.LiveBaseActivity;
import com.cydario.ui.activities.MainFragmentFaceActivity;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.comp.EndGameCompDialogFragment;
import com.cydario.ui.fragments.comp.GameCompFragment;
import com.cydario.ui.fragments.daily.DailyChallengeFragment;
import com.cydario.ui.fragments.daily.DailyGamesFragment;
import com.cydario.ui.fragments.daily.GameDailyFragment;
import com.cydario.ui.fragments.daily.NewGameDailyFragment;
import com.cydario.ui.fragments.dialogs.BaseDialogFragment;
import com.cydario.ui.fragments.game.GameBaseFragment;
import com.cydario.ui.fragments.live.GameLiveFragment;
import com.cydario.ui.fragments.live.LiveGameWaitFragment;
import com.cydario.ui.fragments.live.NewGameLiveFragment;
import com.cydario.ui.fragments.puzzles.GamePuzzlesFragment;
import com.cydario.ui.fragments.signup.SignUpUserEmailFragment;
import com.cydario.ui.fragments.upgrade.UpgradeParentFragment;
import com.cydario.ui.fragments.welcome.WelcomeHomeFragment;
import com.cydario.ui.views.NotationsView;
import com.cydario.ui.views.PanelInfoGameView;
import com.cydario.ui.views.chess_boards.ChessBoardBaseView;
import com.cydario.upgrade.di.UpgradeParentComponent;
import com.cydario.utilities.FontsHelper;
import com.cydario.utilities.logging.CrashlyticsMonitoringStrategy;
import com.cydario.utils.RootComponent;
import com.cydario.video.di.VideoApplicationModule;
import com.cydario.video.di.VideoParentComponent;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {ApiModule.class, ApplicationModule.class, BotAnimationModule.class, ConnectivityModule.class, CoroutinesModule.class, DatabaseModule.class, NavigationModule.class, NetModule.class, NotificationsModule.class, PreferenceModule.class, UtilModule.class, VideoApplicationModule.class})
@Singleton
public interface ApplicationComponent extends RootComponent, UpgradeParentComponent, VideoParentComponent {

    // A provision method: each call resolves AppData through the graph and returns it ready to
    // use.
    AppData getAppData();

    // The RestHelper comes from ApiModule.provideRestHelper, which is fed the config from
    // provideCydaRioApiConfig, which in turn reads ApiStore.
    RestHelper getRestHelper();

    LessonsComponent getLessonsComponent();

    // Members-injection methods take the instance to fill and return nothing. Dagger sets that
    // instance's @Inject fields and calls its @Inject methods using this graph's bindings.
    void injectMainApplication(MainApplication unitTestApp);
    void injectFcmListenerService(FcmListenerService fcmListenerService);
    void injectFirebaseInstanceIdListenerService(FirebaseInstanceIdListenerService firebaseInstanceIdListenerService);
    void injectUserLevelRetrievalService(UserLevelRetrievalService userLevelRetrievalService);
    void injectBotAnimationDownloadService(BotAnimationDownloadService botAnimationDownloadService);

    void injectGameDailyFragment(GameDailyFragment gameDailyFragment);
    void injectDailyGamesFragment(DailyGamesFragment dailyGamesFragment);
    void injectDailyChallengeFragment(DailyChallengeFragment dailyChallengeFragment);
    void injectWelcomeHomeFragment(WelcomeHomeFragment welcomeHomeFragment);
    void injectEndGameCompDialogFragment(EndGameCompDialogFragment endGameCompDialogFragment);
    void injectSignUpUserEmailFragment(SignUpUserEmailFragment signUpUserEmailFragment);
    void injectSettingsApiFragment(SettingsApiFragment settingsApiFragment);
    void injectUpgradeParentFragment(UpgradeParentFragment upgradeParentFragment);
    void injectCommonLogicFragment(CommonLogicFragment commonLogicFragment);
    void injectGamePuzzlesFragment(GamePuzzlesFragment gamePuzzlesFragment);

    void injectNewGameLiveFragment(NewGameLiveFragment newGameLiveFragment);
    void injectLiveGameWaitFragment( LiveGameWaitFragment liveGameWaitFragment);
    void injectGameLiveFragment(GameLiveFragment gameLiveFragment);
    void injectNewGameDailyFragment(NewGameDailyFragment newGameDailyFragment);
    void injectGameCompFragment(GameCompFragment gameCompFragment);
    // Dagger injects only the members of the declared parameter type, so passing a subclass to a
    // base-type method like this one leaves @Inject members declared only on the subclass unset.
    void injectGameBaseFragment(GameBaseFragment gameBaseFragment);
    void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);
    void injectLiveBaseActivity(LiveBaseActivity liveBaseActivity);
    void injectLiveConnectionHelper(LiveConnectionHelper liveConnectionHelper);
    void injectCommonLogicActivity(CommonLogicActivity commonLogicActivity);
    void injectMainFragmentFaceActivity(MainFragmentFaceActivity mainFragmentFaceActivity);
    void injectFragmentParentFaceActivity(FragmentParentFaceActivity fragmentParentFaceActivity);

    // The same rule covers views and helper objects: each must be passed in explicitly, because
    // nothing in this graph constructs them.
    void injectChessBoardBaseView(ChessBoardBaseView chessBoardBaseView);
    void injectNotationsView(NotationsView notationsView);
    void injectPanelInfoGameView(PanelInfoGameView panelInfoGameView);

    void injectFontsHelper(FontsHelper fontsHelper);

    void injectCrashlyticsMonitoringStrategy(CrashlyticsMonitoringStrategy crashlyticsMonitoringStrategy);
}
