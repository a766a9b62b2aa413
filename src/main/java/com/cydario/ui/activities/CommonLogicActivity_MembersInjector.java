/*
 * Sets the alarmUtil and appData fields of a CommonLogicActivity from two providers supplied at
 * construction. injectMembers asks each provider for one value per call and hands it to the static
 * setters. Subclass injectors call those setters directly, so inherited fields are filled the same
 * way.
 */
package com.cydario.ui.activities;

import com.cydario.statics.AppData;
import com.cydario.utilities.AlarmUtil;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CommonLogicActivity_MembersInjector implements MembersInjector<CommonLogicActivity> {
  private final Provider<AlarmUtil> alarmUtilProvider;

  private final Provider<AppData> appDataProvider;

  public CommonLogicActivity_MembersInjector(Provider<AlarmUtil> alarmUtilProvider,
      Provider<AppData> appDataProvider) {
    this.alarmUtilProvider = alarmUtilProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<CommonLogicActivity> create(Provider<AlarmUtil> alarmUtilProvider,
      Provider<AppData> appDataProvider) {
    return new CommonLogicActivity_MembersInjector(alarmUtilProvider, appDataProvider);
  }

  /**
   * The setter assigns the field directly, so that field must be visible from this package.
   */
  @InjectedFieldSignature("com.cydario.ui.activities.CommonLogicActivity.alarmUtil")
  public static void injectAlarmUtil(CommonLogicActivity instance, AlarmUtil alarmUtil) {
    instance.alarmUtil = alarmUtil;
  }

  @InjectedFieldSignature("com.cydario.ui.activities.CommonLogicActivity.appData")
  public static void injectAppData(CommonLogicActivity instance, AppData appData) {
    instance.appData = appData;
  }

  @Override
  public void injectMembers(CommonLogicActivity instance) {
    // Providers are queried on every call rather than cached here; alarmUtil is set before
    // appData.
    injectAlarmUtil(instance, alarmUtilProvider.get());
    injectAppData(instance, appDataProvider.get());
  }
}
