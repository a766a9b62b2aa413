/*
 * Fills the three injected fields of a LiveBaseActivity: alarmUtil and appData, which come from
 * CommonLogicActivity, and challengeUtil, set by this class's own setter. For the inherited fields
 * it reuses the static setters of CommonLogicActivity_MembersInjector instead of duplicating them,
 * so both injectors write those fields the same way.
 */
package com.cydario.ui.activities;

import com.cydario.statics.AppData;
import com.cydario.utilities.AlarmUtil;
import com.cydario.utilities.ChallengeUtil;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LiveBaseActivity_MembersInjector implements MembersInjector<LiveBaseActivity> {
  private final Provider<AlarmUtil> alarmUtilProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<ChallengeUtil> challengeUtilProvider;

  public LiveBaseActivity_MembersInjector(Provider<AlarmUtil> alarmUtilProvider,
      Provider<AppData> appDataProvider, Provider<ChallengeUtil> challengeUtilProvider) {
    this.alarmUtilProvider = alarmUtilProvider;
    this.appDataProvider = appDataProvider;
    this.challengeUtilProvider = challengeUtilProvider;
  }

  public static MembersInjector<LiveBaseActivity> create(Provider<AlarmUtil> alarmUtilProvider,
      Provider<AppData> appDataProvider, Provider<ChallengeUtil> challengeUtilProvider) {
    return new LiveBaseActivity_MembersInjector(alarmUtilProvider, appDataProvider, challengeUtilProvider);
  }

  /**
   * Assigns whatever value it receives without checks, so a null from the provider would be stored
   * as is.
   */
  @InjectedFieldSignature("com.cydario.ui.activities.LiveBaseActivity.challengeUtil")
  public static void injectChallengeUtil(LiveBaseActivity instance, ChallengeUtil challengeUtil) {
    instance.challengeUtil = challengeUtil;
  }

  @Override
  public void injectMembers(LiveBaseActivity instance) {
    // Superclass fields are set first, then the subclass field; each of the three providers is
    // asked for exactly one value per call.
    CommonLogicActivity_MembersInjector.injectAlarmUtil(instance, alarmUtilProvider.get());
    CommonLogicActivity_MembersInjector.injectAppData(instance, appDataProvider.get());
    injectChallengeUtil(instance, challengeUtilProvider.get());
  }
}
