/*
 * Fills a StartPuzzlesFragment's AppData, AppRouter and FeatureFlagProvider fields from three held
 * sources. Unlike the game injectors, it routes nothing through a base-class injector: all three
 * values go through this class's own static setters, each a plain field write.
 */
package com.cydario.ui.fragments.puzzles;

import com.cydario.statics.AppData;
import com.cydario.navigation.AppRouter;
import com.cydario.utils.featureflags.FeatureFlagProvider;

import uf.a_2;

import ve.b_2;

public final class StartPuzzlesFragment_MembersInjector implements b_2<StartPuzzlesFragment> {
  private final a_2<AppData> appDataProvider;

  private final a_2<AppRouter> appRouterProvider;

  /**
   * Despite its name, this is the source and not the FeatureFlagProvider itself. injectMembers
   * calls get() on it to obtain the value stored in the fragment's featureFlagProvider field.
   */
  private final a_2<FeatureFlagProvider> featureFlagProvider;

  public StartPuzzlesFragment_MembersInjector(a_2<AppData> appDataProvider,
      a_2<AppRouter> appRouterProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    this.appDataProvider = appDataProvider;
    this.appRouterProvider = appRouterProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  public static b_2<StartPuzzlesFragment> create(
      a_2<AppData> appDataProvider,
      a_2<AppRouter> appRouterProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    return new StartPuzzlesFragment_MembersInjector(appDataProvider, appRouterProvider, featureFlagProvider);
  }

  @Override
  public void injectMembers(StartPuzzlesFragment instance) {
    // Each source is asked once per call, in declaration order, and the value is stored without a
    // null check.
    injectAppData(instance, appDataProvider.get());
    injectAppRouter(instance, appRouterProvider.get());
    injectFeatureFlagProvider(instance, featureFlagProvider.get());
  }

  public static void injectAppData(StartPuzzlesFragment instance, AppData appData) {
    instance.appData = appData;
  }

  public static void injectAppRouter(StartPuzzlesFragment instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectFeatureFlagProvider(StartPuzzlesFragment instance,
      FeatureFlagProvider featureFlagProvider) {
    instance.featureFlagProvider = featureFlagProvider;
  }
}
