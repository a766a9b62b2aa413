/*
 * Supplies a VideoDetailsActivity with its view-model factory by field injection: injectMembers
 * pulls one VideoDetailsViewModelFactory from the held Provider and hands it to injectFactory,
 * which writes the activity's viewModelFactory field.
 */
package com.cydario.video.presentation.details;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class VideoDetailsActivity_MembersInjector implements MembersInjector<VideoDetailsActivity> {
  private final Provider<VideoDetailsViewModelFactory> viewModelFactory;

  public VideoDetailsActivity_MembersInjector(
      Provider<VideoDetailsViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<VideoDetailsActivity> create(
      Provider<VideoDetailsViewModelFactory> viewModelFactory) {
    return new VideoDetailsActivity_MembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(VideoDetailsActivity instance) {
    // The provider is asked once per injectMembers call, so injecting the same activity twice
    // replaces the field with whatever the second get() returns.
    injectFactory(instance, viewModelFactory.get());
  }

  @InjectedFieldSignature("com.cydario.video.presentation.details.VideoDetailsActivity.factory")
  public static void injectFactory(VideoDetailsActivity instance,
      VideoDetailsViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
