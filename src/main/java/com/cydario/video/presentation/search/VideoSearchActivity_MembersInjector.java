/*
 * Supplies a VideoSearchActivity with its view-model factory by field injection: injectMembers
 * resolves one VideoSearchViewModelFactory from the held Provider and passes it to injectFactory,
 * which writes the activity's viewModelFactory field.
 */
package com.cydario.video.presentation.search;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class VideoSearchActivity_MembersInjector implements MembersInjector<VideoSearchActivity> {
  private final Provider<VideoSearchViewModelFactory> viewModelFactory;

  public VideoSearchActivity_MembersInjector(
      Provider<VideoSearchViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<VideoSearchActivity> create(
      Provider<VideoSearchViewModelFactory> viewModelFactory) {
    return new VideoSearchActivity_MembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(VideoSearchActivity instance) {
    injectFactory(instance, viewModelFactory.get());
  }

  @InjectedFieldSignature("com.cydario.video.presentation.search.VideoSearchActivity.factory")
  public static void injectFactory(VideoSearchActivity instance,
      VideoSearchViewModelFactory factory) {
    // This is a direct field write from another class, so the activity's viewModelFactory must
    // stay visible within the package; making it private would break this line.
    instance.viewModelFactory = factory;
  }
}
