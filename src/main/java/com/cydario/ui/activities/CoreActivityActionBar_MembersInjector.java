/*
 * Supplies a CoreActivityActionBar with its alarm utility and app data. Each call to injectMembers
 * pulls a value from each of the two providers held since construction and hands them to the
 * CommonLogicActivity injector's static setters, so these fields are set through the parent type's
 * injection code.
 */
package com.cydario.ui.activities;

import com.cydario.statics.AppData;
import com.cydario.utilities.AlarmUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreActivityActionBar_MembersInjector implements MembersInjector<CoreActivityActionBar> {
  private final Provider<AlarmUtil> alarmUtilProvider;

  private final Provider<AppData> appDataProvider;

  public CoreActivityActionBar_MembersInjector(Provider<AlarmUtil> alarmUtilProvider,
      Provider<AppData> appDataProvider) {
    this.alarmUtilProvider = alarmUtilProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<CoreActivityActionBar> create(Provider<AlarmUtil> alarmUtilProvider,
      Provider<AppData> appDataProvider) {
    return new CoreActivityActionBar_MembersInjector(alarmUtilProvider, appDataProvider);}

  @Override
  public void injectMembers(CoreActivityActionBar instance) {
    // Each provider is queried on every injection, so whether activities share an instance depends
    // on how those providers were bound.
    CommonLogicActivity_MembersInjector.injectAlarmUtil(instance, alarmUtilProvider.get());CommonLogicActivity_MembersInjector.injectAppData(instance, appDataProvider.get());}

}
