/*
 * Constructs a LessonsViewModel from a repository typed as the LessonsMvvm.Repository interface,
 * the app data, a lessons store and a server-error extractor. Because the dependency is the
 * interface, whatever binding supplies that interface decides which repository implementation the
 * view model receives.
 */
package com.cydario.mvvm.lessons.main;

import com.cydario.api.internal.ServerErrorExtractor;
import com.cydario.internal.preferences.LessonsStore;
import com.cydario.statics.AppData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonsViewModel_Factory implements Factory<LessonsViewModel> {
  private final Provider<LessonsMvvm.Repository> repositoryProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<LessonsStore> lessonsStoreProvider;

  private final Provider<ServerErrorExtractor> serverErrorExtractorProvider;

  public LessonsViewModel_Factory(Provider<LessonsMvvm.Repository> repositoryProvider,
      Provider<AppData> appDataProvider, Provider<LessonsStore> lessonsStoreProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appDataProvider = appDataProvider;
    this.lessonsStoreProvider = lessonsStoreProvider;
    this.serverErrorExtractorProvider = serverErrorExtractorProvider;
  }

  /**
   * Every call builds a new view model and asks each of the four providers once, in constructor
   * order. A failure in any provider stops construction before the view model exists.
   */
  @Override
  public LessonsViewModel get() {
    return newInstance(repositoryProvider.get(), appDataProvider.get(), lessonsStoreProvider.get(), serverErrorExtractorProvider.get());
  }

  public static LessonsViewModel_Factory create(Provider<LessonsMvvm.Repository> repositoryProvider,
      Provider<AppData> appDataProvider, Provider<LessonsStore> lessonsStoreProvider,
      Provider<ServerErrorExtractor> serverErrorExtractorProvider) {
    return new LessonsViewModel_Factory(repositoryProvider, appDataProvider, lessonsStoreProvider, serverErrorExtractorProvider);
  }

  /**
   * The parameter order here is the constructor's order, and get() and create() pass their values
   * in that same order.
   */
  public static LessonsViewModel newInstance(LessonsMvvm.Repository repository, AppData appData,
      LessonsStore lessonsStore, ServerErrorExtractor serverErrorExtractor) {
    return new LessonsViewModel(repository, appData, lessonsStore, serverErrorExtractor);
  }
}
