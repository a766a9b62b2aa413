/*
 * Fills a GameBaseFragment's dependencies by taking one value from each of six held sources and
 * writing it into the fragment. Five of the values go through the shared CommonLogicFragment
 * injector's static setters. Only the UrlFixer is set by this class's own static method, which the
 * puzzles injector also calls. The sources are fixed at construction, and each injectMembers call
 * asks every source for a value once, in a fixed order, base-class fields first.
 */
package com.cydario.ui.fragments.game;

import com.cydario.statics.AppData;
import com.cydario.navigation.AppRouter;
import com.cydario.ui.fragments.CommonLogicFragment_MembersInjector;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.interfaces.Logouter;
import com.cydario.utils.interfaces.SoundPlayer;
import com.cydario.utils.interfaces.UrlFixer;

import uf.a_2;

import ve.b_2;

public final class GameBaseFragment_MembersInjector implements b_2<GameBaseFragment> {
  /**
   * No source is read until injectMembers runs, so building this object pulls no values.
   */
  private final a_2<AppData> appDataProvider;

  private final a_2<ConnectivityUtil> connectivityUtilProvider;

  private final a_2<AppRouter> appRouterProvider;

  private final a_2<Logouter> logouterProvider;

  private final a_2<SoundPlayer> soundPlayerProvider;

  private final a_2<UrlFixer> urlFixerProvider;

  public GameBaseFragment_MembersInjector(a_2<AppData> appDataProvider,
      a_2<ConnectivityUtil> connectivityUtilProvider,
      a_2<AppRouter> appRouterProvider, a_2<Logouter> logouterProvider,
      a_2<SoundPlayer> soundPlayerProvider,
      a_2<UrlFixer> urlFixerProvider) {
    this.appDataProvider = appDataProvider;
    this.connectivityUtilProvider = connectivityUtilProvider;
    this.appRouterProvider = appRouterProvider;
    this.logouterProvider = logouterProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.urlFixerProvider = urlFixerProvider;
  }

  public static b_2<GameBaseFragment> create(
      a_2<AppData> appDataProvider,
      a_2<ConnectivityUtil> connectivityUtilProvider,
      a_2<AppRouter> appRouterProvider, a_2<Logouter> logouterProvider,
      a_2<SoundPlayer> soundPlayerProvider,
      a_2<UrlFixer> urlFixerProvider) {
    // Passes the six sources on in constructor order; each has a different type, so a swapped
    // argument would not compile.
    return new GameBaseFragment_MembersInjector(appDataProvider, connectivityUtilProvider, appRouterProvider, logouterProvider, soundPlayerProvider, urlFixerProvider);
  }

  @Override
  public void injectMembers(GameBaseFragment instance) {
    CommonLogicFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    CommonLogicFragment_MembersInjector.injectConnectivityUtil(instance, connectivityUtilProvider.get());
    CommonLogicFragment_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    CommonLogicFragment_MembersInjector.injectLogouter(instance, logouterProvider.get());
    CommonLogicFragment_MembersInjector.injectSoundPlayer(instance, soundPlayerProvider.get());
    // Runs last, after every common-logic field has been set.
    injectUrlFixer(instance, urlFixerProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so whatever the caller passes is stored as is.
   */
  public static void injectUrlFixer(GameBaseFragment instance, UrlFixer urlFixer) {
    instance.urlFixer = urlFixer;
  }
}
