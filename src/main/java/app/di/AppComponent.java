/*
 * Builds the app's object graph. The constructor stores the module instances, and initialize()
 * assigns every app-wide provider. Each provider is wrapped in DoubleCheck.provider, so its lambda
 * runs on the first get() and that object is reused from then on. Lambdas read other provider
 * fields only when they run. A provider may therefore name one that is assigned later, in
 * initialize or in initializeMe, initializeLive or initializeViewModelObjects, but no get() may
 * happen until all four have run. injectMainApplication fills MainApplication from the graph.
 * twirpService turns the login-token Retrofit into protobuf RPC clients.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import com.cydario.MainApplication;
import com.cydario.analytics.tracking.AmplitudeTracker;
import com.cydario.analytics.tracking.AppsFlyerTracker;
import com.cydario.api.ApiModule;
import com.cydario.api.CydaRioApiConfig;
import com.cydario.api.NetModule;
import com.cydario.api.bucketing.BucketingIdService;
import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.api.internal.UserAgentProvider;
import com.cydario.api.v1.AppConfigurationService;
import com.cydario.api.v1.SlowChessApi;
import com.cydario.api.v1.SlowChessService;
import com.cydario.api.v1.UserApi;
import com.cydario.avatar.data.AvatarShopBadgingService;
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl;
import com.cydario.backend.image_load.ImageUrlResolver;
import com.cydario.chessboard.theme.ThemePreferences;
import com.cydario.engagement.ReengagementManager;
import com.cydario.engagement.ReengagementWorker;
import com.cydario.engagement.ReengagementWorkerFactory;
import com.cydario.internal.notifications.FcmManagerImpl;
import com.cydario.internal.notifications.StatusBarNotificationManagerImpl;
import com.cydario.internal.preferences.ApiHostStore;
import com.cydario.internal.preferences.SharedPreferencesApiStore;
import com.cydario.internal.preferences.SharedPreferencesFcmStore;
import com.cydario.lifecycle.AppLifecycleDispatcher;
import com.cydario.model.engine.AppSoundPlayer;
import com.cydario.model.engine.AudioController;
import com.cydario.navigation.AppRouterImpl;
import com.cydario.navigation.DeepLinkDataExtractor;
import com.cydario.navigation.DeepLinkRouter;
import com.cydario.navigation.LogouterImpl;
import com.cydario.navigation.PendingDeepLinkStore;
import com.cydario.navigation.WebUrlNormalizer;
import com.cydario.notifications.NotificationChannelInitializer;
import com.cydario.notifications.inapp.InAppNotificationManager;
import com.cydario.notifications.inapp.InAppNotificationReducer;
import com.cydario.onboarding.model.OnboardingStorage;
import com.cydario.onboarding.regwall.RegwallManager;
import com.cydario.puzzles.worldmap.data.SolveSession;
import com.cydario.rateus.RateUsReminder;
import com.cydario.rewards.data.RewardsApi;
import com.cydario.rewards.data.RewardsService;
import com.cydario.rewards.data.RewardsStorage;
import com.cydario.statics.AppData;
import com.cydario.updateprompt.UpgradePromptManager;
import com.cydario.upgrade.promotion.PendingCheckoutStore;
import com.cydario.utilities.AndroidElapsedTimeProvider;
import com.cydario.utilities.AndroidTimeProvider;
import com.cydario.utilities.AppLifecycleTrackerImpl;
import com.cydario.utilities.ApplicationBuildConfigProvider;
import com.cydario.utilities.GoogleConfigProvider;
import com.cydario.utilities.ToastHelper;
import com.cydario.utils.GooglePlayUtilImpl;
import com.cydario.utils.di.worker.WorkerFactory;
import com.cydario.utils.di.worker.MapWorkerFactory;
import com.cydario.utils.interfaces.AppStateListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import retrofit2.Retrofit;

/**
 * The application component that {@link AppComponentBuilder} builds: one instance per process,
 * holding the app-wide objects (as providers, each made once) and the factory methods that the
 * activity, fragment and service components call.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * Module instances taken from the constructor. The static getters below hand some of them out.
     */
    private final com.cydario.dagger.AppModule appModule;
    private final com.cydario.dagger.ApiPrefsModule apiPrefsModule;
    private final ApplicationContextModule applicationContextModule;
    private final com.cydario.dagger.OnboardingTrackingModule onboardingTrackingModule;
    private final com.cydario.avatar.di.AvatarModule avatarModule;
    private final com.cydario.announcements.boostevent.di.BoostEventModule boostEventModule;
    private final com.cydario.bots.di.BotsModule botsModule;
    private final com.cydario.dagger.TimeControlModule timeControlModule;
    private final com.cydario.database.EmptyDatabaseModule databaseModule;
    private final ApiModule apiModule;
    private final com.cydario.onboarding.di.OnboardingModule onboardingModule;
    private final com.cydario.dagger.SplashModule splashModule;
    private final com.cydario.puzzles.di.PuzzlesModule puzzlesModule;
    private final com.cydario.quests.di.QuestsModule questsModule;
    private final com.cydario.onboarding.presentation.signup.username.UsernameModule usernameModule;
    private final com.cydario.announcements.sale.di.SaleModule saleModule;
    /**
     * A second instance of the same module type, stored separately from usernameModule.
     */
    private final com.cydario.onboarding.presentation.signup.username.UsernameModule secondUsernameModule;
    private final com.cydario.dagger.RetryConfigModule retryConfigModule;
    private final com.cydario.video.di.VideoModule videoModule;
    /**
     * Made here instead of being passed in. It supplies Moshi, the OkHttp and Retrofit builders,
     * and the interceptors.
     */
    private final NetModule netModule = new NetModule();

    /**
     * These fields are neither final nor private. initialize and its three helpers assign them
     * after construction, and the lambdas read them later.
     */
    Provider<CoroutineScope> applicationScopeProvider;
    Provider<Moshi> moshiProvider;
    Provider<ApiHostStore> apiHostStoreProvider;
    Provider<SharedPreferencesApiStore> apiStoreProvider;
    /**
     * Holds the AppData that many services below receive, often twice when a constructor takes it
     * in two roles.
     */
    Provider<AppData> staticsProvider;
    Provider<CydaRioApiConfig> apiConfigProvider;
    /**
     * Two Retrofit instances. The first only signs requests. The second also gets the
     * AuthInterceptor and an access-token supplier.
     */
    Provider<Retrofit> signedRetrofitProvider;
    Provider<Retrofit> signedWithLoginTokenRetrofitProvider;
    Provider<AppsFlyerTracker> appsFlyerTrackerProvider;
    Provider<AmplitudeTracker> amplitudeTrackerProvider;
    Provider<AppRouterImpl> navigatorProvider;
    Provider<PendingDeepLinkStore> pendingDeepLinkStoreProvider;
    /**
     * Also made here rather than by the builder; getDispatcherModule returns it.
     */
    private final com.cydario.dagger.ArrayUtils dispatcherModule = new com.cydario.dagger.ArrayUtils();
    Provider<DeepLinkRouter> deepLinkRouterProvider;
    Provider<com.cydario.announcements.boostevent.BoostEventService> boostEventServiceProvider;
    Provider<com.cydario.announcements.AnnouncementManager> announcementManagerProvider;
    Provider<com.cydario.announcements.sale.SaleService> saleServiceProvider;
    Provider<DeepLinkDataExtractor> deepLinkDataExtractorProvider;
    Provider<GooglePlayUtilImpl> googlePlayUtilProvider;
    Provider<AudioController> audioControllerProvider;
    Provider<AppSoundPlayer> preferencesProvider;
    Provider<StatusBarNotificationManagerImpl> statusBarNotificationManagerProvider;
    Provider<FcmManagerImpl> fcmManagerProvider;
    Provider<ReengagementManager> reengagementManagerProvider;
    Provider<RewardsStorage> rewardsStorageProvider;
    Provider<RewardsService> rewardsServiceProvider;
    Provider<AvatarShopBadgingService> avatarShopBadgingServiceProvider;
    Provider<SlowChessService> slowChessServiceProvider;
    Provider<com.cydario.settings.SettingsService> settingsServiceProvider;
    Provider<com.cydario.api.v1.friends.CachingFriendsService> cachingFriendsServiceProvider;
    Provider<com.cydario.puzzles.worldmap.data.WorldMapStateHolder> worldMapStateHolderProvider;
    Provider<com.cydario.puzzles.worldmap.data.PuzzleWorldMapManager> puzzleWorldMapManagerProvider;
    Provider<AppLifecycleTrackerImpl> appLifecycleTrackerProvider;
    Provider<AppLifecycleDispatcher> appLifecycleDispatcherProvider;
    Provider<OnboardingStorage> onboardingStorageProvider;
    Provider<RegwallManager> regWallManagerProvider;
    Provider<PendingCheckoutStore> promotionParentalGateProvider;
    Provider<LogouterImpl> logouterProvider;
    Provider<InAppNotificationManager> inAppNotificationManagerProvider;
    Provider<UpgradePromptManager> upgradePromptManagerProvider;
    Provider<com.cydario.utils.cache.FileManager> fileManagerProvider;
    Provider<com.cydario.utils.cache.AssetManager> assetManagerProvider;
    Provider<com.cydario.avatar.model.ByteArrayCache> byteArrayCacheProvider;
    Provider<com.cydario.avatar.model.AvatarPreferencesStorage> avatarPreferencesStorageProvider;
    /**
     * The AvatarService RPC client lives here, while avatarServiceProvider below holds the
     * AvatarManager.
     */
    Provider<api.avatar.AvatarService> avatarRpcServiceProvider;
    Provider<com.cydario.avatar.model.AnimationFileStore> animationFileStoreProvider;
    Provider<com.cydario.avatar.model.AvatarManager> avatarServiceProvider;
    Provider<ThemePreferences> themePreferencesProvider;
    Provider<com.cydario.avatar.model.BoardsAndPiecesManager> boardsAndPiecesManagerProvider;
    Provider<com.cydario.quests.data.QuestsService> questsServiceProvider;
    Provider<com.cydario.quests.notifications.DailyQuestsNotificationManager> dailyQuestsNotificationManagerProvider;
    Provider<com.cydario.starwheel.StarWheelManager> starWheelManagerProvider;
    Provider<com.cydario.live.game.LccGameStore> lccGameStoreProvider;
    Provider<com.cydario.live.AnnouncementStore> lccAnnouncementStoreProvider;
    Provider<com.cydario.live.challenge.ChallengeStore> lccChallengeStoreProvider;
    Provider<com.cydario.live.client.LccRepository> lccRepositoryProvider;
    Provider<com.cydario.chessboard.theme.AppChessboardThemeLoader> chessboardThemeLoaderProvider;
    Provider<com.cydario.model.engine.ChessboardDependenciesImpl> chessboardSetupProvider;
    Provider<com.cydario.video.model.CachingVideoService> videoServiceProvider;
    Provider<com.cydario.starwheel.StarWheelService> starWheelServiceProvider;
    Provider<com.cydario.puzzles.worldmap.data.PuzzleWorldThemeService> worldThemeServiceProvider;
    Provider<com.cydario.experiments.ExperimentsManager> experimentsManagerProvider;
    Provider<com.cydario.upgrade.model.TrialEligibilityProvider> trialEligibilityProvider;
    Provider<com.cydario.upgrade.model.UpgradeCtaProviderImpl> upgradeCtaProvider;
    Provider<com.cydario.bots.model.ToggleFlag> upgradeModalShownProvider;
    Provider<com.cydario.database.CydaRioDatabase> botsDatabaseProvider;
    Provider<com.cydario.bots.model.BotsService> botsServiceProvider;
    Provider<com.cydario.avatar.navigation.AvatarNavigationState> avatarNavigationStateProvider;
    Provider<com.cydario.live.friends.LccFriendsStore> lccFriendsStoreProvider;
    /** The lcc live helper that the live game screen talks to: one for the app. */
    Provider<com.cydario.lcc.newlcc.internal.LccHelperImpl> lccHelperProvider;
    /** The live screens' registry: starts the live client for them and shows incoming challenges over them. */
    Provider<com.cydario.lcc.newlcc.ui.LiveChessUiRegistryImpl> liveChessUiRegistryProvider;
    Provider<com.cydario.gamereview.access.GameReviewEligibilityService> gameReviewEligibilityServiceProvider;
    Provider<com.cydario.gamereview.review.GameReviewService> gameReviewServiceProvider;

    /**
     * Only stores the modules and assigns providers. Nothing is built until a provider's get() is
     * first called.
     */
    AppComponent(com.cydario.dagger.AppModule appModule,
                 com.cydario.dagger.ApiPrefsModule apiPrefsModule,
                 ApplicationContextModule applicationContextModule,
                 com.cydario.dagger.OnboardingTrackingModule onboardingTrackingModule,
                 com.cydario.avatar.di.AvatarModule avatarModule,
                 com.cydario.announcements.boostevent.di.BoostEventModule boostEventModule,
                 com.cydario.bots.di.BotsModule botsModule,
                 com.cydario.dagger.TimeControlModule timeControlModule,
                 com.cydario.database.EmptyDatabaseModule databaseModule,
                 ApiModule apiModule,
                 com.cydario.onboarding.di.OnboardingModule onboardingModule,
                 com.cydario.dagger.SplashModule splashModule,
                 com.cydario.puzzles.di.PuzzlesModule puzzlesModule,
                 com.cydario.quests.di.QuestsModule questsModule,
                 com.cydario.onboarding.presentation.signup.username.UsernameModule usernameModule,
                 com.cydario.announcements.sale.di.SaleModule saleModule,
                 com.cydario.onboarding.presentation.signup.username.UsernameModule secondUsernameModule,
                 com.cydario.dagger.RetryConfigModule retryConfigModule,
                 com.cydario.video.di.VideoModule videoModule) {
        this.appModule = appModule;
        this.apiPrefsModule = apiPrefsModule;
        this.applicationContextModule = applicationContextModule;
        this.onboardingTrackingModule = onboardingTrackingModule;
        this.avatarModule = avatarModule;
        this.boostEventModule = boostEventModule;
        this.botsModule = botsModule;
        this.timeControlModule = timeControlModule;
        this.databaseModule = databaseModule;
        this.apiModule = apiModule;
        this.onboardingModule = onboardingModule;
        this.splashModule = splashModule;
        this.puzzlesModule = puzzlesModule;
        this.questsModule = questsModule;
        this.usernameModule = usernameModule;
        this.saleModule = saleModule;
        this.secondUsernameModule = secondUsernameModule;
        this.retryConfigModule = retryConfigModule;
        this.videoModule = videoModule;
        initialize();
    }

    /** The module that the generated code reads before building objects that need no module. */
    static com.cydario.dagger.AppModule getUtilsModule(AppComponent appComponent) {
        return appComponent.appModule;
    }

    static ApplicationContextModule getAppModule(AppComponent appComponent) {
        return appComponent.applicationContextModule;
    }

    static com.cydario.dagger.ApiPrefsModule getStorageModule(AppComponent appComponent) {
        return appComponent.apiPrefsModule;
    }

    /** The dispatcher module instance that CoroutineScopeModule's provider takes; it holds nothing. */
    static com.cydario.dagger.ArrayUtils getDispatcherModule(AppComponent appComponent) {
        return appComponent.dispatcherModule;
    }

    /**
     * Fetches the context from the context module on every call instead of keeping it in a field.
     */
    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Where two objects need each other, one side gets a lambda or DoubleCheck.lazy instead of the
     * instance. Passing the instance there directly would make a provider need itself while it is
     * still being built.
     */
    private void initialize() {
        // One scope for the app's background work: a failing child does not cancel the others.
        applicationScopeProvider = DoubleCheck.provider(() ->
                CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null))));
        // One Moshi serves the whole graph. The Retrofit builder, every ServerErrorExtractor and
        // every store that takes Moshi get this instance.
        moshiProvider = DoubleCheck.provider(netModule::provideMoshi);
        apiHostStoreProvider = DoubleCheck.provider(() -> new ApiHostStore(context()));
        apiStoreProvider = DoubleCheck.provider(() -> new SharedPreferencesApiStore(context()));
        // Reads themePreferencesProvider, which is assigned on the next line. This works only
        // because the lambda looks the field up when first called, after initialize has finished.
        staticsProvider = DoubleCheck.provider(() -> {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context());
            return new AppData(preferences, moshiProvider.get(), apiHostStoreProvider.get(), themePreferencesProvider.get());
        });
        // Opens the same default shared preferences file that AppData and the experiment stores
        // use, since all of them pass the same context.
        themePreferencesProvider = DoubleCheck.provider(() -> new ThemePreferences(
                PreferenceManager.getDefaultSharedPreferences(context()), moshiProvider.get()));
        // Built once from the API store at first use. Both signed clients, the live helper and
        // every ImageUrlResolver read this one config.
        apiConfigProvider = DoubleCheck.provider(() -> apiModule.provideCydaRioApiConfig(apiStoreProvider.get()));
        // The signed client: a fresh OkHttp builder with the header and language interceptors,
        // plus a signing interceptor built from the API config. Unlike the login-token client
        // below, it gets no AuthInterceptor and no access-token supplier.
        signedRetrofitProvider = DoubleCheck.provider(() -> netModule.provideSignedRetrofit(
                retrofitBuilder(),
                netModule.provideSignedOkHttpClient(okHttpClientBuilder(),
                        netModule.provideSigningInterceptor(apiConfigProvider.get()))));
        // The AuthInterceptor gets the logouter as a lambda because the logouter needs the FCM
        // manager, and the FCM manager needs this Retrofit. Resolving the logouter eagerly would
        // make this provider need itself during its own construction. The access token is also
        // read through a lambda each time the interceptor calls it, not captured once.
        signedWithLoginTokenRetrofitProvider = DoubleCheck.provider(() -> netModule.provideSignedWithLoginTokenRetrofit(
                retrofitBuilder(),
                netModule.provideSignedWithLoginTokenOkHttpClient(okHttpClientBuilder().addInterceptor(
                        new com.cydario.api.internal.interceptors.AuthInterceptor(staticsProvider.get(), () -> logouterProvider.get(),
                                new ServerErrorExtractor(moshiProvider.get()), upgradePromptManagerProvider.get())),
                        netModule.provideSigningInterceptor(apiConfigProvider.get()),
                        netModule.provideAuthenticationInterceptor(() -> staticsProvider.get().getAccessToken()))));

        // The one AppData instance fills two parameters here.
        appsFlyerTrackerProvider = DoubleCheck.provider(() ->
                new AppsFlyerTracker(context(), staticsProvider.get(), staticsProvider.get()));
        // The set of extra trackers is lazy because the quests service needs this tracker, so
        // resolving the set at build time would loop. LinkedHashSet keeps the
        // appsFlyerTrackerProvider instance first.
        amplitudeTrackerProvider = DoubleCheck.provider(() -> new AmplitudeTracker(
                new com.amplitude.android.Amplitude(),
                staticsProvider.get(),
                staticsProvider.get(),
                appsFlyerTrackerProvider.get(),
                DoubleCheck.lazy(() -> new LinkedHashSet<com.cydario.analytics.tracking.EventTracker>(
                        java.util.Arrays.asList(appsFlyerTrackerProvider.get(), questsServiceProvider.get())))));

        // The single router. Deep links, logout, regwall, pending checkout, the avatar manager,
        // the live screens, session setup and the application all get this instance.
        navigatorProvider = DoubleCheck.provider(() -> new AppRouterImpl(apiHostStoreProvider.get()));
        pendingDeepLinkStoreProvider = DoubleCheck.provider(() ->
                new PendingDeepLinkStore(AndroidElapsedTimeProvider.INSTANCE));
        // Builds the sale service with its own UserService instance. DiwaliSaleCampaign is the
        // same fixed object that both sale announcements below receive.
        saleServiceProvider = DoubleCheck.provider(() -> new com.cydario.announcements.sale.SaleService(
                applicationScopeProvider.get(),
                com.cydario.announcements.sale.campaign.DiwaliSaleCampaign.INSTANCE,
                signedRetrofitProvider.get().create(com.cydario.announcements.sale.data.EligibilityService.class),
                new com.cydario.api.v1.UserService(
                        signedWithLoginTokenRetrofitProvider.get().create(UserApi.class), staticsProvider.get()),
                staticsProvider.get(),
                promotionParentalGateProvider.get(),
                AndroidTimeProvider.INSTANCE,
                amplitudeTrackerProvider.get()));
        // The one navigator fills three parameters, so every role it plays refers to the same
        // router.
        deepLinkRouterProvider = DoubleCheck.provider(() -> new DeepLinkRouter(
                navigatorProvider.get(),
                navigatorProvider.get(),
                saleServiceProvider.get(),
                navigatorProvider.get(),
                staticsProvider.get(),
                pendingDeepLinkStoreProvider.get()));
        // The tracker is wrapped in DoubleCheck.lazy. It is built only when the extractor first
        // asks for it, not when the extractor itself is built.
        deepLinkDataExtractorProvider = DoubleCheck.provider(() -> new DeepLinkDataExtractor(
                applicationScopeProvider.get(),
                twirpService(app.api.proto.DeeplinkService.class, app.api.proto.DeeplinkService.Registry.getTypeMap()),
                deepLinkRouterProvider.get(),
                new WebUrlNormalizer(),
                DoubleCheck.lazy(amplitudeTrackerProvider),
                staticsProvider.get()));

        googlePlayUtilProvider = DoubleCheck.provider(() ->
                new GooglePlayUtilImpl(context(), GoogleApiAvailability.getInstance()));
        // The audio controller and the sound player built on it are both shared. The status bar
        // manager, the live registry and the chessboard feedback reuse the same player.
        audioControllerProvider = DoubleCheck.provider(() -> new AudioController(staticsProvider.get(), context()));
        preferencesProvider = DoubleCheck.provider(() -> new AppSoundPlayer(context(), audioControllerProvider.get()));
        // The sound player is passed as preferencesProvider::get, so it is built when this manager
        // first calls that supplier.
        statusBarNotificationManagerProvider = DoubleCheck.provider(() -> new StatusBarNotificationManagerImpl(
                context(), notificationManager(), googlePlayUtilProvider.get(), preferencesProvider::get));
        // The FCM store is created here and belongs to this manager alone. The FCM service runs on
        // the login-token Retrofit.
        fcmManagerProvider = DoubleCheck.provider(() -> new FcmManagerImpl(
                new SharedPreferencesFcmStore(context()),
                new com.cydario.api.v1.fcm.FcmServiceImpl(
                        signedWithLoginTokenRetrofitProvider.get().create(com.cydario.api.v1.fcm.InnerFcmService.class)),
                googlePlayUtilProvider.get(),
                staticsProvider.get(),
                new ServerErrorExtractor(moshiProvider.get())));
        // Shares the status bar manager with the star wheel and daily quests managers. The
        // reengagement worker factory reaches it through createWorkerFactory.
        reengagementManagerProvider = DoubleCheck.provider(() -> new ReengagementManager(
                context(), staticsProvider.get(), statusBarNotificationManagerProvider.get(), AndroidTimeProvider.INSTANCE));

        // The rewards storage and service are separate singletons. The logouter receives both.
        rewardsStorageProvider = DoubleCheck.provider(() -> new RewardsStorage(context(), moshiProvider.get()));
        rewardsServiceProvider = DoubleCheck.provider(() -> new RewardsService(
                signedWithLoginTokenRetrofitProvider.get().create(RewardsApi.class),
                applicationScopeProvider.get(),
                rewardsStorageProvider.get(),
                staticsProvider.get(),
                amplitudeTrackerProvider.get()));
        // Calls twirpService directly, so this service gets its own AvatarService client, separate
        // from the one avatarRpcServiceProvider caches.
        avatarShopBadgingServiceProvider = DoubleCheck.provider(() -> new AvatarShopBadgingService(
                applicationScopeProvider.get(),
                twirpService(api.avatar.AvatarService.class, api.avatar.AvatarService.Registry.getTypes()),
                rewardsServiceProvider.get()));
        slowChessServiceProvider = DoubleCheck.provider(() -> new SlowChessService(
                signedWithLoginTokenRetrofitProvider.get().create(SlowChessApi.class), applicationScopeProvider.get()));

        settingsServiceProvider = DoubleCheck.provider(() -> new com.cydario.settings.SettingsService(
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.settings.SettingsApi.class),
                staticsProvider.get(), applicationScopeProvider.get()));
        cachingFriendsServiceProvider = DoubleCheck.provider(() -> new com.cydario.api.v1.friends.CachingFriendsService(
                applicationScopeProvider.get(),
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.api.v1.friends.FriendsApi.class),
                signedWithLoginTokenRetrofitProvider.get().create(UserApi.class)));

        // A plain holder with a no-argument constructor, shared by the world theme service and the
        // lifecycle dispatcher.
        worldMapStateHolderProvider = DoubleCheck.provider(com.cydario.puzzles.worldmap.data.WorldMapStateHolder::new);
        // Needs fileManagerProvider and assetManagerProvider, which are assigned only in
        // initializeMe. The lambda reads them at first use.
        puzzleWorldMapManagerProvider = DoubleCheck.provider(() -> new com.cydario.puzzles.worldmap.data.PuzzleWorldMapManager(
                context(),
                fileManagerProvider.get(),
                assetManagerProvider.get(),
                twirpService(app.puzzle.PuzzleWorldService.class, app.puzzle.PuzzleWorldService.RouteTable.getRoutes()),
                staticsProvider.get()));

        // One tracker is shared by MainApplication and the daily quests notification manager.
        appLifecycleTrackerProvider = DoubleCheck.provider(AppLifecycleTrackerImpl::new);
        // LinkedHashSet hands the dispatcher its listeners in insertion order and drops any
        // listener equal to one already added. Building the dispatcher builds all of them,
        // including several that are assigned only in initializeViewModelObjects.
        appLifecycleDispatcherProvider = DoubleCheck.provider(() -> {
            // Every app-wide object that follows the app's foreground, background and logout.
            Set<AppStateListener> listeners = new LinkedHashSet<>();
            listeners.add(deepLinkRouterProvider.get());
            listeners.add(appsFlyerTrackerProvider.get());
            // Made only here, so the dispatcher's set is the one place in this class that holds
            // it.
            listeners.add(new com.cydario.api.appsflyer.AppsFlyerIdService(applicationScopeProvider.get(),
                    signedWithLoginTokenRetrofitProvider.get().create(com.cydario.api.appsflyer.AppsFlyerApi.class),
                    staticsProvider.get(), appsFlyerTrackerProvider.get(), staticsProvider.get()));
            listeners.add(avatarShopBadgingServiceProvider.get());
            listeners.add(slowChessServiceProvider.get());
            listeners.add(settingsServiceProvider.get());
            listeners.add(cachingFriendsServiceProvider.get());
            listeners.add(worldMapStateHolderProvider.get());
            listeners.add(puzzleWorldMapManagerProvider.get());
            listeners.add(saleServiceProvider.get());
            listeners.add(boostEventServiceProvider.get());
            listeners.add(worldThemeServiceProvider.get());
            listeners.add(experimentsManagerProvider.get());
            listeners.add(trialEligibilityProvider.get());
            listeners.add(upgradeCtaProvider.get());
            listeners.add(upgradeModalShownProvider.get());
            listeners.add(regWallManagerProvider.get());
            return new AppLifecycleDispatcher(staticsProvider.get(), listeners);
        });
        // Assigned after the dispatcher and announcement providers that use it. This is harmless
        // because those lambdas run later.
        boostEventServiceProvider = DoubleCheck.provider(() -> new com.cydario.announcements.boostevent.BoostEventService(
                applicationScopeProvider.get(),
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.announcements.boostevent.data.BoostEventApi.class),
                staticsProvider.get()));
        // The two sale announcements share one SaleDiConstants instance. The boost announcement
        // takes the value of the boost service's getState() once, when this manager is built.
        announcementManagerProvider = DoubleCheck.provider(() -> {
            // The announcements the popup chooses among: the sale's two windows and the boost event.
            Set<com.cydario.announcements.Announcement> announcements = new LinkedHashSet<>();
            com.cydario.announcements.sale.di.SaleDiConstants keys = new com.cydario.announcements.sale.di.SaleDiConstants();
            announcements.add(com.cydario.announcements.sale.di.FirstSaleProvider.provide(keys, saleServiceProvider.get(),
                    com.cydario.announcements.sale.campaign.DiwaliSaleCampaign.INSTANCE, AndroidTimeProvider.INSTANCE,
                    amplitudeTrackerProvider.get()));
            announcements.add(com.cydario.announcements.sale.di.LastChanceSaleProvider.provide(keys, saleServiceProvider.get(),
                    com.cydario.announcements.sale.campaign.DiwaliSaleCampaign.INSTANCE, AndroidTimeProvider.INSTANCE,
                    amplitudeTrackerProvider.get()));
            announcements.add(new com.cydario.announcements.boostevent.BoostEventAnnouncement(
                    boostEventServiceProvider.get().getState(), AndroidTimeProvider.INSTANCE));
            return new com.cydario.announcements.AnnouncementManager(
                    announcements, staticsProvider.get(), applicationScopeProvider.get());
        });

        onboardingStorageProvider = DoubleCheck.provider(() ->
                new OnboardingStorage(context(), moshiProvider.get(), applicationScopeProvider.get()));
        regWallManagerProvider = DoubleCheck.provider(() ->
                new RegwallManager(navigatorProvider.get(), amplitudeTrackerProvider.get()));
        promotionParentalGateProvider = DoubleCheck.provider(() ->
                new PendingCheckoutStore(staticsProvider.get(), navigatorProvider.get()));
        // Uses the fixed reducer object and the shared deep link router. The quests service and
        // MainApplication get this same manager.
        inAppNotificationManagerProvider = DoubleCheck.provider(() -> new InAppNotificationManager(
                applicationScopeProvider.get(), InAppNotificationReducer.INSTANCE, deepLinkRouterProvider.get()));
        // The same instance goes to the AuthInterceptor and to MainApplication, which stores it as
        // its update prompt starter.
        upgradePromptManagerProvider = DoubleCheck.provider(() -> new UpgradePromptManager(context()));
        // Building the logouter builds much of the graph: the live repository, star wheel, quests,
        // avatar, boards-and-pieces and the lifecycle dispatcher with all its listeners. AppData
        // fills two parameters and the navigator fills two more.
        logouterProvider = DoubleCheck.provider(() -> new LogouterImpl(
                staticsProvider.get(),
                fcmManagerProvider.get(),
                staticsProvider.get(),
                navigatorProvider.get(),
                navigatorProvider.get(),
                context(),
                amplitudeTrackerProvider.get(),
                applicationScopeProvider.get(),
                lccRepositoryProvider.get(),
                starWheelManagerProvider.get(),
                dailyQuestsNotificationManagerProvider.get(),
                statusBarNotificationManagerProvider.get(),
                rewardsStorageProvider.get(),
                rewardsServiceProvider.get(),
                new ToastHelper(context()),
                questsServiceProvider.get(),
                avatarServiceProvider.get(),
                boardsAndPiecesManagerProvider.get(),
                appLifecycleDispatcherProvider.get(),
                pendingDeepLinkStoreProvider.get()));
        // These only assign providers, so their order relative to each other and to the providers
        // above does not matter.
        initializeMe();
        initializeLive();
        initializeViewModelObjects();
    }

    /** The app-wide objects that the view models of the tabs read. */
    private void initializeViewModelObjects() {
        starWheelServiceProvider = DoubleCheck.provider(() -> new com.cydario.starwheel.StarWheelService(
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.starwheel.StarWheelApi.class),
                staticsProvider.get(), starWheelManagerProvider.get()));
        worldThemeServiceProvider = DoubleCheck.provider(() -> new com.cydario.puzzles.worldmap.data.PuzzleWorldThemeService(
                puzzleWorldMapManagerProvider.get(), worldMapStateHolderProvider.get(), applicationScopeProvider.get()));
        // Both experiment stores open the default shared preferences file, and the one AppData
        // instance fills two parameters.
        experimentsManagerProvider = DoubleCheck.provider(() -> new com.cydario.experiments.ExperimentsManager(
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.api.experiments.ExperimentBucketingApi.class),
                new com.cydario.experiments.data.ExperimentDataStore(
                        PreferenceManager.getDefaultSharedPreferences(context()), moshiProvider.get()),
                new com.cydario.experiments.data.ExperimentOverrideStore(PreferenceManager.getDefaultSharedPreferences(context())),
                staticsProvider.get(),
                staticsProvider.get(),
                AndroidTimeProvider.INSTANCE,
                applicationScopeProvider.get()));
        // The trial check gets a billing client factory of its own. The upgrade CTA, the upgrade
        // tracker and the lifecycle dispatcher share this provider's instance.
        trialEligibilityProvider = DoubleCheck.provider(() -> new com.cydario.upgrade.model.TrialEligibilityProvider(
                new com.cydario.upgrade.presentation.BillingClientFactory(context()), staticsProvider.get()));
        upgradeCtaProvider = DoubleCheck.provider(() -> new com.cydario.upgrade.model.UpgradeCtaProviderImpl(
                trialEligibilityProvider.get(), experimentsManagerProvider.get(), applicationScopeProvider.get()));
        upgradeModalShownProvider = DoubleCheck.provider(com.cydario.bots.model.ToggleFlag::new);
        avatarNavigationStateProvider = DoubleCheck.provider(com.cydario.avatar.navigation.AvatarNavigationState::new);
        gameReviewEligibilityServiceProvider = DoubleCheck.provider(() -> new com.cydario.gamereview.access.GameReviewEligibilityService(
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.gamereview.access.data.GameReviewApi.class),
                staticsProvider.get()));
        // Gets a plain OkHttp client from a fresh builder. It has the header and language
        // interceptors but no signing interceptor, AuthInterceptor or access-token supplier.
        gameReviewServiceProvider = DoubleCheck.provider(() -> new com.cydario.gamereview.review.GameReviewService(
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.api.v1.oauth.OauthService.class),
                staticsProvider.get(),
                apiHostStoreProvider.get(),
                gameReviewEligibilityServiceProvider.get(),
                okHttpClientBuilder().build(),
                applicationScopeProvider.get(),
                fileManagerProvider.get()));
        // Opens a Room database under the file name given here and attaches the callback before
        // build. Only the bots service reads it, through botDao.
        botsDatabaseProvider = DoubleCheck.provider(() -> androidx.room.Room.databaseBuilder(context(),
                        com.cydario.database.CydaRioDatabase.class, "cydario-bots.db")
                .addCallback(new com.cydario.database.CydaRioDatabaseCreateCallback())
                .build());
        // Needs the database's botDao, so getting the bots service opens the database first.
        botsServiceProvider = DoubleCheck.provider(() -> new com.cydario.bots.model.BotsService(
                applicationScopeProvider.get(), staticsProvider.get(), botsDatabaseProvider.get().botDao(),
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.bots.model.BotGameApi.class)));
    }

    /** The avatar, boards-and-pieces, quests and star-wheel objects. */
    private void initializeMe() {
        // FileManager and AssetManager are shared. The world map, avatar, boards-and-pieces, theme
        // loader and game review code all use the same instances.
        fileManagerProvider = DoubleCheck.provider(() -> new com.cydario.utils.cache.FileManager(context()));
        assetManagerProvider = DoubleCheck.provider(() -> new com.cydario.utils.cache.AssetManager(
                fileManagerProvider.get(), signedRetrofitProvider.get().create(com.cydario.utils.cache.AssetApi.class)));
        byteArrayCacheProvider = DoubleCheck.provider(com.cydario.avatar.model.ByteArrayCache::new);
        avatarPreferencesStorageProvider = DoubleCheck.provider(() -> new com.cydario.avatar.model.AvatarPreferencesStorage(
                context(), moshiProvider.get(), staticsProvider.get()));
        // The one cached AvatarService client, shared by the animation store and the avatar
        // manager.
        avatarRpcServiceProvider = DoubleCheck.provider(() ->
                twirpService(api.avatar.AvatarService.class, api.avatar.AvatarService.Registry.getTypes()));
        animationFileStoreProvider = DoubleCheck.provider(() -> new com.cydario.avatar.model.AnimationFileStore(
                context(), applicationScopeProvider.get(), assetManagerProvider.get(), avatarRpcServiceProvider.get(),
                avatarPreferencesStorageProvider.get(), new com.cydario.avatar.model.AvatarModelHelper()));
        // The avatar manager gets a fresh state reducer with its own ServerErrorExtractor on the
        // shared Moshi.
        avatarServiceProvider = DoubleCheck.provider(() -> new com.cydario.avatar.model.AvatarManager(
                avatarPreferencesStorageProvider.get(),
                applicationScopeProvider.get(),
                byteArrayCacheProvider.get(),
                assetManagerProvider.get(),
                avatarRpcServiceProvider.get(),
                com.cydario.avatar.model.AvatarMapper.INSTANCE,
                animationFileStoreProvider.get(),
                staticsProvider.get(),
                new com.cydario.avatar.model.AvatarStateReducer(new ServerErrorExtractor(moshiProvider.get())),
                navigatorProvider.get()));
        // Makes two more twirp clients, one for piece themes and one for board themes, each on a
        // separate Retrofit.
        boardsAndPiecesManagerProvider = DoubleCheck.provider(() -> new com.cydario.avatar.model.BoardsAndPiecesManager(
                context(),
                applicationScopeProvider.get(),
                twirpService(app.puzzle.PieceThemeService.class, app.puzzle.PieceThemeService.Companion.getMethodAdapters()),
                twirpService(app.puzzle.ChessboardThemeService.class, app.puzzle.ChessboardThemeService.Companion.getMethodAdapters()),
                new com.cydario.avatar.model.StateReducerFunction(),
                staticsProvider.get(),
                com.cydario.avatar.model.AvatarThemeMapper.INSTANCE,
                assetManagerProvider.get(),
                fileManagerProvider.get(),
                themePreferencesProvider.get()));
        // Its daily notification manager also needs this service. The manager is therefore passed
        // through DoubleCheck.lazy and built on first use.
        questsServiceProvider = DoubleCheck.provider(() -> new com.cydario.quests.data.QuestsService(
                context(),
                applicationScopeProvider.get(),
                signedWithLoginTokenRetrofitProvider.get().create(com.cydario.quests.data.QuestsApi.class),
                inAppNotificationManagerProvider.get(),
                amplitudeTrackerProvider.get(),
                DoubleCheck.lazy(() -> dailyQuestsNotificationManagerProvider.get()),
                staticsProvider.get()));
        // Takes the WorkManager instance for the app context. It reads the quests service
        // directly, while that service reaches it only lazily.
        dailyQuestsNotificationManagerProvider = DoubleCheck.provider(() ->
                new com.cydario.quests.notifications.DailyQuestsNotificationManager(
                        context(),
                        WorkManager.getInstance(context()),
                        applicationScopeProvider.get(),
                        statusBarNotificationManagerProvider.get(),
                        questsServiceProvider.get(),
                        appLifecycleTrackerProvider.get()));
        // The theme loader reads boards-and-pieces, so getting it builds that manager and its two
        // twirp clients.
        chessboardThemeLoaderProvider = DoubleCheck.provider(() -> new com.cydario.chessboard.theme.AppChessboardThemeLoader(
                assetManagerProvider.get(), boardsAndPiecesManagerProvider.get(), context(), applicationScopeProvider.get()));
        chessboardSetupProvider = DoubleCheck.provider(() -> new com.cydario.model.engine.ChessboardDependenciesImpl(
                chessboardThemeLoaderProvider.get(),
                new com.cydario.model.engine.SoundAndHapticFeedback(preferencesProvider.get(),
                        new com.cydario.utils.haptics.VibratorHapticsPlayer(context(),
                        new com.cydario.model.engine.PreferenceFlagReader(staticsProvider.get()))),
                staticsProvider.get()));
        // The video catalog runs on the signed Retrofit, which has no access-token supplier.
        videoServiceProvider = DoubleCheck.provider(() -> new com.cydario.video.model.CachingVideoService(
                applicationScopeProvider.get(),
                signedRetrofitProvider.get().create(com.cydario.video.model.VideoCatalogApi.class),
                new com.cydario.video.presentation.CategoriesMapper()));
        starWheelManagerProvider = DoubleCheck.provider(() -> new com.cydario.starwheel.StarWheelManager(
                context(), staticsProvider.get(), statusBarNotificationManagerProvider.get(), AndroidTimeProvider.INSTANCE));
    }

    /** The live-chess stores that the activity store and the logout share. */
    private void initializeLive() {
        // The live helper needs the logouter, and the logouter does not need the helper, so there
        // is no loop. Each RxSchedulersProvider in this method is a separate new instance.
        lccHelperProvider = DoubleCheck.provider(() -> new com.cydario.lcc.newlcc.internal.LccHelperImpl(
                staticsProvider.get(), logouterProvider.get(), apiConfigProvider.get(),
                new com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl(context()),
                new com.cydario.lcc.newlcc.common.RxSchedulersProvider(), AndroidTimeProvider.INSTANCE,
                createUserAgentProvider(), createPlayerInfoMapper()));
        // The same helper instance goes both to the service starter and to the registry itself.
        liveChessUiRegistryProvider = DoubleCheck.provider(() -> new com.cydario.lcc.newlcc.ui.LiveChessUiRegistryImpl(
                new com.cydario.lcc.newlcc.service.LiveUiLifecycleHelperImpl(new com.cydario.lcc.newlcc.service.LiveServiceStarterImpl(
                        context(), lccHelperProvider.get(), new com.cydario.lcc.newlcc.common.RxSchedulersProvider()), lccHelperProvider.get()),
                lccHelperProvider.get(), preferencesProvider.get(), new com.cydario.lcc.newlcc.common.RxSchedulersProvider(),
                AndroidTimeProvider.INSTANCE, navigatorProvider.get()));
        lccGameStoreProvider = DoubleCheck.provider(() -> new com.cydario.live.game.LccGameStore(
                applicationScopeProvider.get(), new com.cydario.live.game.LccGameReducer(AndroidTimeProvider.INSTANCE)));
        lccAnnouncementStoreProvider = DoubleCheck.provider(() ->
                new com.cydario.live.AnnouncementStore(AndroidTimeProvider.INSTANCE));
        // The challenge store and its reducer get the same AppData instance.
        lccChallengeStoreProvider = DoubleCheck.provider(() -> new com.cydario.live.challenge.ChallengeStore(
                applicationScopeProvider.get(), new com.cydario.live.challenge.ChallengeReducer(staticsProvider.get()), staticsProvider.get()));
        // One friends store: the live client fills it and the play and game screens read it.
        lccFriendsStoreProvider = DoubleCheck.provider(() -> new com.cydario.live.friends.LccFriendsStore(
                applicationScopeProvider.get(), new com.cydario.live.friends.LccFriendsReducer()));
        // The repository shares the four stores above with createLccActivityStore, so both work on
        // the same store instances. Its UserService and UserAgentProvider are fresh ones.
        lccRepositoryProvider = DoubleCheck.provider(() -> new com.cydario.live.client.LccRepository(
                applicationScopeProvider.get(),
                new com.cydario.live.client.LccStateMachine(ApplicationBuildConfigProvider.INSTANCE, staticsProvider.get()),
                createUserService(),
                apiHostStoreProvider.get(),
                createUserAgentProvider(),
                lccFriendsStoreProvider.get(),
                lccChallengeStoreProvider.get(),
                lccGameStoreProvider.get(),
                lccAnnouncementStoreProvider.get(),
                staticsProvider.get()));
    }

    /**
     * Returns a new activity store on each call, built on the shared repository and stores. Its
     * only caller is injectMainApplication. Its player mapper is the live package's
     * PlayerInfoMapper, not the one createPlayerInfoMapper returns.
     */
    private com.cydario.live.LccActivityStore createLccActivityStore() {
        return new com.cydario.live.LccActivityStore(
                lccRepositoryProvider.get(),
                navigatorProvider.get(),
                lccChallengeStoreProvider.get(),
                lccGameStoreProvider.get(),
                lccAnnouncementStoreProvider.get(),
                new com.cydario.live.challenge.ChallengeNotificationManager(lccChallengeStoreProvider.get(),
                        new com.cydario.live.PlayerInfoMapper(new com.cydario.utils.chess.AvatarSourceFactory(createImageLoader()))),
                AndroidTimeProvider.INSTANCE);
    }

    /**
     * A twirp service: protobuf bodies through the service's own converter table, on the signed
     * client with the login token and the API host.
     */
    <S> S twirpService(Class<S> type,
            Map<Class<?>, kotlin.Pair<retrofit2.Converter<?, okhttp3.RequestBody>, retrofit2.Converter<okhttp3.ResponseBody, ?>>> routes) {
        // Getting this Retrofit builds the login-token client if it does not exist yet. Only its
        // base URL and call factory are reused, so requests pass through that client's
        // interceptors.
        Retrofit retrofit = signedWithLoginTokenRetrofitProvider.get();
        // Each call builds a new Retrofit whose only converter is the proto factory with the given
        // table, so Moshi plays no part in these services.
        return new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .callFactory(retrofit.callFactory())
                .addConverterFactory(new com.dorvolio.wire.twirp.ProtoConverterFactory(routes))
                .build()
                .create(type);
    }

    /**
     * Returns a new builder on every call, built on the API config and the shared Moshi.
     */
    private Retrofit.Builder retrofitBuilder() {
        return netModule.provideRetrofitBuilder(apiConfigProvider.get(), moshiProvider.get());
    }

    /**
     * Returns a new builder on every call, so interceptors that one caller adds stay out of other
     * clients.
     */
    private okhttp3.OkHttpClient.Builder okHttpClientBuilder() {
        return netModule.provideOkHttpClientBuilder(netModule.provideHeaderInterceptor(),
                netModule.provideAcceptedLanguageInterceptor(context()));
    }

    /**
     * Looks up the system notification service on each call.
     */
    private NotificationManager notificationManager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
        // Fills the application's fields. The router, update prompt starter, in-app notifications
        // and lifecycle objects are the shared instances. The controller, worker factory, activity
        // store and channel initializer are new.
        mainApplication.router = navigatorProvider.get();
        mainApplication.applicationController = new MainApplicationController(
                staticsProvider.get(),
                new AppConfigurationService(apiModule.provideConfigurationApi(signedRetrofitProvider.get())),
                avatarServiceProvider.get(),
                DoubleCheck.lazy(amplitudeTrackerProvider),
                appsFlyerTrackerProvider.get(),
                new BucketingIdService(applicationScopeProvider.get(),
                        signedWithLoginTokenRetrofitProvider.get().create(UserApi.class),
                        staticsProvider.get(), staticsProvider.get()),
                boardsAndPiecesManagerProvider.get(),
                deepLinkDataExtractorProvider.get());
        mainApplication.workerFactory = createWorkerFactory();
        mainApplication.appUpdatePromptStarterImpl = upgradePromptManagerProvider.get();
        mainApplication.lccActivityStore = createLccActivityStore();
        mainApplication.inAppNotificationManager = inAppNotificationManagerProvider.get();
        mainApplication.notificationChannelManager = new NotificationChannelInitializer(notificationManager());
        mainApplication.appLifecycleTracker = appLifecycleTrackerProvider.get();
        mainApplication.appLifecycleDispatcher = appLifecycleDispatcherProvider.get();
    }

    /** The workers that WorkManager builds through the app's graph, by worker class. */
    private MapWorkerFactory createWorkerFactory() {
        // The map holds providers, so each worker factory is made only when it is looked up, and a
        // new one each time. The managers inside are the shared instances.
        Map<Class<? extends ListenableWorker>, javax.inject.Provider<WorkerFactory>> factories = new LinkedHashMap<>();
        factories.put(ReengagementWorker.class, () -> new ReengagementWorkerFactory(reengagementManagerProvider.get()));
        factories.put(com.cydario.starwheel.StarWheelWorker.class,
                () -> new com.cydario.starwheel.StarWheelWorkerFactory(starWheelManagerProvider.get()));
        factories.put(com.cydario.quests.notifications.DailyQuestsWorker.class,
                () -> new com.cydario.quests.notifications.DailyQuestsWorkerFactory(dailyQuestsNotificationManagerProvider.get()));
        return new MapWorkerFactory(factories);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on each call, with this component as its parent.
        return new ViewModelComponentBuilder(this);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Returns a new builder on each call, so every service component gets this component as
        // its parent.
        return new ServiceComponentBuilder(this);
    }

    // The objects that the activity, fragment and service components make anew for each injection.

    FcmManagerImpl createNotificationsNotifier() {
        // Returns the shared FCM manager, not a new one.
        return fcmManagerProvider.get();
    }

    StatusBarNotificationManagerImpl createNotificationsHelper() {
        // Returns the shared status bar manager.
        return statusBarNotificationManagerProvider.get();
    }

    ReengagementManager createEngagementManager() {
        // Returns the shared reengagement manager that the worker factory also uses.
        return reengagementManagerProvider.get();
    }

    DeepLinkRouter createNavigator() {
        // Returns the shared deep link router, which is also a lifecycle listener.
        return deepLinkRouterProvider.get();
    }

    GoogleConfigProvider createGoogleConfigProvider() {
        return new GoogleConfigProvider(context());
    }

    OnboardingStorage createOnboardingStorage() {
        // Returns the shared onboarding storage.
        return onboardingStorageProvider.get();
    }

    AudioController createEngineHelper() {
        // Returns the shared audio controller.
        return audioControllerProvider.get();
    }

    RateUsReminder createRateUsManager() {
        return new RateUsReminder(staticsProvider.get(), AndroidTimeProvider.INSTANCE);
    }

    /**
     * Returns a new session on each call. AppData fills two parameters.
     */
    SolveSession createWorldMapService() {
        return new SolveSession(staticsProvider.get(), staticsProvider.get(), AndroidTimeProvider.INSTANCE);
    }

    ImageUrlResolver createImageLoader() {
        return new ImageUrlResolver(apiConfigProvider.get());
    }

    ApiHostStore createApiPreferences() {
        // Returns the shared host store.
        return apiHostStoreProvider.get();
    }

    UserAgentProvider createUserAgentProvider() {
        // Returns a new provider on each call, built on the build config object. The live helper
        // and the repository each get their own.
        return new UserAgentProvider(ApplicationBuildConfigProvider.INSTANCE);
    }

    /** The board theme, loaded for the game screen before it is shown. */
    com.cydario.chessboard.theme.AppChessboardThemeLoader createChessboardTheme() {
        return chessboardThemeLoaderProvider.get();
    }

    /**
     * Returns a new UserService on every call, built on the login-token Retrofit.
     */
    com.cydario.api.v1.UserService createUserService() {
        return new com.cydario.api.v1.UserService(
                signedWithLoginTokenRetrofitProvider.get().create(UserApi.class), staticsProvider.get());
    }

    com.cydario.api.v1.AuthRepository createAuthRepository() {
        // Auth calls use the signed Retrofit without an access-token supplier, while the
        // UserService inside uses the login-token one. AppData fills two parameters.
        return new com.cydario.api.v1.AuthRepository(signedRetrofitProvider.get().create(com.cydario.api.v1.AuthApi.class),
                createUserService(), staticsProvider.get(), staticsProvider.get(), new com.cydario.api.internal.InternalApiMarker());
    }

    /** What a sign-in or sign-up hands the new session to. */
    com.cydario.login.SessionInitializer createSessionInitializer() {
        // Getting this builds, if not yet built, the bots service with its database, the live
        // repository, the avatar and theme managers, and the lifecycle dispatcher.
        return new com.cydario.login.SessionInitializer(staticsProvider.get(), amplitudeTrackerProvider.get(),
                fcmManagerProvider.get(), botsServiceProvider.get(), lccRepositoryProvider.get(), avatarServiceProvider.get(),
                navigatorProvider.get(), boardsAndPiecesManagerProvider.get(), appLifecycleDispatcherProvider.get());
    }

    /** The launcher of the on-device engine, on the app's engine files and opening books. */
    com.cydario.compengine.v2.EngineFactory createEngineFactory() {
        // Returns a new engine factory on each call, with a new library, book store and scope
        // factory over the app context.
        return new com.cydario.compengine.v2.EngineFactory(new com.cydario.compengine.android.EngineLibrary(context()),
                new com.cydario.compengine.android.OpeningBookStore(context()),
                new com.cydario.compengine.android.ScopeContextFactory(), ApplicationBuildConfigProvider.INSTANCE);
    }

    com.cydario.analytics.tracking.UpgradeTracker createUpgradeTracker() {
        return new com.cydario.analytics.tracking.UpgradeTracker(
                amplitudeTrackerProvider.get(), staticsProvider.get(), trialEligibilityProvider.get());
    }

    /**
     * Returns a new mapper on each call, with its own image resolver.
     */
    com.cydario.chess.PlayerInfoMapper createPlayerInfoMapper() {
        return new com.cydario.chess.PlayerInfoMapper(new com.cydario.utils.chess.AvatarSourceFactory(createImageLoader()));
    }

    AvatarAnimationControllerImpl createAvatarPresenter() {
        // Returns a new controller on each call, built on the shared byte cache and avatar
        // manager.
        return new AvatarAnimationControllerImpl(byteArrayCacheProvider.get(), avatarServiceProvider.get());
    }
}
