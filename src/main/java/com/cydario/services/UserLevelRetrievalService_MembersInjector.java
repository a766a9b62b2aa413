/*
 * Dagger members injector that sets the appData, databaseUtil and levelService fields of a
 * UserLevelRetrievalService that already exists. The three Providers are held from construction.
 * injectMembers asks each one for a value and passes it to a static setter that writes the field
 * directly. The static setters also let a caller assign a single field with a value it already
 * has, without going through any provider.
 */
package com.cydario.services;

import com.cydario.api.v1.LevelsService;
import com.cydario.statics.AppData;
import com.cydario.utilities.DatabaseUtil;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UserLevelRetrievalService_MembersInjector implements MembersInjector<UserLevelRetrievalService> {
  private final Provider<AppData> appDataProvider;

  private final Provider<DatabaseUtil> databaseUtilProvider;

  private final Provider<LevelsService> levelServiceProvider;

  public UserLevelRetrievalService_MembersInjector(Provider<AppData> appDataProvider,
      Provider<DatabaseUtil> databaseUtilProvider, Provider<LevelsService> levelServiceProvider) {
    this.appDataProvider = appDataProvider;
    this.databaseUtilProvider = databaseUtilProvider;
    this.levelServiceProvider = levelServiceProvider;
  }

  public static MembersInjector<UserLevelRetrievalService> create(Provider<AppData> appDataProvider,
      Provider<DatabaseUtil> databaseUtilProvider, Provider<LevelsService> levelServiceProvider) {
    return new UserLevelRetrievalService_MembersInjector(appDataProvider, databaseUtilProvider, levelServiceProvider);
  }

  @Override
  public void injectMembers(UserLevelRetrievalService instance) {
    // Fields are set in the order appData, databaseUtil, levelService, and the providers are asked
    // again on every call, so injecting the same instance twice replaces all three references.
    injectAppData(instance, appDataProvider.get());
    injectDatabaseUtil(instance, databaseUtilProvider.get());
    injectLevelService(instance, levelServiceProvider.get());
  }

  @InjectedFieldSignature("com.cydario.services.UserLevelRetrievalService.appData")
  public static void injectAppData(UserLevelRetrievalService instance, AppData appData) {
    instance.appData = appData;
  }

  @InjectedFieldSignature("com.cydario.services.UserLevelRetrievalService.databaseUtil")
  public static void injectDatabaseUtil(UserLevelRetrievalService instance,
      DatabaseUtil databaseUtil) {
    instance.databaseUtil = databaseUtil;
  }

  @InjectedFieldSignature("com.cydario.services.UserLevelRetrievalService.levelService")
  public static void injectLevelService(UserLevelRetrievalService instance,
      LevelsService levelService) {
    instance.levelService = levelService;
  }
}
