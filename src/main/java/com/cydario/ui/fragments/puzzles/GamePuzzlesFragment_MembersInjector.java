/*
 * Fills a GamePuzzlesFragment's dependencies from eleven held sources, in three layers. The first
 * five values go through the CommonLogicFragment injector and the UrlFixer through the
 * GameBaseFragment injector. The last five go through this class's own static setters, which write
 * the fragment's fields directly. Two sources carry an AppRouter: one for the common-logic layer
 * and one for the field this fragment reaches as appRouter. The constructor and create take the
 * sources in the same eleven-slot order, and nothing is read from them until injectMembers.
 */
package com.cydario.ui.fragments.puzzles;

import com.cydario.statics.AppData;
import com.cydario.analytics.tracking.AmplitudeTracker;
import com.cydario.api.v1.users.lessons.LessonsService;
import com.cydario.navigation.AppRouter;
import com.cydario.rateus.RateUsManager;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.ui.fragments.game.GameBaseFragment_MembersInjector;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.interfaces.Logouter;
import com.cydario.utils.interfaces.SoundPlayer;
import com.cydario.utils.interfaces.UrlFixer;
import com.cydario.utils.navigation.UpgradeRouter;

import uf.a_2;

import ve.b_2;

public final class GamePuzzlesFragment_MembersInjector implements b_2<GamePuzzlesFragment> {
  private final a_2<AppData> appDataProvider;

  private final a_2<ConnectivityUtil> connectivityUtilProvider;

  private final a_2<AppRouter> appRouterProvider;

  private final a_2<Logouter> logouterProvider;

  private final a_2<SoundPlayer> soundPlayerProvider;

  private final a_2<UrlFixer> urlFixerProvider;

  private final a_2<LessonsService> lessonsServiceProvider;

  /**
   * A second AppRouter source, separate from appRouterProvider. The two may supply different
   * objects, and only this one feeds this class's injectAppRouter.
   */
  private final a_2<AppRouter> appRouterProvider2;

  private final a_2<RateUsManager> rateUsManagerProvider;

  private final a_2<AmplitudeTracker> amplitudeTrackerProvider;

  private final a_2<UpgradeRouter> upgradeRouterProvider;

  public GamePuzzlesFragment_MembersInjector(a_2<AppData> appDataProvider,
      a_2<ConnectivityUtil> connectivityUtilProvider,
      a_2<AppRouter> appRouterProvider, a_2<Logouter> logouterProvider,
      a_2<SoundPlayer> soundPlayerProvider,
      a_2<UrlFixer> urlFixerProvider,
      a_2<LessonsService> lessonsServiceProvider,
      a_2<AppRouter> appRouterProvider2,
      a_2<RateUsManager> rateUsManagerProvider,
      a_2<AmplitudeTracker> amplitudeTrackerProvider,
      a_2<UpgradeRouter> upgradeRouterProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.appRouterProvider = appRouterProvider;
    this.logouterProvider = logouterProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.urlFixerProvider = urlFixerProvider;
    this.lessonsServiceProvider = lessonsServiceProvider;
    this.appRouterProvider2 = appRouterProvider2;
    this.rateUsManagerProvider = rateUsManagerProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.upgradeRouterProvider = upgradeRouterProvider;
  }

  public static b_2<GamePuzzlesFragment> create(
      a_2<AppData> appDataProvider,
      a_2<ConnectivityUtil> connectivityUtilProvider,
      a_2<AppRouter> appRouterProvider, a_2<Logouter> logouterProvider,
      a_2<SoundPlayer> soundPlayerProvider,
      a_2<UrlFixer> urlFixerProvider,
      a_2<LessonsService> lessonsServiceProvider,
      a_2<AppRouter> appRouterProvider2,
      a_2<RateUsManager> rateUsManagerProvider,
      a_2<AmplitudeTracker> amplitudeTrackerProvider,
      a_2<UpgradeRouter> upgradeRouterProvider) {
    // Argument order must match the constructor exactly. The two AppRouter sources share a type,
    // so swapping them would still compile but would send each value to the other field.
    return new GamePuzzlesFragment_MembersInjector(appDataProvider, connectivityUtilProvider, appRouterProvider, logouterProvider, soundPlayerProvider, urlFixerProvider, lessonsServiceProvider, appRouterProvider2, rateUsManagerProvider, amplitudeTrackerProvider, upgradeRouterProvider);
  }

  @Override
  public void injectMembers(GamePuzzlesFragment instance) {
    // Base-class fields are filled before subclass ones, and each source's get() is called exactly
    // once per injectMembers call.
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    CommonLogicFragment_MembersInjector.injectLogouter(instance, logouterProvider.get());
    CommonLogicFragment_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
    // Reuses the GameBaseFragment setter, which accepts this fragment as a GameBaseFragment.
    GameBaseFragment_MembersInjector.injectUrlFixer(instance, urlFixerProvider.get());
    injectLessonsService(instance, lessonsServiceProvider.get());
    // Runs after the common-logic AppRouter assignment above, so if both calls reach the same
    // field, the value from appRouterProvider2 is the one left.
    injectAppRouter(instance, appRouterProvider2.get());
    injectRateUsManager(instance, rateUsManagerProvider.get());
    injectAmplitudeTracker(instance, amplitudeTrackerProvider.get());
    injectUpgradeRouter(instance, upgradeRouterProvider.get());
  }

  /**
   * Like the other setters in this class, it stores the value straight into the field with no
   * check, so a null passes through unchanged.
   */
  public static void injectLessonsService(GamePuzzlesFragment instance,
      LessonsService lessonsService) {
    instance.lessonsService = lessonsService;
  }

  /**
   * Takes a GamePuzzlesFragment, not the base type, so it writes the appRouter field as resolved
   * from this class. That may be a different field from the one the common-logic setter fills.
   */
  public static void injectAppRouter(GamePuzzlesFragment instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectRateUsManager(GamePuzzlesFragment instance,
      RateUsManager rateUsManager) {
    instance.rateUsManager = rateUsManager;
  }

  public static void injectAmplitudeTracker(GamePuzzlesFragment instance,
      AmplitudeTracker amplitudeTracker) {
    instance.amplitudeTracker = amplitudeTracker;
  }

  public static void injectUpgradeRouter(GamePuzzlesFragment instance,
      UpgradeRouter upgradeRouter) {
    instance.upgradeRouter = upgradeRouter;
  }
}
