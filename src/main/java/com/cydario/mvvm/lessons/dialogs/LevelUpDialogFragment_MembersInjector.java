/*
 * Sets the injectable fields of a LevelUpDialogFragment. The AppData field it inherits goes
 * through the base dialog fragment's injector, and then its own levelUtil is assigned by the
 * static injectLevelUtil. Both providers are kept from construction and read on each injectMembers
 * call.
 */
package com.cydario.mvvm.lessons.dialogs;

import com.cydario.statics.AppData;
import com.cydario.ui.fragments.dialogs.BaseDialogFragment_MembersInjector;
import com.cydario.utilities.LevelUtil;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LevelUpDialogFragment_MembersInjector implements MembersInjector<LevelUpDialogFragment> {
  private final Provider<AppData> appDataProvider;

  private final Provider<LevelUtil> levelUtilProvider;

  public LevelUpDialogFragment_MembersInjector(Provider<AppData> appDataProvider,
      Provider<LevelUtil> levelUtilProvider) {
    this.appDataProvider = appDataProvider;
    this.levelUtilProvider = levelUtilProvider;
  }

  public static MembersInjector<LevelUpDialogFragment> create(Provider<AppData> appDataProvider,
      Provider<LevelUtil> levelUtilProvider) {
    return new LevelUpDialogFragment_MembersInjector(appDataProvider, levelUtilProvider);
  }

  @Override
  public void injectMembers(LevelUpDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    injectLevelUtil(instance, levelUtilProvider.get());
  }

  /**
   * Assigns the field directly, so levelUtil on the fragment must not be private. It can also be
   * called on its own to replace just that field.
   */
  @InjectedFieldSignature("com.cydario.mvvm.lessons.dialogs.LevelUpDialogFragment.levelUtil")
  public static void injectLevelUtil(LevelUpDialogFragment instance, LevelUtil levelUtil) {
    instance.levelUtil = levelUtil;
  }
}
