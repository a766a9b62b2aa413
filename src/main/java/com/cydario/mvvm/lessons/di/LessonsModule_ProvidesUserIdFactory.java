package com.cydario.mvvm.lessons.di;

import com.cydario.statics.AppData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls LessonsModule.provideUserId directly rather than the companion object. Each get() reads
 * AppData afresh and boxes the long result.
 */
public final class LessonsModule_ProvidesUserIdFactory implements Factory<Long> {
  private final Provider<AppData> appDataProvider;

  public LessonsModule_ProvidesUserIdFactory(Provider<AppData> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  @Override
  public Long get() {
    return providesUserId(appDataProvider.get());
  }

  public static LessonsModule_ProvidesUserIdFactory create(Provider<AppData> appDataProvider) {
    return new LessonsModule_ProvidesUserIdFactory(appDataProvider);
  }

  public static long providesUserId(AppData appData) {
    return LessonsModule.provideUserId(appData);
  }
}
