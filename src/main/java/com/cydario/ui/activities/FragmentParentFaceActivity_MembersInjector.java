/*
 * Dagger-style injector that fills the activity's router and app data fields from two providers.
 * injectMembers asks each provider for a value on every call, so whether instances are shared
 * depends on how each provider is bound. The static setters can also be called directly. They work
 * only because those fields are package-private and this class sits in the same package.
 */
package com.cydario.ui.activities;

import com.cydario.navigation.AppRouter;
import com.cydario.statics.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentParentFaceActivity_MembersInjector implements MembersInjector<FragmentParentFaceActivity> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AppData> appDataProvider;

  public FragmentParentFaceActivity_MembersInjector(Provider<AppRouter> appRouterProvider,
      Provider<AppData> appDataProvider) {
    this.appRouterProvider = appRouterProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<FragmentParentFaceActivity> create(
      Provider<AppRouter> appRouterProvider, Provider<AppData> appDataProvider) {
    return new FragmentParentFaceActivity_MembersInjector(appRouterProvider, appDataProvider);
  }

  /**
   * The router is assigned before the app data. A null instance fails on the first field write.
   */
  @Override
  public void injectMembers(FragmentParentFaceActivity instance) {
    injectAppRouter(instance, appRouterProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  /**
   * Overwrites any value already in the field.
   */
  public static void injectAppRouter(FragmentParentFaceActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectAppData(FragmentParentFaceActivity instance, AppData appData) {
    instance.appData = appData;
  }
}
