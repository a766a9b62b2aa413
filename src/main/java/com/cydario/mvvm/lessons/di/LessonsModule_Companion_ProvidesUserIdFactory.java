package com.cydario.mvvm.lessons.di;

import com.cydario.statics.AppData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the user id through the companion object's provideUserId. Each get() reads AppData
 * again, so the id is never cached here.
 */
public final class LessonsModule_Companion_ProvidesUserIdFactory implements Factory<Long> {
  private final Provider<AppData> appDataProvider;

  public LessonsModule_Companion_ProvidesUserIdFactory(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  @Override
  public Long get() {
    // The primitive long from providesUserId is boxed to Long to satisfy Factory<Long>.
    return providesUserId(appDataProvider.get());
  }

  public static LessonsModule_Companion_ProvidesUserIdFactory create(
      Provider<AppData> appDataProvider) {
    return new LessonsModule_Companion_ProvidesUserIdFactory(appDataProvider);
  }

  public static long providesUserId(AppData appData) {
    return LessonsModule.Companion.provideUserId(appData);
  }
}
