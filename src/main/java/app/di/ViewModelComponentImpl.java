/*
 * Builds the view models of one view-model scope for Hilt's view-model factory. Each entry of the
 * main map is a lambda that, when invoked, constructs a fresh view model. It draws on the app
 * component's providers, on helper objects made by the private methods here and on this scope's
 * SavedStateHandle. The three fields are set once in the constructor and read by the lambdas, so
 * every view model made from one instance gets the same handle. Both maps are rebuilt on every
 * call, and each private helper creates new objects on every call, so view models never share an
 * object built here.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component of one view model: Hilt's view-model factory asks it for the
 * providers of the view models that the activity component lists by key.
 */
final class ViewModelComponentImpl implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The source of the shared providers, such as navigator, statics, amplitudeTracker and
     * rewardsService, and of the create* and twirpService helpers that nearly every entry calls.
     */
    private final AppComponent appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * This scope's handle. It is passed unchanged to PuzzleWorldSolveViewModel,
     * FriendProfileViewModel, GameReviewViewModel, SlowChessViewModel and LiveChessGameViewModel,
     * and to no other view model.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * The arguments are stored without checks. A null would surface only when a lambda that reads
     * that field runs.
     */
    ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                           SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * The view models this component builds, keyed by class name as in the activity component's
     * key set; each provider makes a new view model from the app component's objects.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The 41 is a size hint for the builder's backing map, and entries beyond it are still
        // added. Keys are fully qualified class names. MapBuilder.put overwrites on an equal key,
        // so a repeated name would silently replace the earlier entry. Each lambda body runs only
        // when its Provider's get() is called.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(41);
        // A new UpgradeApiClient and a new UpgradeApi proxy are created per view model. Only the
        // Retrofit instance behind them comes from the shared login-token-signed provider.
        // context() supplies the application context.
        builder.put("com.cydario.upgrade.presentation.UpgradeViewModel",
                () -> new com.cydario.upgrade.presentation.UpgradeViewModel(
                        context(),
                        appComponent.staticsProvider.get(),
                        new com.cydario.upgrade.model.UpgradeApiClient(appComponent.signedWithLoginTokenRetrofitProvider.get()
                                .create(com.cydario.upgrade.model.UpgradeApi.class)),
                        appComponent.navigatorProvider.get()));
        // Needs only the statics object. The games-and-puzzles entry below adds the settings
        // service in front of it.
        builder.put("com.cydario.settings.SoundsSettingsViewModel",
                () -> new com.cydario.settings.SoundsSettingsViewModel(appComponent.staticsProvider.get()));
        builder.put("com.cydario.settings.GamesAndPuzzlesViewModel",
                () -> new com.cydario.settings.GamesAndPuzzlesViewModel(appComponent.settingsServiceProvider.get(),
                        appComponent.staticsProvider.get()));
        builder.put("com.cydario.avatar.presentation.CoachSelectionViewModel",
                () -> new com.cydario.avatar.presentation.CoachSelectionViewModel(appComponent.settingsServiceProvider.get()));
        // PreferenceFlagReader is created new around the statics object, and createEngineHelper()
        // is called once for this view model.
        builder.put("com.cydario.chessboard.compose.playground.ComposeChessboardViewModel",
                () -> new com.cydario.chessboard.compose.playground.ComposeChessboardViewModel(
                        appComponent.createEngineHelper(),
                        new com.cydario.model.engine.PreferenceFlagReader(appComponent.staticsProvider.get())));
        // A new MathProblemGenerator is created for each ParentalGateViewModel, so no generator is
        // shared between two view models.
        builder.put("com.cydario.upgrade.parentalgate.ParentalGateViewModel",
                () -> new com.cydario.upgrade.parentalgate.ParentalGateViewModel(
                        new com.cydario.upgrade.parentalgate.MathProblemGenerator(), appComponent.amplitudeTrackerProvider.get()));
        // All four arguments come straight from app providers. The world-map manager and state
        // holder are the same providers the puzzle-solve service below uses.
        builder.put("com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel",
                () -> new com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel(
                        appComponent.puzzleWorldMapManagerProvider.get(),
                        appComponent.worldMapStateHolderProvider.get(),
                        appComponent.rewardsServiceProvider.get(),
                        appComponent.amplitudeTrackerProvider.get()));
        // createPlayerInfoMapper() runs twice, once for the PlayStateReducer and once as a direct
        // argument. staticsProvider.get() fills both the third and the sixth parameter. Whether
        // those get one object or two depends on the provider, so matching the constructor's order
        // is what keeps each value in the right slot.
        builder.put("com.cydario.play.PlayViewModel",
                () -> new com.cydario.play.PlayViewModel(
                        new com.cydario.play.PlayStateReducer(appComponent.createPlayerInfoMapper()),
                        appComponent.createPlayerInfoMapper(),
                        appComponent.staticsProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.createUserService(),
                        appComponent.staticsProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.starWheelServiceProvider.get(),
                        appComponent.questsServiceProvider.get(),
                        appComponent.rewardsServiceProvider.get(),
                        appComponent.worldThemeServiceProvider.get()));
        // navigatorProvider.get() fills three consecutive parameters, and
        // upgradeModalShownProvider.get() is read twice, once for the reducer and once for the
        // view model. The argument types do not show which navigator slot is which, so a change to
        // the constructor's parameter list must be mirrored in this order. BotSections and
        // BotUnlockTracker are created new each time.
        builder.put("com.cydario.bots.presentation.selection.BotsSelectionViewModel",
                () -> new com.cydario.bots.presentation.selection.BotsSelectionViewModel(
                        new com.cydario.bots.presentation.selection.BotSelectionReducer(new com.cydario.bots.model.BotSections(),
                                appComponent.createImageLoader(), appComponent.upgradeModalShownProvider.get()),
                        appComponent.botsServiceProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.staticsProvider.get(),
                        new com.cydario.bots.model.BotUnlockTracker(appComponent.staticsProvider.get()),
                        appComponent.upgradeModalShownProvider.get(),
                        appComponent.upgradeCtaProvider.get()));
        // The two twirpService calls build clients for the chessboard-theme and piece-theme
        // services, each from its service class and that class's companion method adapters. The
        // AvatarReducer is built from two singleton mappers. navigatorProvider.get() appears twice
        // in a row.
        builder.put("com.cydario.avatar.presentation.AvatarShopViewModel",
                () -> new com.cydario.avatar.presentation.AvatarShopViewModel(
                        appComponent.createAvatarPresenter(),
                        appComponent.avatarServiceProvider.get(),
                        appComponent.boardsAndPiecesManagerProvider.get(),
                        new com.cydario.avatar.presentation.AvatarReducer(com.cydario.avatar.model.AvatarMapper.INSTANCE,
                                com.cydario.avatar.model.AvatarThemeMapper.INSTANCE),
                        appComponent.avatarRpcServiceProvider.get(),
                        appComponent.twirpService(app.puzzle.ChessboardThemeService.class, app.puzzle.ChessboardThemeService.Companion.getMethodAdapters()),
                        appComponent.twirpService(app.puzzle.PieceThemeService.class, app.puzzle.PieceThemeService.Companion.getMethodAdapters()),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.staticsProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.avatarPreferencesStorageProvider.get(),
                        appComponent.avatarShopBadgingServiceProvider.get(),
                        appComponent.settingsServiceProvider.get(),
                        appComponent.rewardsServiceProvider.get(),
                        appComponent.avatarNavigationStateProvider.get(),
                        appComponent.worldThemeServiceProvider.get()));
        // navigatorProvider.get() fills the second and third parameters. The friends and
        // slow-chess services are the shared app instances.
        builder.put("com.cydario.rewards.presentation.BalanceMenuBarViewModel",
                () -> new com.cydario.rewards.presentation.BalanceMenuBarViewModel(
                        appComponent.rewardsServiceProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.cachingFriendsServiceProvider.get(),
                        appComponent.slowChessServiceProvider.get()));
        // createUpgradeTracker() is called per view model. This entry, SettingsViewModel,
        // MainMenuViewModel and UserProfileViewModel each make their own call.
        builder.put("com.cydario.upgrademodal.UpgradeModalViewModel",
                () -> new com.cydario.upgrademodal.UpgradeModalViewModel(
                        appComponent.createUpgradeTracker(), appComponent.staticsProvider.get(), appComponent.upgradeCtaProvider.get()));
        builder.put("com.cydario.settings.SettingsViewModel",
                () -> new com.cydario.settings.SettingsViewModel(appComponent.createUpgradeTracker()));
        // Gets a new Reducer each time. The star-wheel service is the same provider PlayViewModel
        // reads.
        builder.put("com.cydario.starwheel.StarWheelViewModel",
                () -> new com.cydario.starwheel.StarWheelViewModel(new com.cydario.starwheel.Reducer(),
                        appComponent.starWheelServiceProvider.get(), appComponent.navigatorProvider.get(),
                        appComponent.rewardsServiceProvider.get(), appComponent.amplitudeTrackerProvider.get()));
        // QuestsNavigator is created new and takes navigatorProvider.get() for both of its
        // parameters. QuestsReducer.INSTANCE is a single shared object.
        builder.put("com.cydario.quests.presentation.QuestsViewModel",
                () -> new com.cydario.quests.presentation.QuestsViewModel(
                        appComponent.questsServiceProvider.get(),
                        com.cydario.quests.presentation.QuestsReducer.INSTANCE,
                        new com.cydario.quests.presentation.QuestsNavigator(appComponent.navigatorProvider.get(),
                                appComponent.navigatorProvider.get()),
                        appComponent.lccChallengeStoreProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.rewardsServiceProvider.get(),
                        appComponent.preferencesProvider.get()));
        // navigatorProvider.get() fills the first, second and fourth parameters, with the upgrade
        // tracker between them. Keep this order in step with the constructor.
        builder.put("com.cydario.main_menu.MainMenuViewModel",
                () -> new com.cydario.main_menu.MainMenuViewModel(
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.createUpgradeTracker(),
                        appComponent.navigatorProvider.get(),
                        appComponent.cachingFriendsServiceProvider.get(),
                        appComponent.slowChessServiceProvider.get(),
                        appComponent.staticsProvider.get()));
        // lessonRepository() builds a new repository and Retrofit proxy. LessonsTestViewModel
        // calls it again and gets a separate one.
        builder.put("com.cydario.lessons.presentation.home.LessonsHomeViewModel",
                () -> new com.cydario.lessons.presentation.home.LessonsHomeViewModel(
                        lessonRepository(),
                        new com.cydario.lessons.presentation.home.LessonsReducer(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.upgradeCtaProvider.get()));
        // PassAndPlayReducer.INSTANCE is shared. Everything else is read from app providers.
        builder.put("com.cydario.passandplay.PassAndPlayViewModel",
                () -> new com.cydario.passandplay.PassAndPlayViewModel(
                        com.cydario.passandplay.PassAndPlayReducer.INSTANCE,
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.preferencesProvider.get(),
                        appComponent.staticsProvider.get()));
        builder.put("com.cydario.upgrade.promotion.PromotionCheckoutViewModel",
                () -> new com.cydario.upgrade.promotion.PromotionCheckoutViewModel(
                        appComponent.saleServiceProvider.get(), appComponent.navigatorProvider.get()));
        // serverErrorExtractor() makes a new extractor around the shared Moshi instance. The
        // challenge reducer and several auth reducers below each get their own.
        builder.put("com.cydario.slowchess.presentation.challenge.SlowChessChallengeViewModel",
                () -> new com.cydario.slowchess.presentation.challenge.SlowChessChallengeViewModel(
                        new com.cydario.slowchess.presentation.challenge.ChallengeReducer(
                                serverErrorExtractor(), appComponent.createPlayerInfoMapper()),
                        appComponent.cachingFriendsServiceProvider.get(),
                        appComponent.slowChessServiceProvider.get(),
                        appComponent.navigatorProvider.get()));
        // navigatorProvider.get() fills the first two parameters. The player-info mapper and
        // upgrade tracker are made by fresh create calls.
        builder.put("com.cydario.profile.user.UserProfileViewModel",
                () -> new com.cydario.profile.user.UserProfileViewModel(
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.createPlayerInfoMapper(),
                        appComponent.staticsProvider.get(),
                        appComponent.rewardsServiceProvider.get(),
                        appComponent.createUpgradeTracker(),
                        appComponent.upgradeCtaProvider.get()));
        // The password reducer wraps a new PasswordValidator and, unlike the email step below,
        // takes no server error extractor.
        builder.put("com.cydario.onboarding.presentation.signup.password.SelectPasswordViewModel",
                () -> new com.cydario.onboarding.presentation.signup.password.SelectPasswordViewModel(
                        new com.cydario.onboarding.presentation.signup.password.PasswordReducer(
                                new com.cydario.onboarding.model.PasswordValidator()),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.onboardingStorageProvider.get()));
        // createAuthRepository() is also called once each by the authentication, login and email
        // view models, so each gets its own call's result.
        builder.put("com.cydario.onboarding.presentation.signup.username.SelectUsernameViewModel",
                () -> new com.cydario.onboarding.presentation.signup.username.SelectUsernameViewModel(
                        new com.cydario.onboarding.presentation.signup.username.SelectUsernameStateReducer(),
                        appComponent.createAuthRepository(),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.onboardingStorageProvider.get()));
        // Builds its own AvatarReducer the same way AvatarShopViewModel does, from the two
        // singleton mappers, together with a separate createAvatarPresenter() call.
        builder.put("com.cydario.onboarding.presentation.signup.avatar.SelectAvatarViewModel",
                () -> new com.cydario.onboarding.presentation.signup.avatar.SelectAvatarViewModel(
                        appComponent.createAvatarPresenter(),
                        new com.cydario.avatar.presentation.AvatarReducer(com.cydario.avatar.model.AvatarMapper.INSTANCE,
                                com.cydario.avatar.model.AvatarThemeMapper.INSTANCE),
                        appComponent.avatarRpcServiceProvider.get(),
                        appComponent.onboardingStorageProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get()));
        // The filters mapper gets a string resolver over the application context, and the authors
        // mapper needs no arguments. Both are created new inside the reducer.
        builder.put("com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel",
                () -> new com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel(
                        new com.cydario.video.presentation.search.VideoSearchBottomSheetStateReducer(
                                new com.cydario.video.presentation.FiltersDisplayItemsMapper(stringResolver()),
                                new com.cydario.video.presentation.AuthorsDisplayItemsMapper()),
                        appComponent.videoServiceProvider.get()));
        // Only a reducer, with its own stringResolver() call. The view model takes no service.
        builder.put("com.cydario.video.presentation.search.VideoSearchViewModel",
                () -> new com.cydario.video.presentation.search.VideoSearchViewModel(
                        new com.cydario.video.presentation.search.VideoSearchStateReducer(stringResolver())));
        // videoDisplayMapper() is called once per view model, so VideoListViewModel,
        // BrowseVideosViewModel and VideoDetailsViewModel each hold a distinct mapper and date
        // formatter.
        builder.put("com.cydario.video.presentation.videolist.VideoListViewModel",
                () -> new com.cydario.video.presentation.videolist.VideoListViewModel(
                        appComponent.videoServiceProvider.get(),
                        new com.cydario.video.presentation.videolist.VideoListStateReducer(videoDisplayMapper()),
                        appComponent.navigatorProvider.get()));
        builder.put("com.cydario.video.presentation.browse.BrowseVideosViewModel",
                () -> new com.cydario.video.presentation.browse.BrowseVideosViewModel(
                        appComponent.videoServiceProvider.get(),
                        new com.cydario.video.presentation.browse.BrowseVideosStateReducer(
                                new com.cydario.video.presentation.CategoriesMapper(),
                                new com.cydario.video.presentation.AuthorDisplayMapper(),
                                videoDisplayMapper()),
                        appComponent.navigatorProvider.get()));
        // LessonReducer takes the statics object. This view model's lessonRepository() result is
        // separate from LessonsHomeViewModel's.
        builder.put("com.cydario.lessons.presentation.test.LessonsTestViewModel",
                () -> new com.cydario.lessons.presentation.test.LessonsTestViewModel(
                        new com.cydario.lessons.presentation.test.LessonReducer(appComponent.staticsProvider.get()),
                        lessonRepository(),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.rewardsServiceProvider.get()));
        // The nested PuzzleWorldSolveService is created per view model. Its twirp client is built
        // from the service's RouteTable routes, not from companion method adapters as the
        // avatar-shop clients are. AndroidTimeProvider.INSTANCE goes to both the service and the
        // view model, and staticsProvider.get() is read three times in all, once inside the
        // service and twice as view-model arguments. The SavedStateHandle is last.
        builder.put("com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel",
                () -> new com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel(
                        new com.cydario.puzzles.worldmap.data.PuzzleWorldSolveService(
                                appComponent.twirpService(app.puzzle.PuzzleWorldService.class,
                                        app.puzzle.PuzzleWorldService.RouteTable.getRoutes()),
                                serverErrorExtractor(),
                                appComponent.rewardsServiceProvider.get(),
                                appComponent.worldMapStateHolderProvider.get(),
                                appComponent.puzzleWorldMapManagerProvider.get(),
                                appComponent.staticsProvider.get(),
                                com.cydario.utilities.AndroidTimeProvider.INSTANCE,
                                appComponent.amplitudeTrackerProvider.get()),
                        appComponent.createWorldMapService(),
                        appComponent.avatarServiceProvider.get(),
                        com.cydario.utilities.AndroidTimeProvider.INSTANCE,
                        appComponent.staticsProvider.get(),
                        appComponent.settingsServiceProvider.get(),
                        appComponent.staticsProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.rewardsServiceProvider.get(),
                        savedStateHandle));
        // friendsRepository() runs twice here: once as a direct argument and once inside
        // friendRepository(). The view model therefore ends up with two distinct FriendsRepository
        // objects, each with its own FriendsApi proxy.
        builder.put("com.cydario.profile.friend.FriendProfileViewModel",
                () -> new com.cydario.profile.friend.FriendProfileViewModel(
                        savedStateHandle,
                        friendsRepository(),
                        appComponent.cachingFriendsServiceProvider.get(),
                        friendRepository(),
                        appComponent.createUserService(),
                        appComponent.staticsProvider.get()));
        // The same double construction happens here. A third FriendsRepository-building path is
        // avoided only because FriendDataMapper takes just a player-info mapper.
        builder.put("com.cydario.profile.friend.FriendListViewModel",
                () -> new com.cydario.profile.friend.FriendListViewModel(
                        appComponent.cachingFriendsServiceProvider.get(),
                        friendsRepository(),
                        new com.cydario.profile.FriendDataMapper(appComponent.createPlayerInfoMapper()),
                        appComponent.createUserService(),
                        appComponent.navigatorProvider.get(),
                        friendRepository(),
                        appComponent.lccFriendsStoreProvider.get()));
        // The reducer gets a new extractor and CredentialResponseMapper.
        // ApplicationBuildConfigProvider.INSTANCE is shared. createSessionInitializer() is called
        // separately here and in the login and email entries.
        builder.put("com.cydario.onboarding.presentation.authentication.AuthenticationViewModel",
                () -> new com.cydario.onboarding.presentation.authentication.AuthenticationViewModel(
                        new com.cydario.onboarding.presentation.authentication.AuthenticationReducer(serverErrorExtractor(),
                                new com.cydario.onboarding.model.CredentialResponseMapper()),
                        appComponent.apiHostStoreProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.createAuthRepository(),
                        com.cydario.utilities.ApplicationBuildConfigProvider.INSTANCE,
                        appComponent.createSessionInitializer()));
        // Takes the same kinds of objects as the entry above but with a LoginReducer. Only one
        // navigator is passed.
        builder.put("com.cydario.onboarding.presentation.authentication.LoginViewModel",
                () -> new com.cydario.onboarding.presentation.authentication.LoginViewModel(
                        new com.cydario.onboarding.presentation.authentication.LoginReducer(serverErrorExtractor()),
                        appComponent.createAuthRepository(),
                        appComponent.navigatorProvider.get(),
                        appComponent.createSessionInitializer(),
                        appComponent.apiHostStoreProvider.get()));
        // EmailSignupReducer pairs a new extractor with a new EmailValidator.
        // navigatorProvider.get() fills two adjacent parameters.
        builder.put("com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel",
                () -> new com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel(
                        new com.cydario.onboarding.presentation.signup.email.EmailSignupReducer(serverErrorExtractor(),
                                new com.cydario.onboarding.model.EmailValidator()),
                        appComponent.createAuthRepository(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.onboardingStorageProvider.get(),
                        appComponent.createSessionInitializer()));
        // The shared game-review service and challenge store are passed, and the scope's handle
        // comes last.
        builder.put("com.cydario.gamereview.review.presentation.GameReviewViewModel",
                () -> new com.cydario.gamereview.review.presentation.GameReviewViewModel(
                        appComponent.gameReviewServiceProvider.get(),
                        appComponent.lccChallengeStoreProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.staticsProvider.get(),
                        appComponent.settingsServiceProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        savedStateHandle));
        // FinishedGamesRepository gets its own FinishedGamesApi proxy on the login-token-signed
        // Retrofit. navigatorProvider.get() fills three slots, the last one the final argument.
        // staticsProvider.get(), createImageLoader() and createPlayerInfoMapper() are each called
        // more than once: three, two and two times.
        builder.put("com.cydario.mygames.presentation.MyGamesViewModel",
                () -> new com.cydario.mygames.presentation.MyGamesViewModel(
                        new com.cydario.mygames.data.FinishedGamesRepository(appComponent.signedWithLoginTokenRetrofitProvider.get()
                                .create(com.cydario.mygames.data.FinishedGamesApi.class), appComponent.staticsProvider.get()),
                        appComponent.slowChessServiceProvider.get(),
                        appComponent.lccFriendsStoreProvider.get(),
                        appComponent.createPlayerInfoMapper(),
                        appComponent.createImageLoader(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.gameReviewServiceProvider.get(),
                        appComponent.gameReviewEligibilityServiceProvider.get(),
                        new com.cydario.lcc.newlcc.presentation.game.FinishedLiveChessGameMapper(appComponent.staticsProvider.get(),
                                appComponent.createPlayerInfoMapper()),
                        new com.cydario.mygames.model.GameListModel(),
                        new com.cydario.mygames.model.GameReviewRequestMapper(appComponent.staticsProvider.get(),
                                appComponent.createImageLoader()),
                        appComponent.navigatorProvider.get()));
        // videoService() builds a new VideoService on the plain signed Retrofit.
        // LessonsVideoReducer.INSTANCE is shared.
        builder.put("com.cydario.lessons.presentation.video.LessonsVideoViewModel",
                () -> new com.cydario.lessons.presentation.video.LessonsVideoViewModel(
                        com.cydario.lessons.presentation.video.LessonsVideoReducer.INSTANCE,
                        videoService(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.navigatorProvider.get()));
        // Receives two video services: a new one from videoService() and whatever
        // videoServiceProvider supplies. Their order decides which parameter gets which.
        builder.put("com.cydario.video.presentation.details.VideoDetailsViewModel",
                () -> new com.cydario.video.presentation.details.VideoDetailsViewModel(
                        new com.cydario.video.presentation.details.VideoDetailsReducer(videoDisplayMapper()),
                        videoService(),
                        appComponent.navigatorProvider.get(),
                        appComponent.staticsProvider.get(),
                        appComponent.videoServiceProvider.get(),
                        appComponent.amplitudeTrackerProvider.get()));
        // navigatorProvider.get() fills three consecutive parameters, and staticsProvider.get()
        // fills two separated ones. LessonPositionGenerator is created new over the theme
        // preferences.
        builder.put("com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel",
                () -> new com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel(
                        new com.cydario.lessons.presentation.learntoplay.LearnToPlayReducer(),
                        appComponent.preferencesProvider.get(),
                        appComponent.staticsProvider.get(),
                        new com.cydario.lessons.model.LessonPositionGenerator(appComponent.themePreferencesProvider.get()),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.staticsProvider.get(),
                        appComponent.onboardingStorageProvider.get()));
        // Needs no app objects, only a new TestCompleteFragmentModule.
        builder.put("com.cydario.lessons.presentation.test.complete.LessonCompleteDialogViewModel",
                () -> new com.cydario.lessons.presentation.test.complete.LessonCompleteDialogViewModel(
                        new com.cydario.lessons.presentation.test.complete.TestCompleteFragmentModule()));
        // The reducer combines a new extractor, a player-info mapper and the shared
        // EmotePairMapper. AvatarMapper.INSTANCE is also passed directly. The handle sits among
        // the engine and avatar arguments, so the order must track the constructor exactly.
        builder.put("com.cydario.slowchess.presentation.SlowChessViewModel",
                () -> new com.cydario.slowchess.presentation.SlowChessViewModel(
                        new com.cydario.slowchess.presentation.SlowChessReducer(serverErrorExtractor(),
                                appComponent.createPlayerInfoMapper(),
                                com.cydario.lcc.newlcc.presentation.game.EmotePairMapper.INSTANCE),
                        appComponent.slowChessServiceProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.statusBarNotificationManagerProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.preferencesProvider.get(),
                        appComponent.createEngineHelper(),
                        appComponent.avatarRpcServiceProvider.get(),
                        appComponent.avatarServiceProvider.get(),
                        com.cydario.avatar.model.AvatarMapper.INSTANCE,
                        savedStateHandle,
                        appComponent.createEngineFactory(),
                        appComponent.worldThemeServiceProvider.get()));
        // BotMessageFactory is given the application context from context(). BotUnlockTracker is
        // created new, just as in BotsSelectionViewModel, so the two view models never share a
        // tracker.
        builder.put("com.cydario.bots.presentation.game.BotsGameViewModel",
                () -> new com.cydario.bots.presentation.game.BotsGameViewModel(
                        appComponent.createEngineFactory(),
                        new com.cydario.bots.presentation.game.BotsGameReducer(
                                new com.cydario.bots.presentation.game.BotMessageFactory(context()), appComponent.createImageLoader(),
                                appComponent.staticsProvider.get()),
                        appComponent.botsServiceProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.staticsProvider.get(),
                        new com.cydario.bots.model.BotUnlockTracker(appComponent.staticsProvider.get()),
                        appComponent.navigatorProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        appComponent.rewardsServiceProvider.get()));
        // QuickAnalysisHandler is created new with the application scope from
        // applicationScopeProvider and a new createEngineFactory() result.
        builder.put("com.cydario.result.GameEndPopupViewModel",
                () -> new com.cydario.result.GameEndPopupViewModel(
                        appComponent.gameReviewEligibilityServiceProvider.get(),
                        appComponent.gameReviewServiceProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.navigatorProvider.get(),
                        appComponent.settingsServiceProvider.get(),
                        new com.cydario.gamereview.quick.QuickAnalysisHandler(appComponent.applicationScopeProvider.get(),
                                appComponent.createEngineFactory())));
        // The reducer comes from LiveChessGameReducer_Factory.newInstance. Two different
        // player-info mappers go in: the app component's and a new live PlayerInfoMapper. Two
        // AvatarSourceFactory objects are also made, each with its own createImageLoader() call.
        // AndroidTimeProvider.INSTANCE is shared by the reducer and the state mapper.
        builder.put("com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel",
                () -> new com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel(
                        appComponent.navigatorProvider.get(),
                        appComponent.lccHelperProvider.get(),
                        appComponent.lccChallengeStoreProvider.get(),
                        appComponent.preferencesProvider.get(),
                        appComponent.amplitudeTrackerProvider.get(),
                        com.cydario.lcc.newlcc.presentation.game.LiveChessGameReducer_Factory.newInstance(
                                appComponent.createPlayerInfoMapper(),
                                new com.cydario.live.PlayerInfoMapper(new com.cydario.utils.chess.AvatarSourceFactory(appComponent.createImageLoader())),
                                new com.cydario.utils.chess.AvatarSourceFactory(appComponent.createImageLoader()),
                                com.cydario.utilities.AndroidTimeProvider.INSTANCE,
                                appComponent.staticsProvider.get(),
                                appComponent.boardsAndPiecesManagerProvider.get()),
                        appComponent.staticsProvider.get(),
                        appComponent.avatarRpcServiceProvider.get(),
                        appComponent.avatarServiceProvider.get(),
                        savedStateHandle,
                        new com.cydario.lcc.newlcc.presentation.game.LiveChessStateMapper(com.cydario.utilities.AndroidTimeProvider.INSTANCE)));
        // Wraps the name-keyed map so the factory can look entries up by Class. The built map is
        // not kept, so the next call constructs all the lambdas again.
        return LazyClassKeyMap.of(builder.build());
    }

    /**
     * Each call makes a new VideoService and a new VideoApi proxy. Only the application scope and
     * the plain signed Retrofit come from the app component.
     */
    private com.cydario.video.model.VideoService videoService() {
        return new com.cydario.video.model.VideoService(appComponent.applicationScopeProvider.get(),
                appComponent.signedRetrofitProvider.get().create(com.cydario.video.model.VideoApi.class));
    }

    /**
     * Each call makes a new extractor, and all of them share the app component's Moshi.
     */
    private com.cydario.api.internal.ServerErrorExtractor serverErrorExtractor() {
        return new com.cydario.api.internal.ServerErrorExtractor(appComponent.moshiProvider.get());
    }

    /**
     * Uses the login-token-signed Retrofit, like lessonRepository(), whereas videoService() uses
     * the plain signed one.
     */
    private com.cydario.api.v1.friends.FriendsRepository friendsRepository() {
        return new com.cydario.api.v1.friends.FriendsRepository(appComponent.signedWithLoginTokenRetrofitProvider.get()
                .create(com.cydario.api.v1.friends.FriendsApi.class));
    }

    /**
     * Builds its own FriendsRepository and extractor internally, so they are never the objects a
     * caller builds and passes alongside it.
     */
    private com.cydario.profile.friend.FriendRepository friendRepository() {
        return new com.cydario.profile.friend.FriendRepository(friendsRepository(), appComponent.createUserService(),
                appComponent.cachingFriendsServiceProvider.get(), serverErrorExtractor());
    }

    /**
     * Goes through the app component's application-context module, so every context handed out
     * here is the application's, never an activity's.
     */
    private android.content.Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.getAppModule(appComponent));
    }

    /**
     * Each call makes a new resolver over the application context.
     */
    private com.cydario.utils.interfaces.StringResolver stringResolver() {
        return new com.cydario.utilities.AndroidStringResolver(context());
    }

    /** Video dates are shown in the default locale's date format, as on the upgrade screen. */
    private com.cydario.video.presentation.VideoDisplayMapper videoDisplayMapper() {
        // getDateInstance() uses the default style and the locale current when the mapper is made,
        // so a later locale change does not reach an existing mapper.
        return new com.cydario.video.presentation.VideoDisplayMapper(
                new com.cydario.utils.ImageUrlResolver(appComponent.staticsProvider.get(), appComponent.createImageLoader()),
                java.text.DateFormat.getDateInstance());
    }

    /**
     * Each call makes a new repository and LessonService proxy on the login-token-signed Retrofit.
     */
    private com.cydario.api.v1.users.lessons.LessonRepository lessonRepository() {
        return new com.cydario.api.v1.users.lessons.LessonRepository(appComponent.signedWithLoginTokenRetrofitProvider.get()
                .create(com.cydario.api.v1.users.lessons.LessonService.class));
    }

    /**
     * Built fresh on each call, like the provider map.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // The view models made with an argument of the screen's: keyed like the map above, each
        // value the view model's assisted factory.
        MapBuilder<String, Object> builder = MapBuilder.newMapBuilder(1);
        // The cast gives the lambda its target type, TimeControlViewModel.Factory. The screen's
        // mode is the last constructor argument. A new TimeControlPreferences is made per view
        // model, and navigatorProvider.get() fills two adjacent parameters.
        builder.put("com.cydario.play.timecontrol.presentation.TimeControlViewModel",
                (com.cydario.play.timecontrol.presentation.TimeControlViewModel.Factory) mode ->
                        new com.cydario.play.timecontrol.presentation.TimeControlViewModel(
                                appComponent.staticsProvider.get(),
                                appComponent.navigatorProvider.get(),
                                appComponent.navigatorProvider.get(),
                                appComponent.lccChallengeStoreProvider.get(),
                                appComponent.lccRepositoryProvider.get(),
                                appComponent.lccFriendsStoreProvider.get(),
                                appComponent.slowChessServiceProvider.get(),
                                new com.cydario.play.timecontrol.model.TimeControlPreferences(appComponent.staticsProvider.get()),
                                mode));
        // The size hint of 1 matches this map's single entry. The result is wrapped the same way
        // as the provider map.
        return LazyClassKeyMap.of(builder.build());
    }
}
