/*
 * Fills the injected fields of a GameLessonFragment from fourteen sources fixed at construction.
 * injectMembers calls get() on each source in turn. It sets the fields inherited from the base
 * fragments first, through CommonLogicFragment_MembersInjector and
 * GameBaseFragment_MembersInjector. It then sets the fragment's own fields through the static
 * inject methods here. LevelUtil and ImageUrlFixer each have two sources: the first feeds the
 * inherited field and the second feeds the fragment's own field of the same name.
 */
package com.cydario.ui.fragments.lessons;

import com.cydario.analytics.tracking.AmplitudeTracker;
import com.cydario.api.v1.users.lessons.LessonsService;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.navigation.AppRouter;
import com.cydario.statics.AppData;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.ui.fragments.game.GameBaseFragment_MembersInjector;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.VideoUrlResolver;
import com.cydario.utils.interfaces.ImageUrlFixer;
import com.cydario.utils.interfaces.Logouter;
import com.cydario.utils.interfaces.SoundPlayer;
import com.cydario.utilities.LevelUtil;
import com.cydario.utilities.ScreenUtil;

import t8.b_2;

import t9.a_2;

public final class GameLessonFragment_MembersInjector implements b_2<GameLessonFragment> {
  private final a_2<AppData> appDataProvider;

  private final a_2<ConnectivityUtil> connectivityUtilProvider;

  private final a_2<LevelUtil> levelUtilProvider;

  private final a_2<AppRouter> appRouterProvider;

  private final a_2<Logouter> logouterProvider;

  private final a_2<ScreenUtil> screenUtilProvider;

  private final a_2<SoundPlayer> soundPlayerProvider;

  private final a_2<ImageUrlFixer> imageUrlFixerProvider;

  /**
   * The source for GameLessonFragment's own levelUtil field; levelUtilProvider above goes to the
   * inherited field instead.
   */
  private final a_2<LevelUtil> levelUtilProvider2;

  private final a_2<LessonsService> lessonsServiceProvider;

  private final a_2<VideoUrlResolver> videoUrlResolverProvider;

  /**
   * The source for GameLessonFragment's own imageUrlFixer field; imageUrlFixerProvider goes to the
   * GameBaseFragment-level one.
   */
  private final a_2<ImageUrlFixer> imageUrlFixerProvider2;

  private final a_2<AmplitudeTracker> amplitudeTrackerProvider;

  private final a_2<SmartImageFetcher> smartImageFetcherProvider;

  /**
   * The parameter order differs from the field order: screenUtil comes before appRouter and
   * logouter. Arguments are positional, and the two LevelUtil and two ImageUrlFixer parameters
   * share types. Swapping either pair would still compile but would send each value to the other
   * field.
   */
  public GameLessonFragment_MembersInjector(
      a_2<AppData> appDataProvider,
      a_2<ConnectivityUtil> connectivityUtilProvider,
      a_2<LevelUtil> levelUtilProvider,
      a_2<ScreenUtil> screenUtilProvider,
      a_2<AppRouter> appRouterProvider,
      a_2<Logouter> logouterProvider,
      a_2<SoundPlayer> soundPlayerProvider,
      a_2<ImageUrlFixer> imageUrlFixerProvider,
      a_2<LevelUtil> levelUtilProvider2,
      a_2<LessonsService> lessonsServiceProvider,
      a_2<VideoUrlResolver> videoUrlResolverProvider,
      a_2<ImageUrlFixer> imageUrlFixerProvider2,
      a_2<AmplitudeTracker> amplitudeTrackerProvider,
      a_2<SmartImageFetcher> smartImageFetcherProvider) {
    // Each value is stored once and never reassigned, so every later injectMembers call reads from
    // these same fourteen sources.
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.levelUtilProvider = levelUtilProvider;
    this.screenUtilProvider = screenUtilProvider;
    this.appRouterProvider = appRouterProvider;
    this.logouterProvider = logouterProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.imageUrlFixerProvider = imageUrlFixerProvider;
    this.levelUtilProvider2 = levelUtilProvider2;
    this.lessonsServiceProvider = lessonsServiceProvider;
    this.videoUrlResolverProvider = videoUrlResolverProvider;
    this.imageUrlFixerProvider2 = imageUrlFixerProvider2;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.smartImageFetcherProvider = smartImageFetcherProvider;
  }

  @Override
  public void injectMembers(GameLessonFragment instance) {
    // These seven calls set fields declared at the CommonLogicFragment level, using the first
    // LevelUtil source.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectLevelUtil(instance, levelUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectScreenUtil(instance, screenUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    CommonLogicFragment_MembersInjector.injectLogouter(instance, logouterProvider.get());
    CommonLogicFragment_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
    // The imageUrlFixer at the GameBaseFragment level takes its value from the first ImageUrlFixer
    // source.
    GameBaseFragment_MembersInjector.injectImageUrlFixer(instance, imageUrlFixerProvider.get());
    // From here on, the local static methods assign GameLessonFragment's own fields. Each get()
    // call here is separate from the ones above, so the two LevelUtil fields and the two
    // ImageUrlFixer fields are filled by separate calls.
    injectLevelUtil(instance, levelUtilProvider2.get());
    injectLessonsService(instance, lessonsServiceProvider.get());
    injectVideoUrlResolver(instance, videoUrlResolverProvider.get());
    injectImageUrlFixer(instance, imageUrlFixerProvider2.get());
    injectAmplitudeTracker(instance, amplitudeTrackerProvider.get());
    injectSmartImageFetcher(instance, smartImageFetcherProvider.get());
  }

  /**
   * Forwards its arguments in the same order to the constructor, so the same ordering rule holds
   * for callers of create.
   */
  public static b_2<GameLessonFragment> create(
      a_2<AppData> appDataProvider,
      a_2<ConnectivityUtil> connectivityUtilProvider,
      a_2<LevelUtil> levelUtilProvider,
      a_2<ScreenUtil> screenUtilProvider,
      a_2<AppRouter> appRouterProvider,
      a_2<Logouter> logouterProvider,
      a_2<SoundPlayer> soundPlayerProvider,
      a_2<ImageUrlFixer> imageUrlFixerProvider,
      a_2<LevelUtil> levelUtilProvider2,
      a_2<LessonsService> lessonsServiceProvider,
      a_2<VideoUrlResolver> videoUrlResolverProvider,
      a_2<ImageUrlFixer> imageUrlFixerProvider2,
      a_2<AmplitudeTracker> amplitudeTrackerProvider,
      a_2<SmartImageFetcher> smartImageFetcherProvider) {
    return new GameLessonFragment_MembersInjector(appDataProvider, connectivityUtilProvider, levelUtilProvider, screenUtilProvider, appRouterProvider, logouterProvider, soundPlayerProvider, imageUrlFixerProvider, levelUtilProvider2, lessonsServiceProvider, videoUrlResolverProvider, imageUrlFixerProvider2, amplitudeTrackerProvider, smartImageFetcherProvider);
  }

  /**
   * Each static method writes one field of the given fragment directly with no checks.
   * injectMembers uses them, and they can also set a single field on their own.
   */
  public static void injectLevelUtil(GameLessonFragment instance, LevelUtil levelUtil) {
    instance.levelUtil = levelUtil;
  }

  public static void injectLessonsService(GameLessonFragment instance, LessonsService lessonsService) {
    instance.lessonsService = lessonsService;
  }

  public static void injectVideoUrlResolver(GameLessonFragment instance,
      VideoUrlResolver videoUrlResolver) {
    instance.videoUrlResolver = videoUrlResolver;
  }

  public static void injectImageUrlFixer(GameLessonFragment instance, ImageUrlFixer imageUrlFixer) {
    instance.imageUrlFixer = imageUrlFixer;
  }

  public static void injectAmplitudeTracker(GameLessonFragment instance,
      AmplitudeTracker amplitudeTracker) {
    instance.amplitudeTracker = amplitudeTracker;
  }

  public static void injectSmartImageFetcher(GameLessonFragment instance,
      SmartImageFetcher smartImageFetcher) {
    instance.smartImageFetcher = smartImageFetcher;
  }
}
