/*
 * Wires the application's object graph by turning module bindings into Provider fields and then
 * filling the fields of activities, fragments, services and helpers on each inject call. The
 * constructor runs initialize once, so shared objects such as the Context, AppData, the API
 * config, Moshi, the database, both Retrofit instances and CydaRioApi are cached before any caller
 * can reach them. Short-lived collaborators such as user services, FCM managers and level
 * utilities are built fresh by the private create methods each time an inject method runs. Three
 * inner components for lessons, video and upgrade read the parent's provider fields directly, so
 * they share its cached objects. A component is obtained only through builder(), whose build
 * requires an ApplicationModule and supplies defaults for every other module it keeps.
 */
package com.cydario.dagger;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.cydario.MainApplication;
import com.cydario.MainApplicationController;
import com.cydario.MainApplication_MembersInjector;
import com.cydario.api.BotAnimationDownloadApi;
import com.cydario.api.CydaRioApi;
import com.cydario.api.CydaRioApiConfig;
import com.cydario.api.CydaRioApi_Factory;
import com.cydario.api.NetModule;
import com.cydario.api.NetModule_ProvideAcceptedLanguageInterceptorFactory;
import com.cydario.api.NetModule_ProvideAuthenticationInterceptorFactory;
import com.cydario.api.NetModule_ProvideHeaderInterceptorFactory;
import com.cydario.api.NetModule_ProvideSignedRetrofitFactory;
import com.cydario.api.NetModule_ProvideSignedWithLoginTokenRetrofitFactory;
import com.cydario.api.NetModule_ProvideSigningInterceptorFactory;
import com.cydario.api.NetModule_ProvidesMoshiFactory;
import com.cydario.api.NetModule_ProvidesOkhttpBuilderFactory;
import com.cydario.api.NetModule_ProvidesRetrofitBuilderFactory;
import com.cydario.api.NetModule_ProvidesSignedOKHttpClientFactory;
import com.cydario.api.NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory;
import com.cydario.api.NetModule_ProvidesUnsignedOKHttpClientFactory;
import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.internal.ServerErrorExtractor_Factory;
import com.cydario.api.internal.interceptors.AcceptedLanguageInterceptor;
import com.cydario.api.internal.interceptors.AuthenticationInterceptor;
import com.cydario.api.internal.interceptors.HeaderInterceptor;
import com.cydario.api.internal.interceptors.SigningInterceptor;
import com.cydario.api.v1.ConfigurationApi;
import com.cydario.api.v1.ConfigurationService;
import com.cydario.api.v1.FriendsApi;
import com.cydario.api.v1.FriendsServiceImpl;
import com.cydario.api.v1.LevelsService;
import com.cydario.api.v1.SignedInUserApi;
import com.cydario.api.v1.SignedInUserService;
import com.cydario.api.v1.UserService;
import com.cydario.api.v1.fcm.FcmService;
import com.cydario.api.v1.users.lessons.LessonsService;
import com.cydario.api.v1.users.lessons.LessonsSettingsService;
import com.cydario.backend.helpers.RestHelper;
import com.cydario.backend.image_load.ImageUrlFixer;
import com.cydario.backend.image_load.ImageUrlFixer_Factory;
import com.cydario.db.CydaRioDatabase;
import com.cydario.db.DatabaseModule;
import com.cydario.db.DatabaseModule_ProvideCydarioDatabaseFactory;
import com.cydario.db.DatabaseModule_ProvideLevelsDaoFactory;
import com.cydario.db.LevelsDao;
import com.cydario.featureflags.PreferencesFeatureFlagProvider;
import com.cydario.featureflags.PreferencesFeatureFlagProvider_Factory;
import com.cydario.internal.notifications.FcmListenerService;
import com.cydario.internal.notifications.FcmListenerService_MembersInjector;
import com.cydario.internal.notifications.FcmManagerImpl;
import com.cydario.internal.notifications.FirebaseInstanceIdListenerService;
import com.cydario.internal.notifications.FirebaseInstanceIdListenerService_MembersInjector;
import com.cydario.internal.notifications.NotificationProcessorImpl;
import com.cydario.internal.notifications.StatusBarNotificationManagerImpl;
import com.cydario.internal.preferences.SharedPreferencesApiStore;
import com.cydario.internal.preferences.SharedPreferencesApiStore_Factory;
import com.cydario.internal.preferences.SharedPreferencesFcmStore;
import com.cydario.internal.preferences.SharedPreferencesLessonsStore;
import com.cydario.internal.preferences.SharedPreferencesLessonsStore_Factory;
import com.cydario.lcc.android.LiveConnectionHelper;
import com.cydario.lcc.android.LiveConnectionHelper_MembersInjector;
import com.cydario.mvvm.lessons.di.LessonsComponent;
import com.cydario.mvvm.lessons.di.LessonsModule_ProvidesUserIdFactory;
import com.cydario.mvvm.lessons.dialogs.LevelUpDialogFragment;
import com.cydario.mvvm.lessons.dialogs.LevelUpDialogFragment_MembersInjector;
import com.cydario.mvvm.lessons.main.LessonsFragment;
import com.cydario.mvvm.lessons.main.LessonsFragment_MembersInjector;
import com.cydario.mvvm.lessons.main.LessonsRepository;
import com.cydario.mvvm.lessons.main.LessonsRepository_Factory;
import com.cydario.mvvm.lessons.main.LessonsViewModel;
import com.cydario.mvvm.lessons.main.LessonsViewModelFactory;
import com.cydario.mvvm.lessons.main.LessonsViewModel_Factory;
import com.cydario.mvvm.settings.SettingsApiFragment;
import com.cydario.mvvm.settings.SettingsApiFragment_MembersInjector;
import com.cydario.navigation.Router;
import com.cydario.navigation.Router_Factory;
import com.cydario.notifications.NotificationParserImpl;
import com.cydario.services.BotAnimationDownloadService;
import com.cydario.services.BotAnimationDownloadService_MembersInjector;
import com.cydario.services.UserLevelRetrievalService;
import com.cydario.services.UserLevelRetrievalService_MembersInjector;
import com.cydario.statics.AppData;
import com.cydario.ui.activities.CommonLogicActivity;
import com.cydario.ui.activities.CommonLogicActivity_MembersInjector;
import com.cydario.ui.activities.FragmentParentFaceActivity;
import com.cydario.ui.activities.FragmentParentFaceActivity_MembersInjector;
import com.cydario.ui.activities.LiveBaseActivity;
import com.cydario.ui.activities.LiveBaseActivity_MembersInjector;
import com.cydario.ui.activities.MainFragmentFaceActivity;
import com.cydario.ui.activities.MainFragmentFaceActivity_MembersInjector;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.ui.fragments.comp.EndGameCompDialogFragment;
import com.cydario.ui.fragments.comp.EndGameCompDialogFragment_MembersInjector;
import com.cydario.ui.fragments.comp.GameCompFragment;
import com.cydario.ui.fragments.comp.GameCompFragment_MembersInjector;
import com.cydario.ui.fragments.daily.DailyChallengeFragment;
import com.cydario.ui.fragments.daily.DailyChallengeFragment_MembersInjector;
import com.cydario.ui.fragments.daily.DailyGamesFragment;
import com.cydario.ui.fragments.daily.DailyGamesFragment_MembersInjector;
import com.cydario.ui.fragments.daily.GameDailyFragment;
import com.cydario.ui.fragments.daily.GameDailyFragment_MembersInjector;
import com.cydario.ui.fragments.daily.NewGameDailyFragment;
import com.cydario.ui.fragments.daily.NewGameDailyFragment_MembersInjector;
import com.cydario.ui.fragments.dialogs.BaseDialogFragment;
import com.cydario.ui.fragments.dialogs.BaseDialogFragment_MembersInjector;
import com.cydario.ui.fragments.game.GameBaseFragment;
import com.cydario.ui.fragments.game.GameBaseFragment_MembersInjector;
import com.cydario.ui.fragments.lessons.GameLessonFragment;
import com.cydario.ui.fragments.lessons.GameLessonFragment_MembersInjector;
import com.cydario.ui.fragments.live.GameLiveFragment;
import com.cydario.ui.fragments.live.GameLiveFragment_MembersInjector;
import com.cydario.ui.fragments.live.LiveGameWaitFragment;
import com.cydario.ui.fragments.live.LiveGameWaitFragment_MembersInjector;
import com.cydario.ui.fragments.live.NewGameLiveFragment;
import com.cydario.ui.fragments.live.NewGameLiveFragment_MembersInjector;
import com.cydario.ui.fragments.puzzles.GamePuzzlesFragment;
import com.cydario.ui.fragments.puzzles.GamePuzzlesFragment_MembersInjector;
import com.cydario.ui.fragments.signup.SignUpUserEmailFragment;
import com.cydario.ui.fragments.signup.SignUpUserEmailFragment_MembersInjector;
import com.cydario.ui.fragments.upgrade.UpgradeParentFragment;
import com.cydario.ui.fragments.upgrade.UpgradeParentFragment_MembersInjector;
import com.cydario.ui.fragments.welcome.WelcomeHomeFragment;
import com.cydario.ui.fragments.welcome.WelcomeHomeFragment_MembersInjector;
import com.cydario.ui.views.NotationsView;
import com.cydario.ui.views.PanelInfoGameView;
import com.cydario.ui.views.chess_boards.ChessBoardBaseView;
import com.cydario.upgrade.di.UpgradeComponent;
import com.cydario.upgrade.presentation.UpgradeActivity;
import com.cydario.upgrade.presentation.UpgradeActivity_MembersInjector;
import com.cydario.upgrade.presentation.UpgradeViewModelFactory;
import com.cydario.upgrade.presentation.UpgradeViewModel_Factory;
import com.cydario.utilities.AlarmUtil;
import com.cydario.utilities.AndroidStringResolver;
import com.cydario.utilities.AndroidStringResolver_Factory;
import com.cydario.utilities.BotAnimationUtil;
import com.cydario.utilities.ChallengeUtil;
import com.cydario.utilities.DatabaseUtilImpl;
import com.cydario.utilities.DatabaseUtilImpl_Factory;
import com.cydario.utilities.DiagramsHelper;
import com.cydario.utilities.FileUtil;
import com.cydario.utilities.FontsHelper;
import com.cydario.utilities.FontsHelper_MembersInjector;
import com.cydario.utilities.LevelUtilImpl;
import com.cydario.utilities.LevelUtilImpl_Factory;
import com.cydario.utilities.ScreenUtil;
import com.cydario.utilities.logging.CrashlyticsMonitoringStrategy;
import com.cydario.utils.ConnectivityUtilImpl;
import com.cydario.utils.GooglePlayUtilImpl;
import com.cydario.video.di.VideoApplicationModule;
import com.cydario.video.di.VideoApplicationModule_ProvideVideoSearchApiFactory;
import com.cydario.video.di.VideoComponent;
import com.cydario.video.di.VideoModule;
import com.cydario.video.di.VideoModule_ProvideVideosApiFactory;
import com.cydario.video.model.CachingVideoService;
import com.cydario.video.model.CachingVideoService_Factory;
import com.cydario.video.model.VideoApi;
import com.cydario.video.model.VideoSearchApi;
import com.cydario.video.model.VideoService;
import com.cydario.video.model.VideoService_Factory;
import com.cydario.video.presentation.AuthorsDisplayItemsMapper_Factory;
import com.cydario.video.presentation.FiltersDisplayItemsMapper;
import com.cydario.video.presentation.FiltersDisplayItemsMapper_Factory;
import com.cydario.video.presentation.VideoDisplayItemsMapper;
import com.cydario.video.presentation.VideoDisplayItemsMapper_Factory;
import com.cydario.video.presentation.VideoUrlResolver;
import com.cydario.video.presentation.VideoUrlResolver_Factory;
import com.cydario.video.presentation.browse.BrowseVideosFragment;
import com.cydario.video.presentation.browse.BrowseVideosFragment_MembersInjector;
import com.cydario.video.presentation.browse.BrowseVideosStateReducer;
import com.cydario.video.presentation.browse.BrowseVideosStateReducer_Factory;
import com.cydario.video.presentation.browse.BrowseVideosViewModel;
import com.cydario.video.presentation.browse.BrowseVideosViewModelFactory;
import com.cydario.video.presentation.browse.BrowseVideosViewModel_Factory;
import com.cydario.video.presentation.details.VideoDetailsActivity;
import com.cydario.video.presentation.details.VideoDetailsActivity_MembersInjector;
import com.cydario.video.presentation.details.VideoDetailsStateReducer;
import com.cydario.video.presentation.details.VideoDetailsStateReducer_Factory;
import com.cydario.video.presentation.details.VideoDetailsViewModel;
import com.cydario.video.presentation.details.VideoDetailsViewModelFactory;
import com.cydario.video.presentation.details.VideoDetailsViewModel_Factory;
import com.cydario.video.presentation.search.VideoSearchActivity;
import com.cydario.video.presentation.search.VideoSearchActivity_MembersInjector;
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment;
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment_MembersInjector;
import com.cydario.video.presentation.search.VideoSearchBottomSheetStateReducer;
import com.cydario.video.presentation.search.VideoSearchBottomSheetStateReducer_Factory;
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel;
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModelFactory;
import com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel_Factory;
import com.cydario.video.presentation.search.VideoSearchStateReducer;
import com.cydario.video.presentation.search.VideoSearchStateReducer_Factory;
import com.cydario.video.presentation.search.VideoSearchViewModel;
import com.cydario.video.presentation.search.VideoSearchViewModelFactory;
import com.cydario.video.presentation.search.VideoSearchViewModel_Factory;
import com.cydario.video.presentation.tabs.VideoTabsHostFragment;
import com.cydario.video.presentation.tabs.VideoTabsHostFragment_MembersInjector;
import com.cydario.video.presentation.videolist.CydaRioTvViewModelFactory;
import com.cydario.video.presentation.videolist.VideoListFragment;
import com.cydario.video.presentation.videolist.VideoListFragment_MembersInjector;
import com.cydario.video.presentation.videolist.VideoListStateReducer;
import com.cydario.video.presentation.videolist.VideoListStateReducer_Factory;
import com.cydario.video.presentation.videolist.VideoListViewModel;
import com.cydario.video.presentation.videolist.VideoListViewModel_Factory;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.text.DateFormat;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent in two ways: Provider fields memoized with DoubleCheck or
 * SingleCheck hold one object for the component's lifetime, while unscoped providers and create
 * methods produce a new object on each request.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Memoized through DoubleCheck and assigned first in initialize, because the preferences,
   * stores, interceptors, database and many create methods all read the Context through it.
   */
  private Provider<Context> context;

  /**
   * Its only reader is the AppData factory, so the SharedPreferences object is obtained at most
   * once and only when AppData is first needed.
   */
  private Provider<SharedPreferences> sharedPreferences;

  /**
   * DoubleCheck gives every inject method, the authentication interceptor and all three inner
   * components the same AppData instance.
   */
  private Provider<AppData> appData;

  /**
   * One Router, built from the cached feature flag provider, is handed to MainApplication, every
   * CommonLogicFragment, and the video view models.
   */
  private Provider<Router> router;

  private Provider<PreferencesFeatureFlagProvider> preferencesFeatureFlagProvider;

  /**
   * The same FileUtil is passed to both the bot animation download API and the bot animation
   * utility.
   */
  private Provider<FileUtil> fileUtil;

  private Provider<SharedPreferencesApiStore> sharedPreferencesApiStore;

  /**
   * A single config object is read by the Retrofit builder, the signing interceptor, the image URL
   * fixers, RestHelper and LiveConnectionHelper, so all of them see one shared instance.
   */
  private Provider<CydaRioApiConfig> cydaRioApiConfig;

  private Provider<Moshi> moshi;

  /**
   * Cached once; each createConnectivityUtil call wraps this same ConnectivityManager in a new
   * ConnectivityUtilImpl.
   */
  private Provider<ConnectivityManager> connectivityManager;

  /**
   * Wrapped in SingleCheck, so the bot animation API and both Retrofit providers receive one
   * shared Retrofit.Builder rather than one each.
   */
  private Provider<Retrofit.Builder> retrofitBuilder;

  private Provider<HeaderInterceptor> headerInterceptor;

  private Provider<AcceptedLanguageInterceptor> acceptedLanguageInterceptor;

  /**
   * Unscoped, so each of the three OkHttpClient providers asks the module for a builder again
   * instead of sharing one.
   */
  private Provider<OkHttpClient.Builder> okHttpClientBuilder;

  /**
   * Unscoped, but its only reader is the memoized bot animation API factory, so in practice it is
   * requested once.
   */
  private Provider<OkHttpClient> unsignedOkHttpClient;

  private Provider<BotAnimationDownloadApi> botAnimationDownloadApi;

  private Provider<BotAnimationUtil> botAnimationUtil;

  private Provider<ScreenUtil> screenUtil;

  private Provider<AlarmUtil> alarmUtil;

  private Provider<DiagramsHelper> diagramsHelper;

  private Provider<ChallengeUtil> challengeUtil;

  /**
   * Memoized DateFormat whose only reader is the video display items mapper inside
   * VideoComponentImpl.
   */
  private Provider<DateFormat> dateFormat;

  /**
   * Unscoped; used only to make a Lazy for the activities, while fragments get their fixer from
   * createImageUrlFixer.
   */
  private Provider<ImageUrlFixer> imageUrlFixer;

  private Provider<CydaRioDatabase> database;

  /**
   * These three level providers are read only by LessonsComponentImpl's repository; the parent's
   * own injections build the same types through createLevelsDao, createDatabaseUtil and
   * createLevelUtil.
   */
  private Provider<LevelsDao> levelsDao;

  private Provider<DatabaseUtilImpl> databaseUtilImpl;

  private Provider<LevelUtilImpl> levelUtilImpl;

  /**
   * Read only by the lessons repository; the parent's fragments use provideLessonsService instead.
   */
  private Provider<LessonsService> lessonsService;

  private Provider<LessonsSettingsService> lessonsSettingsService;

  private Provider<SigningInterceptor> signingInterceptor;

  /**
   * Unscoped; the memoized signedRetrofit is its only reader, so one signed client ends up inside
   * that Retrofit.
   */
  private Provider<OkHttpClient> signedOkHttpClient;

  private Provider<Retrofit> signedRetrofit;

  /**
   * SingleCheck memoization; the login-token client is its only reader.
   */
  private Provider<AuthenticationInterceptor> authenticationInterceptor;

  /**
   * Unscoped; read only by the memoized signedWithLoginTokenRetrofit, so it is effectively built
   * once.
   */
  private Provider<OkHttpClient> signedWithLoginTokenOkHttpClient;

  /**
   * The Retrofit that carries both signing and login-token interceptors; the signed-in user API,
   * friends API, video search API and video API are all made from it.
   */
  private Provider<Retrofit> signedWithLoginTokenRetrofit;

  private Provider<CydaRioApi> cydaRioApi;

  /**
   * Read only by the lessons view model provider; every other consumer gets an extractor from
   * createServerErrorExtractor.
   */
  private Provider<ServerErrorExtractor> serverErrorExtractor;

  /**
   * Kept after construction because the create methods call the module's static provide functions
   * with this instance on each request.
   */
  private final ApiModule apiModule;

  /**
   * Kept for the same reason: createSignedInUserService and createConfigurationService ask this
   * module for an IO scope each time they run.
   */
  private final CoroutinesModule coroutinesModule;

  /**
   * Reached only from Builder.build, which fills every module except ApplicationModule with a
   * default before calling it.
   */
  private DaggerApplicationComponent(
      ApiModule apiModuleParam,
      ApplicationModule applicationModuleParam,
      BotAnimationModule botAnimationModuleParam,
      CoroutinesModule coroutinesModuleParam,
      NetModule netModuleParam,
      PreferenceModule preferenceModuleParam,
      BaseUtilModule baseUtilModuleParam,
      VideoApplicationModule videoApplicationModuleParam) {
    // Of the eight modules passed in, only these two are stored; the other six are needed only
    // while initialize builds providers and are not retained.
    this.apiModule = apiModuleParam;
    this.coroutinesModule = coroutinesModuleParam;
    // Running initialize inside the constructor ensures every provider field is set before
    // builder() returns the component, so no inject or get method can see a null provider.
    initialize(apiModuleParam, applicationModuleParam, botAnimationModuleParam, coroutinesModuleParam, netModuleParam, preferenceModuleParam, baseUtilModuleParam, videoApplicationModuleParam);

  }

  /**
   * Unscoped, so each get asks CoroutinesModule for a scope again; the memoized
   * cachingVideoService reads it once, and each VideoService build in a video component reads it
   * again.
   */
  private Provider<CoroutineScope> ioCoroutineScope;

  /**
   * Unscoped and built over the login-token Retrofit; its only reader is the memoized
   * cachingVideoService.
   */
  private Provider<VideoSearchApi> videoSearchApi;

  private Provider<AndroidStringResolver> androidStringResolver;

  /**
   * Unscoped; cachingVideoService captures one mapper, and each browse or search-sheet reducer
   * build gets its own.
   */
  private Provider<FiltersDisplayItemsMapper> filtersDisplayItemsMapper;

  /**
   * DoubleCheck makes this one service shared by every VideoComponentImpl created from this parent
   * and by every video view model those components build.
   */
  private Provider<CachingVideoService> cachingVideoService;

  /**
   * The only public way to obtain a component; the returned Builder needs an ApplicationModule
   * before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks ApiModule for a LevelsService on each call, reusing the memoized CydaRioApi; only
   * UserLevelRetrievalService injection uses it.
   */
  private LevelsService createLevelsService() {
    return ApiModule_ProvideLevelsServiceFactory.provideLevelsService(apiModule, cydaRioApi.get());
  }

  /**
   * Built on the login-token Retrofit, so requests made through this API carry both the signing
   * and the authentication interceptors.
   */
  private SignedInUserApi createSignedInUserApi() {
    return ApiModule_ProvidesSignedInUserApiFactory.provideSignedInUserApi(apiModule, signedWithLoginTokenRetrofit.get());
  }

  /**
   * Calls the module's IO scope function directly rather than through ioCoroutineScope, so each
   * new SignedInUserService receives whatever scope the module returns for that call.
   */
  private SignedInUserService createSignedInUserService() {
    return new SignedInUserService(createSignedInUserApi(), CoroutinesModule_ProvideIoCoroutineScopeFactory.provideIoCoroutineScope(coroutinesModule));
  }

  /**
   * Each call asks ApiModule again, with the same memoized CydaRioApi as input; every
   * CommonLogicFragment injection calls this at least once.
   */
  private UserService createUserService() {
    return ApiModule_ProvideUsersServiceFactory.provideUsersService(apiModule, cydaRioApi.get());
  }

  /**
   * Pairs a freshly requested IO scope with a ConfigurationApi built on the signed Retrofit that
   * has no login-token interceptor.
   */
  private ConfigurationService createConfigurationService() {
    return new ConfigurationService(CoroutinesModule_ProvideIoCoroutineScopeFactory.provideIoCoroutineScope(coroutinesModule), createConfigurationApi());
  }

  /**
   * The DAO is asked for on each call, but it always comes from the one memoized database.
   */
  private LevelsDao createLevelsDao() {
    return DatabaseModule_ProvideLevelsDaoFactory.provideLevelsDao(database.get());
  }

  private DatabaseUtilImpl createDatabaseUtil() {
    return new DatabaseUtilImpl(createLevelsDao());
  }

  /**
   * Each call builds a new LevelUtilImpl over a new DatabaseUtilImpl and DAO request, while
   * AppData and the database stay shared; the chain runs createLevelUtil, then createDatabaseUtil,
   * then createLevelsDao.
   */
  private LevelUtilImpl createLevelUtil() {
    return new LevelUtilImpl(appData.get(),     createDatabaseUtil());
  }

  /**
   * Same lessons binding as the lessonsService field but called directly, so GamePuzzlesFragment,
   * DailyGamesFragment and GameLessonFragment each get a fresh request against the cached
   * CydaRioApi.
   */
  private LessonsService provideLessonsService() {
    return ApiModule_ProvideLessonsServiceFactory.provideLessonsService(apiModule, cydaRioApi.get());
  }

  /**
   * Wraps the memoized ConnectivityManager in a new utility object on every call.
   */
  private ConnectivityUtilImpl createConnectivityUtil() {
    return new ConnectivityUtilImpl(connectivityManager.get());
  }

  /**
   * Uses the login-token Retrofit, so friends requests are both signed and authenticated.
   */
  private FriendsApi createFriendsApi() {
    return ApiModule_ProvidesFriendsApiFactory.provideFriendsApi(apiModule, signedWithLoginTokenRetrofit.get());
  }

  /**
   * A new FriendsServiceImpl over a new FriendsApi request on each call; only the two new-game
   * fragments use it.
   */
  private FriendsServiceImpl createFriendsService() {
    return new FriendsServiceImpl(createFriendsApi());
  }

  /**
   * Constructs the fixer directly from the cached config, bypassing the imageUrlFixer provider;
   * each call returns a separate fixer.
   */
  private ImageUrlFixer createImageUrlFixer() {
    return new ImageUrlFixer(cydaRioApiConfig.get());
  }

  /**
   * Built on the signed Retrofit without the login-token interceptor; only
   * createConfigurationService uses it.
   */
  private ConfigurationApi createConfigurationApi() {
    return ApiModule_ProvideConfigurationApiFactory.provideConfigurationApi(apiModule, signedRetrofit.get());
  }

  /**
   * Builds a new FCM store, FcmService request, GooglePlayUtilImpl and ServerErrorExtractor on
   * every call, sharing only AppData; for example one GameCompFragment injection runs this once
   * and constructs those four new objects.
   */
  private FcmManagerImpl createFcmManager() {
    return new FcmManagerImpl(createSharedPreferencesFcmStore(), createFcmService(), createGooglePlayUtil(), appData.get(), createServerErrorExtractor());
  }

  /**
   * NotificationsModule's factory is called statically with the cached Context; this component
   * holds no NotificationsModule instance.
   */
  private NotificationManager createNotificationManager() {
    return NotificationsModule_ProvidesNotificationManagerFactory.provideNotificationManager(context.get());
  }

  /**
   * Each call creates its own NotificationManager request and its own GooglePlayUtilImpl, so a
   * MainFragmentFaceActivity injection builds GooglePlayUtilImpl twice: once here and once inside
   * createFcmManager.
   */
  private StatusBarNotificationManagerImpl createStatusBarNotificationManager() {
    return new StatusBarNotificationManagerImpl(context.get(), createNotificationManager(), createGooglePlayUtil());
  }

  /**
   * NotificationParserImpl is constructed directly with no dependencies; the status bar manager
   * below it pulls in the Context, a NotificationManager and a GooglePlayUtilImpl.
   */
  private NotificationProcessorImpl createNotificationProcessor() {
    return new NotificationProcessorImpl(new NotificationParserImpl(), createStatusBarNotificationManager(), appData.get());
  }

  private FcmService createFcmService() {
    return ApiModule_ProvideFcmServiceFactory.provideFcmService(apiModule, cydaRioApi.get());
  }

  /**
   * Google API availability comes from a static module function with no arguments, so only the
   * Context comes from this component.
   */
  private GooglePlayUtilImpl createGooglePlayUtil() {
    return new GooglePlayUtilImpl(context.get(), NotificationsModule_ProvidesGoogleApiAvailabilityFactory.provideGoogleApiAvailability());
  }

  /**
   * Each MainApplication injection gets a controller with a new signed-in user service and a new
   * configuration service, each of which requests its own IO scope.
   */
  private MainApplicationController createMainApplicationController() {
    return new MainApplicationController(appData.get(), createSignedInUserService(), createConfigurationService());
  }

  /**
   * New extractor per call, always sharing the single memoized Moshi.
   */
  private ServerErrorExtractor createServerErrorExtractor() {
    return new ServerErrorExtractor(moshi.get());
  }

  /**
   * Each call makes a new store from the cached Context; only the settings screen uses this
   * method.
   */
  private SharedPreferencesApiStore createSharedPreferencesApiStore() {
    return new SharedPreferencesApiStore(context.get());
  }

  /**
   * New FCM store per call; only createFcmManager uses it.
   */
  private SharedPreferencesFcmStore createSharedPreferencesFcmStore() {
    return new SharedPreferencesFcmStore(context.get());
  }

  // Raw Provider casts hand implementation providers to factories that expect the bound types.
  @SuppressWarnings({"rawtypes", "unchecked"})
  private void initialize(final ApiModule apiModuleParam, final ApplicationModule applicationModuleParam,
      final BotAnimationModule botAnimationModuleParam, final CoroutinesModule coroutinesModuleParam,
      final NetModule netModuleParam, final PreferenceModule preferenceModuleParam,
      final BaseUtilModule baseUtilModuleParam, final VideoApplicationModule videoApplicationModuleParam) {
    // The order of assignments matters: each factory captures the Provider field's current value,
    // so a provider must be assigned before any factory that takes it; if the order were swapped,
    // the dependent factory would hold null and fail when first asked.
    this.context = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    this.sharedPreferences = DoubleCheck.provider(PreferenceModule_ProvideSharedPreferencesFactory.create(preferenceModuleParam, context));
    // AppData depends on the SharedPreferences provider assigned just above, which in turn depends
    // on the Context provider.
    this.appData = DoubleCheck.provider(PreferenceModule_ProvideAppDataFactory.create(preferenceModuleParam, sharedPreferences));
    this.fileUtil = DoubleCheck.provider(BaseUtilModule_ProvideFileUtilFactory.create(baseUtilModuleParam));
    // This store provider is unscoped, so every get builds a new SharedPreferencesApiStore. Here
    // its only consumer is the cached cydaRioApiConfig.
    this.sharedPreferencesApiStore = SharedPreferencesApiStore_Factory.create(context);
    // Memoization means the store provider is asked at most once, on the first config request,
    // even though that provider is unscoped.
    this.cydaRioApiConfig = DoubleCheck.provider(ApiModule_ProvideCydaRioApiConfigFactory.create(apiModuleParam, sharedPreferencesApiStore));
    this.moshi = DoubleCheck.provider(NetModule_ProvidesMoshiFactory.create(netModuleParam));
    // SingleCheck memoizes without DoubleCheck's locking, so concurrent first requests could each
    // run the factory; the components that read it are themselves memoized.
    this.retrofitBuilder = SingleCheck.provider(NetModule_ProvidesRetrofitBuilderFactory.create(netModuleParam, cydaRioApiConfig, moshi));
    this.headerInterceptor = SingleCheck.provider(NetModule_ProvideHeaderInterceptorFactory.create(netModuleParam));
    this.acceptedLanguageInterceptor = SingleCheck.provider(NetModule_ProvideAcceptedLanguageInterceptorFactory.create(netModuleParam, context));
    // Left unscoped so that each client provider below receives its own module-made builder rather
    // than one shared instance.
    this.okHttpClientBuilder = NetModule_ProvidesOkhttpBuilderFactory.create(netModuleParam, headerInterceptor, acceptedLanguageInterceptor);
    // Built from a builder that has only the header and accepted-language interceptors; no signing
    // interceptor is added here.
    this.unsignedOkHttpClient = NetModule_ProvidesUnsignedOKHttpClientFactory.create(netModuleParam, okHttpClientBuilder);
    // The bot animation API combines FileUtil, the shared Retrofit builder and the unsigned
    // client, and DoubleCheck keeps that combination for the component's life.
    this.botAnimationDownloadApi = DoubleCheck.provider(ApiModule_ProvideBotAnimationDownloadApiFactory.create(apiModuleParam, fileUtil, retrofitBuilder, unsignedOkHttpClient));
    // Reads the memoized download API and FileUtil, so every injected BotAnimationUtil is the same
    // object.
    this.botAnimationUtil = DoubleCheck.provider(BotAnimationModule_ProvideBotAnimationUtilFactory.create(botAnimationModuleParam, botAnimationDownloadApi, fileUtil));
    this.screenUtil = DoubleCheck.provider(BaseUtilModule_ProvideScreenUtilFactory.create(baseUtilModuleParam));
    this.alarmUtil = DoubleCheck.provider(BaseUtilModule_ProvideAlarmUtilFactory.create(baseUtilModuleParam, context));
    // ConnectivityModule's factory takes only the Context provider, so no ConnectivityModule
    // instance is needed or kept.
    this.connectivityManager = DoubleCheck.provider(ConnectivityModule_ProvideConnectivityManagerFactory.create(context));
    // DatabaseModule's factories take no module instance, which is why Builder.build never needs
    // or stores a DatabaseModule.
    this.database = DoubleCheck.provider(DatabaseModule_ProvideCydarioDatabaseFactory.create(context));
    // signingInterceptor is created once and added to both the signed client and the login-token
    // client. It reads the config through the same cached cydaRioApiConfig.
    this.signingInterceptor = SingleCheck.provider(NetModule_ProvideSigningInterceptorFactory.create(netModuleParam, cydaRioApiConfig));
    // The signed client gets a fresh builder plus the shared signing interceptor but no
    // authentication interceptor.
    this.signedOkHttpClient = NetModule_ProvidesSignedOKHttpClientFactory.create(netModuleParam, okHttpClientBuilder, signingInterceptor);
    // Memoized, so every ConfigurationApi request reuses one signed Retrofit.
    this.signedRetrofit = DoubleCheck.provider(NetModule_ProvideSignedRetrofitFactory.create(netModuleParam, retrofitBuilder, signedOkHttpClient));
    // The interceptor keeps the AppData provider rather than an AppData value, and because that
    // provider is memoized, every call through it reaches the same AppData.
    this.authenticationInterceptor = SingleCheck.provider(NetModule_ProvideAuthenticationInterceptorFactory.create(netModuleParam, (Provider) appData));
    // Adds both the shared signing interceptor and the authentication interceptor to another fresh
    // builder.
    this.signedWithLoginTokenOkHttpClient = NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory.create(netModuleParam, okHttpClientBuilder, signingInterceptor, authenticationInterceptor);
    this.signedWithLoginTokenRetrofit = DoubleCheck.provider(NetModule_ProvideSignedWithLoginTokenRetrofitFactory.create(netModuleParam, retrofitBuilder, signedWithLoginTokenOkHttpClient));
    // CydaRioApi takes the two Retrofit providers rather than their instances. Because both are
    // DoubleCheck, every later get returns the same two Retrofit objects.
    this.cydaRioApi = DoubleCheck.provider(CydaRioApi_Factory.create(signedRetrofit, signedWithLoginTokenRetrofit));
    // Assigned before router because the Router factory captures this provider.
    this.preferencesFeatureFlagProvider = DoubleCheck.provider(PreferencesFeatureFlagProvider_Factory.create(context));
    this.router = DoubleCheck.provider(Router_Factory.create(preferencesFeatureFlagProvider));
    // Memoized helper built from AppData; DailyGamesFragment, WelcomeHomeFragment and
    // LessonsFragment receive the same instance.
    this.diagramsHelper = DoubleCheck.provider(BaseUtilModule_ProvideDiagramsHelperFactory.create(baseUtilModuleParam, appData));
    this.challengeUtil = DoubleCheck.provider(BaseUtilModule_ProvideChallengeUtilFactory.create(baseUtilModuleParam));
    this.imageUrlFixer = ImageUrlFixer_Factory.create(cydaRioApiConfig);
    // The IO scope provider must exist before the video search and caching services below capture
    // it.
    this.ioCoroutineScope = CoroutinesModule_ProvideIoCoroutineScopeFactory.create(coroutinesModuleParam);
    // The video search API sits on the login-token Retrofit provider, which is memoized, so every
    // API request reuses that one Retrofit.
    this.videoSearchApi = VideoApplicationModule_ProvideVideoSearchApiFactory.create(videoApplicationModuleParam, signedWithLoginTokenRetrofit);
    this.androidStringResolver = AndroidStringResolver_Factory.create(context);
    this.filtersDisplayItemsMapper = FiltersDisplayItemsMapper_Factory.create(androidStringResolver);
    // Captures the scope, search API and mapper providers here but calls them only on the first
    // get, and DoubleCheck keeps that single result.
    this.cachingVideoService = DoubleCheck.provider(CachingVideoService_Factory.create(ioCoroutineScope, videoSearchApi, filtersDisplayItemsMapper));
    this.dateFormat = DoubleCheck.provider(BaseUtilModule_ProvideDateFormatFactory.create(baseUtilModuleParam));
    this.levelsDao = DatabaseModule_ProvideLevelsDaoFactory.create(database);
    this.databaseUtilImpl = DatabaseUtilImpl_Factory.create(levelsDao);
    // The raw cast lets the DatabaseUtilImpl provider serve where LevelUtilImpl's factory expects
    // the type that DatabaseUtilImpl is bound to.
    this.levelUtilImpl = LevelUtilImpl_Factory.create(appData, (Provider) databaseUtilImpl);
    // Both lessons services read the cached CydaRioApi. The providers are unscoped, so the
    // lessons repository gets new service objects on every build.
    this.lessonsService = ApiModule_ProvideLessonsServiceFactory.create(apiModuleParam, (Provider) cydaRioApi);
    this.lessonsSettingsService = ApiModule_ProvideLessonsSettingsServiceFactory.create(apiModuleParam, (Provider) cydaRioApi);
    // Assigned last because only LessonsComponentImpl reads it, and that component is created
    // after construction.
    this.serverErrorExtractor = ServerErrorExtractor_Factory.create(moshi);
  }

  @Override
  public UpgradeComponent upgradeComponent() {
    // Each call returns a new, stateless UpgradeComponentImpl; no state is carried between calls.
    return new UpgradeComponentImpl();
  }

  @Override
  public AppData getAppData() {
    // Returns the memoized AppData, so external callers share the instance injected everywhere
    // else.
    return appData.get();
  }

  @Override
  public RestHelper getRestHelper() {
    // Each call asks ApiModule for a RestHelper again, always passing the one memoized config.
    return ApiModule_ProvideRestHelperFactory.provideRestHelper(apiModule, cydaRioApiConfig.get());
  }

  @Override
  public VideoComponent createVideoComponent() {
    // Each call makes a new VideoComponentImpl with its own VideoModule and unscoped providers,
    // while cachingVideoService, router and the Retrofit stay shared with the parent.
    return new VideoComponentImpl();
  }

  @Override
  public LessonsComponent getLessonsComponent() {
    // A new LessonsComponentImpl is made on each call. Its providers are built again, but they
    // reuse the parent's cached AppData and CydaRioApi.
    return new LessonsComponentImpl();
  }

  /**
   * Fills two members from memoized providers, so every download service gets the same
   * BotAnimationUtil and ScreenUtil.
   */
  private BotAnimationDownloadService injectBotAnimationDownloadService2(
      BotAnimationDownloadService instance) {
    BotAnimationDownloadService_MembersInjector.injectBotAnimationUtil(instance, botAnimationUtil.get());
    BotAnimationDownloadService_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    return instance;
  }

  /**
   * AppData is shared, while the DatabaseUtilImpl and LevelsService are built fresh on each
   * injection.
   */
  private UserLevelRetrievalService injectUserLevelRetrievalService2(
      UserLevelRetrievalService instance) {
    UserLevelRetrievalService_MembersInjector.injectAppData(instance, appData.get());
    UserLevelRetrievalService_MembersInjector.injectDatabaseUtil(instance, createDatabaseUtil());
    UserLevelRetrievalService_MembersInjector.injectLevelsService(instance, createLevelsService());
    return instance;
  }

  @Override
  public void injectBotAnimationDownloadService(BotAnimationDownloadService botAnimationDownloadService) {
    // Public entry points delegate to the private methods, which return the instance so they can
    // be chained; the public versions discard that return value.
    injectBotAnimationDownloadService2(botAnimationDownloadService);
  }

  @Override
  public void injectUserLevelRetrievalService(UserLevelRetrievalService userLevelRetrievalService) {
    injectUserLevelRetrievalService2(userLevelRetrievalService);
  }

  private FontsHelper injectFontsHelper2(FontsHelper instance) {
    // FontsHelper receives only the shared AppData.
    FontsHelper_MembersInjector.injectAppData(instance, appData.get());
    return instance;
  }

  @Override
  public void injectFontsHelper(FontsHelper fontsHelper) {
    injectFontsHelper2(fontsHelper);
  }

  private CommonLogicActivity injectCommonLogicActivity2(CommonLogicActivity instance) {
    // Sets AlarmUtil and AppData, both memoized, so every activity of this type sees the same two
    // objects.
    CommonLogicActivity_MembersInjector.injectAlarmUtil(instance, alarmUtil.get());
    CommonLogicActivity_MembersInjector.injectAppData(instance, appData.get());
    return instance;
  }

  @Override
  public void injectCommonLogicActivity(CommonLogicActivity commonLogicActivity) {
    injectCommonLogicActivity2(commonLogicActivity);
  }

  private LiveBaseActivity injectLiveBaseActivity2(LiveBaseActivity instance) {
    // Passing this instance to CommonLogicActivity's injector compiles only because
    // LiveBaseActivity is a CommonLogicActivity; superclass members are set first, then the
    // subclass's ChallengeUtil.
    CommonLogicActivity_MembersInjector.injectAlarmUtil(instance, alarmUtil.get());
    CommonLogicActivity_MembersInjector.injectAppData(instance, appData.get());
    LiveBaseActivity_MembersInjector.injectChallengeUtil(instance, challengeUtil.get());
    return instance;
  }

  @Override
  public void injectLiveBaseActivity(LiveBaseActivity liveBaseActivity) {
    injectLiveBaseActivity2(liveBaseActivity);
  }

  private FragmentParentFaceActivity injectFragmentParentFaceActivity2(
      FragmentParentFaceActivity instance) {
    CommonLogicActivity_MembersInjector.injectAlarmUtil(instance, alarmUtil.get());
    CommonLogicActivity_MembersInjector.injectAppData(instance, appData.get());
    LiveBaseActivity_MembersInjector.injectChallengeUtil(instance, challengeUtil.get());
    // Each activity gets its own LevelUtilImpl chain from createLevelUtil, unlike the shared
    // members set just above.
    FragmentParentFaceActivity_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    // A new Lazy is made per injection; the ImageUrlFixer is built on that Lazy's first get and
    // reused by this activity afterward, and is not shared with other activities.
    FragmentParentFaceActivity_MembersInjector.injectImageUrlFixerLazy(instance, DoubleCheck.lazy(imageUrlFixer));
    return instance;
  }

  @Override
  public void injectFragmentParentFaceActivity(
      FragmentParentFaceActivity fragmentParentFaceActivity) {
    injectFragmentParentFaceActivity2(fragmentParentFaceActivity);
  }

  private MainFragmentFaceActivity injectMainFragmentFaceActivity2(
      MainFragmentFaceActivity instance) {
    CommonLogicActivity_MembersInjector.injectAlarmUtil(instance, alarmUtil.get());
    CommonLogicActivity_MembersInjector.injectAppData(instance, appData.get());
    LiveBaseActivity_MembersInjector.injectChallengeUtil(instance, challengeUtil.get());
    FragmentParentFaceActivity_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    FragmentParentFaceActivity_MembersInjector.injectImageUrlFixerLazy(instance, DoubleCheck.lazy(imageUrlFixer));
    // The activity receives its own FcmManager and status bar manager, each with a separate
    // GooglePlayUtilImpl.
    MainFragmentFaceActivity_MembersInjector.injectFcmManager(instance, createFcmManager());
    MainFragmentFaceActivity_MembersInjector.injectStatusBarNotificationManager(instance, createStatusBarNotificationManager());
    return instance;
  }

  @Override
  public void injectMainFragmentFaceActivity(MainFragmentFaceActivity mainFragmentFaceActivity) {
    injectMainFragmentFaceActivity2(mainFragmentFaceActivity);
  }

  private MainApplication injectMainApplication2(MainApplication instance) {
    // The Router is memoized while the controller is new, and the controller's services each
    // request their own IO scope from CoroutinesModule.
    MainApplication_MembersInjector.injectRouter(instance, router.get());
    MainApplication_MembersInjector.injectMainApplicationController(instance, createMainApplicationController());
    return instance;
  }

  @Override
  public void injectMainApplication(MainApplication mainApplication) {
    injectMainApplication2(mainApplication);
  }

  @Override
  public void injectGameCompFragment(GameCompFragment gameCompFragment) {
    // Delegates to the private injector below; the public method keeps no reference to the
    // fragment.
    injectGameCompFragment2(gameCompFragment);
  }

  private GameCompFragment injectGameCompFragment2(GameCompFragment instance) {
    // These eight CommonLogicFragment members recur in every fragment injector here: AppData,
    // ScreenUtil and Router are shared, while the connectivity util, level util, user service, FCM
    // manager and error extractor are new for each injection.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // GameBaseFragment's member is set after the CommonLogicFragment members and before the
    // fragment's own BotAnimationUtil.
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
    GameCompFragment_MembersInjector.injectBotAnimationUtil(instance, botAnimationUtil.get());
    return instance;
  }

  @Override
  public void injectEndGameCompDialogFragment(
      EndGameCompDialogFragment endGameCompDialogFragment) {
    injectEndGameCompDialogFragment2(endGameCompDialogFragment);
  }

  private EndGameCompDialogFragment injectEndGameCompDialogFragment2(
      EndGameCompDialogFragment instance) {
    // Only AppData comes from the BaseDialogFragment layer; the dialog then gets the same
    // BotAnimationUtil as GameCompFragment.
    BaseDialogFragment_MembersInjector.injectAppData(instance, appData.get());
    EndGameCompDialogFragment_MembersInjector.injectBotAnimationUtil(instance, botAnimationUtil.get());
    return instance;
  }

  private GamePuzzlesFragment injectGamePuzzlesFragment2(GamePuzzlesFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
    // The lessons service is a new request built on the shared CydaRioApi.
    GamePuzzlesFragment_MembersInjector.injectLessonsService(instance, provideLessonsService());
    return instance;
  }

  @Override
  public void injectGamePuzzlesFragment(GamePuzzlesFragment gamePuzzlesFragment) {
    injectGamePuzzlesFragment2(gamePuzzlesFragment);
  }

  private GameDailyFragment injectGameDailyFragment2(GameDailyFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
    // This fragment gets a status bar manager, which brings a second GooglePlayUtilImpl next to
    // the one inside its FcmManager.
    GameDailyFragment_MembersInjector.injectStatusBarNotificationManager(instance, createStatusBarNotificationManager());
    // createUserService runs a second time here, this time for the GameDailyFragment-level field,
    // separate from the CommonLogicFragment one above.
    GameDailyFragment_MembersInjector.injectUserService(instance, createUserService());
    return instance;
  }

  @Override
  public void injectGameDailyFragment(GameDailyFragment gameDailyFragment) {
    injectGameDailyFragment2(gameDailyFragment);
  }

  private GameLiveFragment injectGameLiveFragment2(GameLiveFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
    // As in the daily game fragment, a second user service request fills the subclass's own field.
    GameLiveFragment_MembersInjector.injectUserService(instance, createUserService());
    return instance;
  }

  @Override
  public void injectGameLiveFragment(GameLiveFragment gameLiveFragment) {
    injectGameLiveFragment2(gameLiveFragment);
  }

  private NewGameDailyFragment injectNewGameDailyFragment2(NewGameDailyFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // This injector fills no GameBaseFragment member, so no ImageUrlFixer is set; it adds only a
    // new friends service.
    NewGameDailyFragment_MembersInjector.injectFriendsService(instance, createFriendsService());
    return instance;
  }

  @Override
  public void injectNewGameDailyFragment(NewGameDailyFragment newGameDailyFragment) {
    injectNewGameDailyFragment2(newGameDailyFragment);
  }

  private NewGameLiveFragment injectNewGameLiveFragment2(NewGameLiveFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // Mirrors the daily variant: the eight common members plus a new friends service on the
    // login-token Retrofit.
    NewGameLiveFragment_MembersInjector.injectFriendsService(instance, createFriendsService());
    return instance;
  }

  @Override
  public void injectNewGameLiveFragment(NewGameLiveFragment newGameLiveFragment) {
    injectNewGameLiveFragment2(newGameLiveFragment);
  }

  /**
   * The shared game-fragment baseline: the eight common members plus one ImageUrlFixer built
   * directly from the cached config.
   */
  private GameBaseFragment injectGameBaseFragment2(GameBaseFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
    return instance;
  }

  @Override
  public void injectGameBaseFragment(GameBaseFragment gameBaseFragment) {
    injectGameBaseFragment2(gameBaseFragment);
  }

  private CommonLogicFragment injectCommonLogicFragment2(CommonLogicFragment instance) {
    // The baseline that all other fragment injectors repeat before adding their own members;
    // changing a CommonLogicFragment member means changing every copy.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    return instance;
  }

  @Override
  public void injectCommonLogicFragment(CommonLogicFragment commonLogicFragment) {
    injectCommonLogicFragment2(commonLogicFragment);
  }

  private DailyChallengeFragment injectDailyChallengeFragment2(DailyChallengeFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // Adds a second user service and a directly built image fixer to the common members.
    DailyChallengeFragment_MembersInjector.injectUserService(instance, createUserService());
    DailyChallengeFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
    return instance;
  }

  @Override
  public void injectDailyChallengeFragment(DailyChallengeFragment dailyChallengeFragment) {
    injectDailyChallengeFragment2(dailyChallengeFragment);
  }

  private DailyGamesFragment injectDailyGamesFragment2(DailyGamesFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // DiagramsHelper is the shared instance, while LevelUtil is built a second time for the
    // subclass field.
    DailyGamesFragment_MembersInjector.injectDiagramsHelper(instance, diagramsHelper.get());
    DailyGamesFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    // Unlike the common user service, this field receives a SignedInUserService, which uses the
    // login-token Retrofit and a freshly requested IO scope.
    DailyGamesFragment_MembersInjector.injectUserService(instance, createSignedInUserService());
    DailyGamesFragment_MembersInjector.injectLessonsService(instance, provideLessonsService());
    return instance;
  }

  @Override
  public void injectDailyGamesFragment(DailyGamesFragment dailyGamesFragment) {
    injectDailyGamesFragment2(dailyGamesFragment);
  }

  private LiveConnectionHelper injectLiveConnectionHelper2(LiveConnectionHelper instance) {
    // Gets AppData and the API config as the same instances the HTTP stack uses, plus a new user
    // service.
    LiveConnectionHelper_MembersInjector.injectAppData(instance, appData.get());
    LiveConnectionHelper_MembersInjector.injectUserService(instance, createUserService());
    LiveConnectionHelper_MembersInjector.injectCydaRioApiConfig(instance, cydaRioApiConfig.get());
    return instance;
  }

  @Override
  public void injectLiveConnectionHelper(LiveConnectionHelper liveConnectionHelper) {
    injectLiveConnectionHelper2(liveConnectionHelper);
  }

  private LiveGameWaitFragment injectLiveGameWaitFragment2(LiveGameWaitFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    LiveGameWaitFragment_MembersInjector.injectUserService(instance, createUserService());
    LiveGameWaitFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
    return instance;
  }

  @Override
  public void injectLiveGameWaitFragment(LiveGameWaitFragment liveGameWaitFragment) {
    injectLiveGameWaitFragment2(liveGameWaitFragment);
  }

  private FcmListenerService injectFcmListenerService2(FcmListenerService instance) {
    // Each listener service gets a new processor chain made of a parser, a status bar manager, a
    // NotificationManager and a GooglePlayUtilImpl, sharing only AppData and Context.
    FcmListenerService_MembersInjector.injectNotificationProcessor(instance, createNotificationProcessor());
    return instance;
  }

  @Override
  public void injectFcmListenerService(FcmListenerService fcmListenerService) {
    injectFcmListenerService2(fcmListenerService);
  }

  private FirebaseInstanceIdListenerService injectFirebaseInstanceIdListenerService2(
      FirebaseInstanceIdListenerService instance) {
    // This service receives only an FCM manager, built fresh as in the fragments.
    FirebaseInstanceIdListenerService_MembersInjector.injectFcmManager(instance, createFcmManager());
    return instance;
  }

  @Override
  public void injectFirebaseInstanceIdListenerService(
      FirebaseInstanceIdListenerService firebaseInstanceIdListenerService) {
    injectFirebaseInstanceIdListenerService2(firebaseInstanceIdListenerService);
  }

  private SettingsApiFragment injectSettingsApiFragment2(SettingsApiFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // A fresh SharedPreferencesApiStore is created here for the settings screen. It is a separate
    // instance from the one cydaRioApiConfig was built from.
    SettingsApiFragment_MembersInjector.injectApiStore(instance, createSharedPreferencesApiStore());
    return instance;
  }

  @Override
  public void injectSettingsApiFragment(SettingsApiFragment settingsApiFragment) {
    injectSettingsApiFragment2(settingsApiFragment);
  }

  /**
   * Adds one more user service request for the sign-up fragment's own field.
   */
  private SignUpUserEmailFragment injectSignUpUserEmailFragment2(SignUpUserEmailFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    SignUpUserEmailFragment_MembersInjector.injectUserService(instance, createUserService());
    return instance;
  }

  @Override
  public void injectSignUpUserEmailFragment(SignUpUserEmailFragment signUpUserEmailFragment) {
    injectSignUpUserEmailFragment2(signUpUserEmailFragment);
  }

  private UpgradeParentFragment injectUpgradeParentFragment2(UpgradeParentFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // The shared AlarmUtil is injected again at this subclass level, along with another user
    // service.
    UpgradeParentFragment_MembersInjector.injectAlarmUtil(instance, alarmUtil.get());
    UpgradeParentFragment_MembersInjector.injectUserService(instance, createUserService());
    return instance;
  }

  @Override
  public void injectUpgradeParentFragment(UpgradeParentFragment upgradeParentFragment) {
    injectUpgradeParentFragment2(upgradeParentFragment);
  }

  private WelcomeHomeFragment injectWelcomeHomeFragment2(WelcomeHomeFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
    CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
    CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
    CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
    CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
    // The welcome fragment's only extra member is the shared DiagramsHelper.
    WelcomeHomeFragment_MembersInjector.injectDiagramsHelper(instance, diagramsHelper.get());
    return instance;
  }

  @Override
  public void injectWelcomeHomeFragment(WelcomeHomeFragment welcomeHomeFragment) {
    injectWelcomeHomeFragment2(welcomeHomeFragment);
  }

  // Views below have no members to inject.
  @Override
  public void injectPanelInfoGameView(PanelInfoGameView panelInfoGameView) {
  }

  private BaseDialogFragment injectBaseDialogFragment2(BaseDialogFragment instance) {
    // Dialogs receive just the shared AppData at this level.
    BaseDialogFragment_MembersInjector.injectAppData(instance, appData.get());
    return instance;
  }

  @Override
  public void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment) {
    injectBaseDialogFragment2(baseDialogFragment);
  }

  @Override
  public void injectChessBoardBaseView(ChessBoardBaseView chessBoardBaseView) {
  }

  @Override
  public void injectNotationsView(NotationsView notationsView) {
  }

  /**
   * The empty body leaves the passed object unchanged; the method exists only to satisfy the
   * interface.
   */
  @Override
  public void injectCrashlyticsMonitoringStrategy(
      CrashlyticsMonitoringStrategy crashlyticsMonitoringStrategy) {
  }

  /**
   * A non-static inner class, so its factories and create methods read the enclosing component's
   * providers and methods directly; a new one is made on each getLessonsComponent call.
   */
  private final class LessonsComponentImpl implements LessonsComponent {
    /**
     * Unscoped: each repository build asks LessonsModule for the user id again from the memoized
     * AppData.
     */
    private Provider<Long> userId;

    /**
     * Unscoped, so each lessons view model build gets a new repository with new level, lessons and
     * settings service requests.
     */
    private Provider<LessonsRepository> lessonsRepository;

    private Provider<SharedPreferencesLessonsStore> sharedPreferencesLessonsStore;

    /**
     * Unscoped view model provider; the ViewModel factory receives this provider, not a built view
     * model.
     */
    private Provider<LessonsViewModel> lessonsViewModel;

    private LessonsComponentImpl() {
      initialize();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initialize() {
      // The user id and repository providers must be assigned before the view model factory
      // captures them, following the same ordering rule as the parent's initialize.
      this.userId = LessonsModule_ProvidesUserIdFactory.create(appData);
      this.lessonsRepository = LessonsRepository_Factory.create(userId, levelUtilImpl, lessonsService, lessonsSettingsService);
      this.sharedPreferencesLessonsStore = SharedPreferencesLessonsStore_Factory.create(context, appData);
      // The raw casts pass implementation providers where the view model factory expects the types
      // they are bound to.
      this.lessonsViewModel = LessonsViewModel_Factory.create((Provider) lessonsRepository, appData, (Provider) sharedPreferencesLessonsStore, serverErrorExtractor);
    }

    @Override
    public void injectGameLesson(GameLessonFragment gameLesson) {
      // Each of these public entry points forwards to a private injector that returns the
      // instance.
      injectGameLessonFragment(gameLesson);
    }

    @Override
    public void injectLessonsFragment(LessonsFragment lessonsFragment) {
      injectLessonsFragment2(lessonsFragment);
    }

    @Override
    public void injectLevelUpDialog(LevelUpDialogFragment levelUpDialog) {
      injectLevelUpDialogFragment(levelUpDialog);
    }

    private GameLessonFragment injectGameLessonFragment(GameLessonFragment instance) {
      CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
      CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
      // LevelUtil and ImageUrlFixer are each built twice for this fragment, once for the parent
      // class field and once for GameLessonFragment's own field.
      CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
      CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
      CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
      CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
      CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
      CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
      GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
      GameLessonFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
      // Calls the enclosing component's method explicitly, so the service is a direct ApiModule
      // request rather than the lessonsService field used by the repository.
      GameLessonFragment_MembersInjector.injectLessonsService(instance, DaggerApplicationComponent.this.provideLessonsService());
      // The video URL resolver is built from the shared AppData for this fragment alone.
      GameLessonFragment_MembersInjector.injectVideoUrlResolver(instance, createVideoUrlResolver());
      GameLessonFragment_MembersInjector.injectImageUrlFixer(instance, createImageUrlFixer());
      return instance;
    }

    private LessonsFragment injectLessonsFragment2(LessonsFragment instance) {
      CommonLogicFragment_MembersInjector.injectAppData(instance, appData.get());
      CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, createConnectivityUtil());
      CommonLogicFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
      CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtil.get());
      CommonLogicFragment_MembersInjector.injectUserService(instance, createUserService());
      CommonLogicFragment_MembersInjector.injectFcmManager(instance, createFcmManager());
      CommonLogicFragment_MembersInjector.injectServerErrorExtractor(instance, createServerErrorExtractor());
      CommonLogicFragment_MembersInjector.injectRouter(instance, router.get());
      // The fragment gets a factory wrapping the view model provider, so view models are made only
      // when the factory asks for them.
      LessonsFragment_MembersInjector.injectViewModelFactory(instance, createLessonsViewModelFactory());
      LessonsFragment_MembersInjector.injectDiagramsHelper(instance, diagramsHelper.get());
      return instance;
    }

    private LevelUpDialogFragment injectLevelUpDialogFragment(LevelUpDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAppData(instance, appData.get());
      // The dialog gets AppData from the base dialog layer and its own LevelUtilImpl chain.
      LevelUpDialogFragment_MembersInjector.injectLevelUtil(instance, createLevelUtil());
      return instance;
    }

    private LessonsViewModelFactory createLessonsViewModelFactory() {
      // Hands over the unscoped provider, so each get through this factory's provider builds a new
      // LessonsViewModel.
      return new LessonsViewModelFactory(lessonsViewModel);
    }

    private VideoUrlResolver createVideoUrlResolver() {
      // New resolver per call; only the game lesson injection uses it.
      return new VideoUrlResolver(appData.get());
    }
  }

  /**
   * A non-static inner component for the video screens; its unscoped providers are rebuilt per
   * instance, while memoized objects such as cachingVideoService come from the parent.
   */
  private final class VideoComponentImpl implements VideoComponent {
    /**
     * Created in the constructor rather than passed in, so this module cannot be replaced through
     * the Builder.
     */
    private final VideoModule videoModule;

    private Provider<VideoUrlResolver> videoUrlResolver;

    private Provider<VideoDisplayItemsMapper> videoDisplayItemsMapper;

    private Provider<BrowseVideosStateReducer> browseVideosStateReducer;

    private Provider<BrowseVideosViewModel> browseVideosViewModel;

    private Provider<VideoListStateReducer> videoListStateReducer;

    private Provider<VideoListViewModel> videoListViewModel;

    private Provider<VideoDetailsStateReducer> videoDetailsStateReducer;

    /**
     * Unscoped video API over the parent's login-token Retrofit; every VideoService build requests
     * it again.
     */
    private Provider<VideoApi> videoApi;

    private Provider<VideoService> videoService;

    private Provider<VideoDetailsViewModel> videoDetailsViewModel;

    private Provider<VideoSearchBottomSheetStateReducer> videoSearchBottomSheetStateReducer;

    private Provider<VideoSearchBottomSheetViewModel> videoSearchBottomSheetViewModel;

    private Provider<VideoSearchStateReducer> videoSearchStateReducer;

    private Provider<VideoSearchViewModel> videoSearchViewModel;

    private VideoComponentImpl() {
      // Assigned before initialize because the video API factory captures this module instance.
      this.videoModule = new VideoModule();

      initialize();
    }

    /**
     * Each of these methods wraps the matching unscoped view model provider in a new factory, so
     * view models are made only when a factory asks.
     */
    private BrowseVideosViewModelFactory createBrowseVideosViewModelFactory() {
      return new BrowseVideosViewModelFactory(browseVideosViewModel);
    }

    private CydaRioTvViewModelFactory createCydaRioTvViewModelFactory() {
      return new CydaRioTvViewModelFactory(videoListViewModel);
    }

    private VideoDetailsViewModelFactory createVideoDetailsViewModelFactory() {
      return new VideoDetailsViewModelFactory(videoDetailsViewModel);
    }

    private VideoSearchBottomSheetViewModelFactory createVideoSearchBottomSheetViewModelFactory() {
      return new VideoSearchBottomSheetViewModelFactory(videoSearchBottomSheetViewModel);
    }

    private VideoSearchViewModelFactory createVideoSearchViewModelFactory() {
      return new VideoSearchViewModelFactory(videoSearchViewModel);
    }

    private void initialize() {
      // The resolver must exist before the display items mapper captures it, and that mapper in
      // turn before the reducers.
      this.videoUrlResolver = VideoUrlResolver_Factory.create(appData);
      // Combines the parent's unscoped string resolver and memoized DateFormat with this
      // component's resolver.
      this.videoDisplayItemsMapper = VideoDisplayItemsMapper_Factory.create(androidStringResolver, videoUrlResolver, dateFormat);
      // AuthorsDisplayItemsMapper_Factory.create() is called here and again for the search-sheet
      // reducer, giving the two reducers separate factory objects.
      this.browseVideosStateReducer = BrowseVideosStateReducer_Factory.create(filtersDisplayItemsMapper, AuthorsDisplayItemsMapper_Factory.create(), videoDisplayItemsMapper);
      // Browse, list and details view models all read the parent's one cachingVideoService and one
      // Router.
      this.browseVideosViewModel = BrowseVideosViewModel_Factory.create(cachingVideoService, browseVideosStateReducer, router);
      this.videoListStateReducer = VideoListStateReducer_Factory.create(videoDisplayItemsMapper);
      this.videoListViewModel = VideoListViewModel_Factory.create(cachingVideoService, videoListStateReducer, router);
      this.videoDetailsStateReducer = VideoDetailsStateReducer_Factory.create(videoDisplayItemsMapper);
      this.videoApi = VideoModule_ProvideVideosApiFactory.create(videoModule, signedWithLoginTokenRetrofit);
      // VideoService is unscoped and requests an IO scope from the parent's unscoped provider on
      // each build, unlike the memoized caching service.
      this.videoService = VideoService_Factory.create(ioCoroutineScope, videoApi);
      // The details view model depends on both services, so it reaches the login-token Retrofit
      // through two paths: the video API and the caching service's search API.
      this.videoDetailsViewModel = VideoDetailsViewModel_Factory.create(videoDetailsStateReducer, videoService, router, appData, cachingVideoService);
      this.videoSearchBottomSheetStateReducer = VideoSearchBottomSheetStateReducer_Factory.create(filtersDisplayItemsMapper, AuthorsDisplayItemsMapper_Factory.create());
      this.videoSearchBottomSheetViewModel = VideoSearchBottomSheetViewModel_Factory.create(videoSearchBottomSheetStateReducer, cachingVideoService);
      this.videoSearchStateReducer = VideoSearchStateReducer_Factory.create(androidStringResolver);
      // The search view model takes only its reducer and no service or router.
      this.videoSearchViewModel = VideoSearchViewModel_Factory.create(videoSearchStateReducer);
    }

    @Override
    public void inject(BrowseVideosFragment videosFragment) {
      // These overloads are chosen by argument type and each forwards to the matching private
      // injector.
      injectBrowseVideosFragment(videosFragment);
    }

    @Override
    public void inject(VideoDetailsActivity activity) {
      injectVideoDetailsActivity(activity);
    }

    @Override
    public void inject(VideoListFragment fragment) {
      injectVideoListFragment(fragment);
    }

    @Override
    public void inject(VideoSearchActivity activity) {
      injectVideoSearchActivity(activity);
    }

    @Override
    public void inject(VideoSearchBottomSheetFragment fragment) {
      injectVideoSearchBottomSheetFragment(fragment);
    }

    @Override
    public void inject(VideoTabsHostFragment fragment) {
      injectVideoTabsHostFragment(fragment);
    }

    private BrowseVideosFragment injectBrowseVideosFragment(BrowseVideosFragment instance) {
      // Each injection gets a new view model factory over the same browse view model provider.
      BrowseVideosFragment_MembersInjector.injectViewModelFactory(instance, createBrowseVideosViewModelFactory());
      return instance;
    }

    private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance) {
      VideoDetailsActivity_MembersInjector.injectViewModelFactory(instance, createVideoDetailsViewModelFactory());
      return instance;
    }

    private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
      // The list fragment's factory is CydaRioTvViewModelFactory, wrapping the list view model
      // provider.
      VideoListFragment_MembersInjector.injectViewModelFactory(instance, createCydaRioTvViewModelFactory());
      return instance;
    }

    private VideoSearchActivity injectVideoSearchActivity(VideoSearchActivity instance) {
      VideoSearchActivity_MembersInjector.injectViewModelFactory(instance, createVideoSearchViewModelFactory());
      return instance;
    }

    private VideoSearchBottomSheetFragment injectVideoSearchBottomSheetFragment(
        VideoSearchBottomSheetFragment instance) {
      VideoSearchBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, createVideoSearchBottomSheetViewModelFactory());
      return instance;
    }

    private VideoTabsHostFragment injectVideoTabsHostFragment(VideoTabsHostFragment instance) {
      // This fragment receives the cached service and Router directly rather than through a view
      // model factory.
      VideoTabsHostFragment_MembersInjector.injectCachingVideoService(instance, cachingVideoService.get());
      VideoTabsHostFragment_MembersInjector.injectRouter(instance, router.get());
      return instance;
    }
  }

  /**
   * A stateless component: it holds no fields, and every injection builds its factory from
   * scratch.
   */
  private final class UpgradeComponentImpl implements UpgradeComponent {
    private UpgradeComponentImpl() {


    }

    @Override
    public void inject(UpgradeActivity activity) {
      injectUpgradeActivity(activity);
    }

    private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
      UpgradeActivity_MembersInjector.injectViewModelFactory(instance, createUpgradeViewModelFactory());
      return instance;
    }

    private UpgradeViewModelFactory createUpgradeViewModelFactory() {
      // UpgradeViewModel_Factory.create() takes no inputs, so the upgrade view model depends on
      // nothing from the parent component.
      return new UpgradeViewModelFactory(UpgradeViewModel_Factory.create());
    }
  }

  /**
   * Collects optional module instances before build; only ApplicationModule has no default, and
   * DatabaseModule is accepted but not stored.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private ApplicationModule applicationModule;

    private BotAnimationModule botAnimationModule;

    private CoroutinesModule coroutinesModule;

    private NetModule netModule;

    private PreferenceModule preferenceModule;

    private BaseUtilModule baseUtilModule;

    private VideoApplicationModule videoApplicationModule;

    /**
     * Private constructor, so instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    public Builder setApiModule(ApiModule apiModule) {
      // A module set here replaces the default instance that build would otherwise create; the
      // same holds for the other setters.
      this.apiModule = Preconditions.b(apiModule);
      return this;
    }

    public Builder setApplicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.b(applicationModule);
      return this;
    }

    public Builder setBaseUtilModule(BaseUtilModule baseUtilModule) {
      this.baseUtilModule = Preconditions.b(baseUtilModule);
      return this;
    }

    public Builder setBotAnimationModule(BotAnimationModule botAnimationModule) {
      this.botAnimationModule = Preconditions.b(botAnimationModule);
      return this;
    }

    /**
     * Fills each missing module with a new default before construction; for example, with only the
     * application module set, build creates seven default modules and passes all eight to the
     * constructor.
     */
    public ApplicationComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Dagger's check throws IllegalStateException naming ApplicationModule when it is unset,
      // since the Context binding has no default.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (botAnimationModule == null) {
        this.botAnimationModule = new BotAnimationModule();
      }
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (baseUtilModule == null) {
        this.baseUtilModule = new BaseUtilModule();
      }
      if (videoApplicationModule == null) {
        this.videoApplicationModule = new VideoApplicationModule();
      }
      // The constructor runs initialize immediately, so every shared provider is wired by the time
      // this component is returned.
      return new DaggerApplicationComponent(apiModule, applicationModule, botAnimationModule, coroutinesModule, netModule, preferenceModule, baseUtilModule, videoApplicationModule);
    }

    public Builder setCoroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.b(coroutinesModule);
      return this;
    }

    @Deprecated
    public Builder setDatabaseModule(DatabaseModule databaseModule) {
      // The argument is used only for that call and not kept, because the database and DAO
      // factories are called without a module instance.
      Preconditions.b(databaseModule);
      return this;
    }

    public Builder setNetModule(NetModule netModule) {
      this.netModule = Preconditions.b(netModule);
      return this;
    }

    public Builder setPreferenceModule(PreferenceModule preferenceModule) {
      this.preferenceModule = Preconditions.b(preferenceModule);
      return this;
    }

    public Builder setVideoApplicationModule(VideoApplicationModule videoApplicationModule) {
      this.videoApplicationModule = Preconditions.b(videoApplicationModule);
      return this;
    }
  }
}
