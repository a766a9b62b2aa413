/*
 * Produces a LessonsViewModelFactory that holds the view-model provider itself rather than a
 * single view model. That way the factory can ask for a LessonsViewModel later.
 */
package com.cydario.mvvm.lessons.main;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonsViewModelFactory_Factory implements Factory<LessonsViewModelFactory> {
  private final Provider<LessonsViewModel> viewModelProvider;

  public LessonsViewModelFactory_Factory(Provider<LessonsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * The provider is passed through unresolved, and viewModelProvider.get() is never called here.
   */
  @Override
  public LessonsViewModelFactory get() {
    return newInstance(viewModelProvider);
  }

  public static LessonsViewModelFactory_Factory create(
      Provider<LessonsViewModel> viewModelProvider) {
    return new LessonsViewModelFactory_Factory(viewModelProvider);
  }

  public static LessonsViewModelFactory newInstance(Provider<LessonsViewModel> viewModel) {
    return new LessonsViewModelFactory(viewModel);
  }
}
