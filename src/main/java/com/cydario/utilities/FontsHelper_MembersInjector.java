/*
 * Dagger member injector that sets the appData field of a FontsHelper. injectMembers takes one
 * AppData from the stored provider and passes it to the static injectAppData, which assigns the
 * field directly.
 */
package com.cydario.utilities;

import com.cydario.statics.AppData;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FontsHelper_MembersInjector implements MembersInjector<FontsHelper> {
  private final Provider<AppData> appDataProvider;

  public FontsHelper_MembersInjector(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<FontsHelper> create(Provider<AppData> appDataProvider) {
    return new FontsHelper_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(FontsHelper instance) {
    injectAppData(instance, appDataProvider.get());
  }

  @InjectedFieldSignature("com.cydario.utilities.FontsHelper.appData")
  public static void injectAppData(FontsHelper instance, AppData appData) {
    // The field is written directly, so it cannot be private.
    instance.appData = appData;
  }
}
