/*
 * Fills the fields of each fragment and dialog when Hilt asks this fragment-level component to
 * inject it. Each inject method reads dependencies from the AppComponent's providers or create
 * methods, builds a few small objects directly, and writes them into the fragment's fields.
 * Nothing is stored in this component besides the two component references. ViewModel factory
 * lookups go to the owning ActivityComponentImpl. The live-chess screens instead get factories
 * whose lambdas fetch the live helper and build reducers only when a ViewModel is created, not
 * when the fragment is injected.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.cydario.analytics.tracking.AmplitudeTracker;
import com.cydario.api.ApiDefaults;
import com.cydario.avatar.presentation.intro.AvatarFragment;
import com.cydario.bots.model.BotSections;
import com.cydario.bots.presentation.DefeatBotFragment;
import com.cydario.bots.presentation.game.BotGameFragment;
import com.cydario.bots.presentation.selection.BotSelectionFragment;
import com.cydario.chessboard.player.SideSelectionDialogFragment;
import com.cydario.dagger.CoroutineScopeModule;
import com.cydario.gamereview.review.presentation.GameReviewFragment;
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment;
import com.cydario.learn.LearnFragment;
import com.cydario.lessons.presentation.learntoplay.LearnToPlayFragment;
import com.cydario.lessons.presentation.test.LessonTestFragment;
import com.cydario.mygames.presentation.MyGamesFragment;
import com.cydario.navigation.BottomNavigationHostFragment;
import com.cydario.navigation.LoggedInBottomBar;
import com.cydario.notifications.PostNotificationPermissionRequester;
import com.cydario.onboarding.presentation.OnboardingFragment;
import com.cydario.onboarding.presentation.authentication.AuthenticationFragment;
import com.cydario.onboarding.presentation.guest.GuestFragment;
import com.cydario.onboarding.presentation.guest.GuestLessonsFragment;
import com.cydario.onboarding.presentation.guest.GuestPuzzlesFragment;
import com.cydario.onboarding.presentation.guest.GuestMeFragment;
import com.cydario.onboarding.presentation.signup.SignupFragment;
import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment;
import com.cydario.passandplay.PassAndPlayFragment;
import com.cydario.play.PlayFragment;
import com.cydario.play.RandomAvatarPicker;
import com.cydario.puzzles.presentation.worldmap.WorldMapFragment;
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment;
import com.cydario.settings.SettingsFragment;
import com.cydario.settings.SettingsGamesAndPuzzlesFragment;
import com.cydario.settings.SettingsSoundsFragment;
import com.cydario.slowchess.presentation.SlowChessFragment2;
import com.cydario.upgrade.presentation.UpgradeWebSubManagementFragment;
import com.cydario.upgrade.promotion.PromotionCheckoutFragment;
import com.cydario.utils.interfaces.ToggleListener;
import com.cydario.utils.sound.RemoteSoundPlayer;
import com.cydario.utils_ui.ImageViewLoader;
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment;
import com.cydario.video.presentation.tabs.TabHostFragment;

final class FragmentComponentImpl extends FragmentComponentBase {
    /**
     * Source of most dependencies below. navigatorProvider alone fills many differently named
     * router fields, so the object it yields must be assignable to each of those field types.
     */
    private final AppComponent appComponent;
    /**
     * Used only to forward getHiltInternalFactoryFactory, so fragments get the same ViewModel key
     * names as their activity.
     */
    private final ActivityComponentImpl activityComponentImpl;

    FragmentComponentImpl(AppComponent pAppComponent, ActivityComponentImpl activityComponentImpl) {
        appComponent = pAppComponent;
        this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public final void injectAuthenticationFragment(AuthenticationFragment paramAuthenticationFragment) {
        // The config provider comes from a create method called at every injection, not from a
        // provider field.
        paramAuthenticationFragment.configProvider = appComponent.createGoogleConfigProvider();
    }


    @Override
    public final void injectAvatarIntroFragment(AvatarFragment paramAvatarIntroFragment) {
        paramAvatarIntroFragment.avatarRouter = appComponent.navigatorProvider.get();
    }


    @Override
    public final void injectBotsFragment(DefeatBotFragment paramDefeatBotFragment) {
        AppComponent appComponent = this.appComponent;
        paramDefeatBotFragment.botsRouter = appComponent.navigatorProvider.get();
        paramDefeatBotFragment.onboardingTrackingDataProvider = appComponent.createOnboardingStorage();
        // The cast is checked at run time and throws ClassCastException if the provider yields
        // another type. Fields assigned before it stay set. The same applies to every
        // AmplitudeTracker cast in this class.
        paramDefeatBotFragment.amplitudeTracker = (AmplitudeTracker) appComponent.amplitudeTrackerProvider.get();
    }


    @Override
    public final void injectBotsGameFragment(BotGameFragment paramBotGameFragment) {
        AppComponent appComponent = this.appComponent;
        paramBotGameFragment.preferences = appComponent.preferencesProvider.get();
        paramBotGameFragment.themeLoader = appComponent.chessboardThemeLoaderProvider.get();
        appComponent.createChessboardTheme();
        // Each injection gets its own BotSections object.
        paramBotGameFragment.bot = new BotSections();
        paramBotGameFragment.soundController = appComponent.createEngineHelper();
        // provideSoundManager() builds a new player on each call, so this fragment's chat sound
        // player is shared with no other fragment.
        paramBotGameFragment.botChatSoundPlayer = provideSoundManager();
        paramBotGameFragment.rateUsManager = appComponent.createRateUsManager();
        paramBotGameFragment.chessboardSetup = appComponent.chessboardSetupProvider.get();
    }


    @Override
    public final void injectBotSelectionFragment(BotSelectionFragment paramBotSelectionFragment) {
        new BotSections();
        // getClass() acts as a null check: a null fragment throws NullPointerException before any
        // field is written.
        paramBotSelectionFragment.getClass();
        paramBotSelectionFragment.botChatSoundPlayer = provideSoundManager();
        paramBotSelectionFragment.soundController = appComponent.createEngineHelper();
    }


    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, which builds a new key map and ViewModel builder on
        // each call.
        return activityComponentImpl.getHiltInternalFactoryFactory();
    }


    @Override
    public final void injectChessboardPlayer(SideSelectionDialogFragment paramSideSelectionDialogFragment) {
        paramSideSelectionDialogFragment.boardsAndPiecesManager = appComponent.boardsAndPiecesManagerProvider.get();
    }


    @Override
    public final void injectGameReviewFragment(GameReviewFragment paramGameReviewFragment) {
        AppComponent appComponent = this.appComponent;
        paramGameReviewFragment.chessboardThemeLoader = appComponent.chessboardThemeLoaderProvider.get();
        paramGameReviewFragment.soundPlayer = appComponent.preferencesProvider.get();
    }


    @Override
    public final void injectGuestFragment(GuestFragment paramGuestFragment) {
        AppComponent appComponent = this.appComponent;
        // All three routers come from separate navigatorProvider.get() calls. Whether they are one
        // object depends on that provider's scope, which this class does not set.
        paramGuestFragment.appRouter = appComponent.navigatorProvider.get();
        paramGuestFragment.onboardingRouter = appComponent.navigatorProvider.get();
        paramGuestFragment.lessonsRouter = appComponent.navigatorProvider.get();
    }


    @Override
    public final void injectGuestOnboardingFragment(GuestLessonsFragment paramGuestLessonsFragment) {
        AppComponent appComponent = this.appComponent;
        paramGuestLessonsFragment.onboardingRouter = appComponent.navigatorProvider.get();
        paramGuestLessonsFragment.lessonsRouter = appComponent.navigatorProvider.get();
    }


    @Override
    public final void injectGuestPromptFragment(GuestMeFragment paramGuestPuzzlesFragment2) {
        paramGuestPuzzlesFragment2.onboardingRouter = appComponent.navigatorProvider.get();
    }


    @Override
    public final void injectGuestSignInFragment(GuestPuzzlesFragment paramGuestPuzzlesFragment) {
        AppComponent appComponent = this.appComponent;
        paramGuestPuzzlesFragment.appRouter = appComponent.navigatorProvider.get();
        paramGuestPuzzlesFragment.router = appComponent.navigatorProvider.get();
        paramGuestPuzzlesFragment.guestPuzzleQuota = appComponent.createWorldMapService();
    }


    @Override
    public final void injectLearnFragment(LearnFragment paramLearnFragment) {
        AppComponent appComponent = this.appComponent;
        paramLearnFragment.appData = appComponent.staticsProvider.get();
        paramLearnFragment.videoService = appComponent.videoServiceProvider.get();
    }


    @Override
    public final void injectLearnToPlayFragment(LearnToPlayFragment paramLearnToPlayFragment) {
        paramLearnToPlayFragment.chessboardSetup = appComponent.chessboardSetupProvider.get();
    }


    @Override
    public final void injectLessonTestFragment(LessonTestFragment paramLessonTestFragment) {
        AppComponent appComponent = this.appComponent;
        // Three of these four values come from calls that run at every injection:
        // createEngineHelper(), createImageLoader() and provideSoundManager(). Only
        // chessboardSetup comes from a provider field.
        paramLessonTestFragment.soundController = appComponent.createEngineHelper();
        paramLessonTestFragment.chessboardSetup = appComponent.chessboardSetupProvider.get();
        paramLessonTestFragment.urlFixer = appComponent.createImageLoader();
        paramLessonTestFragment.remoteSoundPlayer = provideSoundManager();
    }


    @Override
    public final void injectLiveChessGameFragment(LiveChessGameFragment paramLiveChessGameFragment) {
        AppComponent appComponent = this.appComponent;
        paramLiveChessGameFragment.chessboardSetup = appComponent.chessboardSetupProvider.get();
        // createAvatarPresenter() runs at each injection. The live UI registry, by contrast, comes
        // from a provider.
        paramLiveChessGameFragment.avatarAnimationController = appComponent.createAvatarPresenter();
        paramLiveChessGameFragment.liveChessUiRegistry = appComponent.liveChessUiRegistryProvider.get();
    }


    @Override
    public final void injectMyGamesFragment(MyGamesFragment paramMyGamesFragment) {
        paramMyGamesFragment.chessboardThemeLoader = appComponent.chessboardThemeLoaderProvider.get();
    }


    @Override
    public final void injectNavigationFragment(LoggedInBottomBar paramLoggedInBottomBar) {
        AppComponent appComponent = this.appComponent;
        // injectNavigationHelper below fills the same two fields from the same two providers.
        paramLoggedInBottomBar.amplitudeTracker = (AmplitudeTracker) appComponent.amplitudeTrackerProvider.get();
        paramLoggedInBottomBar.avatarShopBadgingService = appComponent.avatarShopBadgingServiceProvider.get();
    }


    @Override
    public final void injectNavigationHelper(BottomNavigationHostFragment paramBottomNavigationHostFragment) {
        AppComponent appComponent = this.appComponent;
        paramBottomNavigationHostFragment.amplitudeTracker = (AmplitudeTracker) appComponent.amplitudeTrackerProvider.get();
        paramBottomNavigationHostFragment.avatarShopBadgingService = appComponent.avatarShopBadgingServiceProvider.get();
    }


    @Override
    public final void injectOnboardingFragment(OnboardingFragment paramOnboardingFragment) {
        AppComponent appComponent = this.appComponent;
        paramOnboardingFragment.lessonsRouter = appComponent.navigatorProvider.get();
        paramOnboardingFragment.botsRouter = appComponent.navigatorProvider.get();
        // The storage comes from onboardingStorageProvider, whereas injectBotsFragment calls
        // createOnboardingStorage() for its tracking data.
        paramOnboardingFragment.onboardingStorage = appComponent.onboardingStorageProvider.get();
        paramOnboardingFragment.amplitudeTracker = (AmplitudeTracker) appComponent.amplitudeTrackerProvider.get();
    }


    @Override
    public final void injectPassAndPlayFragment(PassAndPlayFragment paramPassAndPlayFragment) {
        paramPassAndPlayFragment.chessboardSetup = appComponent.chessboardSetupProvider.get();
    }


    @Override
    public final void injectPlayFragment(PlayFragment paramPlayFragment) {
        AppComponent appComponent = this.appComponent;
        // The requester is built here, one per fragment, from two separate staticsProvider.get()
        // calls. It shares objects with other users only as far as that provider returns the same
        // instance.
        paramPlayFragment.notificationsPermissionHandler = new PostNotificationPermissionRequester(appComponent.staticsProvider.get(), appComponent.staticsProvider.get());
        paramPlayFragment.avatarAnimationController = appComponent.createAvatarPresenter();
        paramPlayFragment.avatarManager = appComponent.avatarServiceProvider.get();
    }

    /**
     * Builds a new RemoteSoundPlayer on every call. It uses ApplicationContextModule_ProvideContextFactory.provideContext applied to the application
     * module, plus the application scope from CoroutineScopeModule built on the dispatcher module.
     * A caller that needs one shared player must keep the returned instance.
     */
    final RemoteSoundPlayer provideSoundManager() {
        AppComponent appComponent = this.appComponent;
        // The Context comes from Hilt's ApplicationContextModule, so the player holds the
        // application context and not a fragment's or an activity's.
        ApplicationContextModule appModule = AppComponent.getAppModule(appComponent);
        return new RemoteSoundPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), CoroutineScopeModule.provideApplicationScope(AppComponent.getDispatcherModule(appComponent)));
    }

    @Override
    public final void injectPromotionDialogFragment(PromotionCheckoutFragment paramPromotionCheckoutFragment) {
        AppComponent appComponent = this.appComponent;
        // injectUpgradeFragment fills its fields the same way: a token provider from
        // staticsProvider, and preferences and a user agent provider from the same create methods.
        paramPromotionCheckoutFragment.userTokenProvider = appComponent.staticsProvider.get();
        paramPromotionCheckoutFragment.preferences = appComponent.createApiPreferences();
        // getClass() throws NullPointerException when the storage module is null. That holds even
        // though ApiDefaults.INSTANCE below is read without it.
        AppComponent.getStorageModule(appComponent).getClass();
        // apiClient is read from the static ApiDefaults.INSTANCE field, so every
        // PromotionCheckoutFragment gets that same object.
        paramPromotionCheckoutFragment.apiClient = ApiDefaults.INSTANCE;
        paramPromotionCheckoutFragment.userAgentProvider = appComponent.createUserAgentProvider();
    }


    @Override
    public final void injectPuzzleSolveFragment(WorldSolveFragment paramWorldSolveFragment) {
        AppComponent appComponent = this.appComponent;
        // The sound, storage and two router fields come from provider fields shared with other
        // screens. Only the engine helper and avatar presenter calls run again at each injection.
        paramWorldSolveFragment.soundPlayer = appComponent.preferencesProvider.get();
        paramWorldSolveFragment.soundController = appComponent.createEngineHelper();
        paramWorldSolveFragment.chessboardThemeLoader = appComponent.chessboardThemeLoaderProvider.get();
        paramWorldSolveFragment.chessboardStorage = appComponent.staticsProvider.get();
        paramWorldSolveFragment.router = appComponent.navigatorProvider.get();
        paramWorldSolveFragment.flowRouter = appComponent.navigatorProvider.get();
        paramWorldSolveFragment.avatarAnimationController = appComponent.createAvatarPresenter();
    }


    @Override
    public final void injectSettingsFragment(SettingsFragment paramSettingsFragment) {
        AppComponent appComponent = this.appComponent;
        paramSettingsFragment.settingsRouter = appComponent.navigatorProvider.get();
        paramSettingsFragment.navigator = appComponent.navigatorProvider.get();
        paramSettingsFragment.upgradeNavigator = appComponent.navigatorProvider.get();
        // Cast to ToggleListener as in the activity component, so it fails the same way if the
        // provider yields another type.
        paramSettingsFragment.configProvider = (ToggleListener) (appComponent.logouterProvider.get());
    }


    @Override
    public final void injectSettingsPreferences(SettingsGamesAndPuzzlesFragment paramSettingsFragment2) {
        // Filled from navigatorProvider like the router fields, so the navigator object must also
        // be assignable to this field's type.
        paramSettingsFragment2.viewModelFactory = appComponent.navigatorProvider.get();
    }


    @Override
    public final void injectSettingsScreen(SettingsSoundsFragment paramSettingsSoundsFragment) {
        paramSettingsSoundsFragment.settingsRouter = appComponent.navigatorProvider.get();
    }


    @Override
    public final void injectSignupFragment(SignupFragment paramSignupFragment) {
        // A new RandomAvatarPicker per fragment, built directly rather than taken from the graph.
        paramSignupFragment.playIconProvider = new RandomAvatarPicker();
        AppComponent appComponent = this.appComponent;
        paramSignupFragment.amplitudeTracker = (AmplitudeTracker) appComponent.amplitudeTrackerProvider.get();
        paramSignupFragment.onboardingRouter = appComponent.navigatorProvider.get();
        paramSignupFragment.onboardingStorage = appComponent.onboardingStorageProvider.get();
    }


    @Override
    public final void injectSlowChessFragment(SlowChessFragment2 paramSlowChessFragment2) {
        AppComponent appComponent = this.appComponent;
        paramSlowChessFragment2.chessboardSetup = appComponent.chessboardSetupProvider.get();
        paramSlowChessFragment2.avatarAnimationController = appComponent.createAvatarPresenter();
    }


    @Override
    public final void injectUpgradeFragment(UpgradeWebSubManagementFragment paramUpgradeFragment) {
        AppComponent appComponent = this.appComponent;
        paramUpgradeFragment.userTokenProvider = appComponent.staticsProvider.get();
        paramUpgradeFragment.apiStore = appComponent.createApiPreferences();
        paramUpgradeFragment.userAgentProvider = appComponent.createUserAgentProvider();
    }


    @Override
    public final void injectUsernameFragment(SelectUsernameFragment paramSelectUsernameFragment) {
        paramSelectUsernameFragment.animationController = appComponent.createAvatarPresenter();
    }


    @Override
    public final void injectVideoSearchFragment(VideoSearchBottomSheetFragment paramVideoSearchBottomSheetFragment) {
        // Same pattern as injectActivity in ActivityComponentImpl: a null utils module throws
        // NullPointerException, and each fragment gets its own ImageViewLoader as its
        // dialogHelper.
        AppComponent.getUtilsModule(appComponent).getClass();
        paramVideoSearchBottomSheetFragment.dialogHelper = new ImageViewLoader();
    }


    @Override
    public final void injectVideoTabsFragment(TabHostFragment paramTabHostFragment) {
        AppComponent appComponent = this.appComponent;
        // videoServiceProvider also fills LearnFragment's field, so both screens use whatever
        // video service that provider yields.
        paramTabHostFragment.cachingVideoService = appComponent.videoServiceProvider.get();
        paramTabHostFragment.videoRouter = appComponent.navigatorProvider.get();
    }


    @Override
    public final void injectWorldMapFragment(WorldMapFragment paramWorldMapFragment) {
        AppComponent appComponent = this.appComponent;
        paramWorldMapFragment.avatarManager = appComponent.avatarServiceProvider.get();
        paramWorldMapFragment.avatarAnimationController = appComponent.createAvatarPresenter();
        paramWorldMapFragment.router = appComponent.navigatorProvider.get();
    }


    /** The live challenge screens and dialogs, on the app's one live helper. */
    @Override
    public final void inject(com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeFragment fragment) {
        // AppData is fetched once at injection and captured by the lambda, so every ViewModel this
        // factory makes shares it. The live helper, by contrast, is fetched from lccHelperProvider
        // each time the lambda runs.
        com.cydario.statics.AppData appData = appComponent.staticsProvider.get();
        // The lambda runs only when the factory creates a ViewModel, and each run builds a new
        // reducer and ViewModel.
        fragment.factory = new com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeViewModelFactory(() ->
                new com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeViewModel(
                        new com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeReducer(appData), appData,
                        appComponent.lccHelperProvider.get()));
        fragment.liveChessUiRegistry = appComponent.liveChessUiRegistryProvider.get();
        // Each fragment gets its own AvatarLoaderImpl.
        fragment.avatarLoader = new com.cydario.lcc.newlcc.ui.AvatarLoaderImpl();
    }

    @Override
    public final void inject(com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchFragment fragment) {
        // Everything inside the lambda is fetched when a ViewModel is created, not at injection.
        // createPlayerInfoMapper() is called twice per creation, once for the reducer and once for
        // the ViewModel, and stringResolver() builds a new resolver each time.
        fragment.factory = new com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchViewModelFactory(() ->
                new com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchViewModel(
                        new com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchReducer(stringResolver(),
                                appComponent.createPlayerInfoMapper()),
                        appComponent.lccHelperProvider.get(), appComponent.createPlayerInfoMapper(),
                        appComponent.staticsProvider.get(), appComponent.navigatorProvider.get()));
        fragment.liveChessUiRegistry = appComponent.liveChessUiRegistryProvider.get();
        fragment.themeLoader = appComponent.chessboardThemeLoaderProvider.get();
    }

    @Override
    public final void inject(com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameChallengeDialogFragment fragment) {
        fragment.avatarLoader = new com.cydario.lcc.newlcc.ui.AvatarLoaderImpl();
    }

    @Override
    public final void inject(com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogFragment fragment) {
        // The generated members injector receives providers, not values. this::stringResolver,
        // appComponent::createPlayerInfoMapper and the live-helper lambda each run when their
        // provider's get() is called, and AvatarLoaderImpl::new gives a new loader per get().
        // injectMembers then writes the fragment's fields.
        com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogFragment_MembersInjector.create(
                () -> com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogViewModelFactory_Factory.newInstance(
                        com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogViewModel_Factory.create(
                                com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogReducer_Factory.create(
                                        this::stringResolver, appComponent::createPlayerInfoMapper),
                                () -> appComponent.lccHelperProvider.get())),
                com.cydario.lcc.newlcc.ui.AvatarLoaderImpl::new).injectMembers(fragment);
    }

    @Override
    public final void inject(com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogFragment fragment) {
        // The push opens this dialog over no live screen: it needs the live connection as the live screens do.
        new com.cydario.lcc.newlcc.service.LiveUiLifecycleHelperImpl(new com.cydario.lcc.newlcc.service.LiveServiceStarterImpl(
                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.getAppModule(appComponent)),
                appComponent.lccHelperProvider.get(), new com.cydario.lcc.newlcc.common.RxSchedulersProvider()),
                appComponent.lccHelperProvider.get()).onAttach(com.cydario.lcc.newlcc.ui.LiveConnectionBehaviour.REQUIRES_LIVE_CONNECTION);
        // Same provider wiring as the incoming-challenge dialog above, but with the
        // multiple-challenges reducer, ViewModel and factory. It runs after onAttach, so the live
        // connection request comes before the dialog gets its fields.
        com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogFragment_MembersInjector.create(
                () -> com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogViewModelFactory_Factory.newInstance(
                        com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogViewModel_Factory.create(
                                com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogReducer_Factory.create(
                                        this::stringResolver, appComponent::createPlayerInfoMapper),
                                () -> appComponent.lccHelperProvider.get())),
                com.cydario.lcc.newlcc.ui.AvatarLoaderImpl::new).injectMembers(fragment);
    }

    /**
     * Builds a new Android-backed resolver over the application context on every call, so each
     * method reference to it above yields a fresh resolver per get().
     */
    private com.cydario.utils.interfaces.StringResolver stringResolver() {
        return new com.cydario.utilities.AndroidStringResolver(
                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.getAppModule(appComponent)));
    }
}
