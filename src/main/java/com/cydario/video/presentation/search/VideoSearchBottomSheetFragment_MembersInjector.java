/*
 * Supplies a VideoSearchBottomSheetFragment with its VideoSearchBottomSheetViewModelFactory by
 * field injection: injectMembers resolves one from the held Provider and injectFactory stores it
 * in the fragment's viewModelFactory field.
 */
package com.cydario.video.presentation.search;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class VideoSearchBottomSheetFragment_MembersInjector implements MembersInjector<VideoSearchBottomSheetFragment> {
  private final Provider<VideoSearchBottomSheetViewModelFactory> viewModelFactory;

  public VideoSearchBottomSheetFragment_MembersInjector(
      Provider<VideoSearchBottomSheetViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Equivalent to the public constructor; create only returns the result typed as MembersInjector.
   */
  public static MembersInjector<VideoSearchBottomSheetFragment> create(
      Provider<VideoSearchBottomSheetViewModelFactory> viewModelFactory) {
    return new VideoSearchBottomSheetFragment_MembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(VideoSearchBottomSheetFragment instance) {
    // Nothing is written to the fragment until this runs, so code reading viewModelFactory
    // beforehand sees whatever value the field held before injection.
    injectFactory(instance, viewModelFactory.get());
  }

  @InjectedFieldSignature("com.cydario.video.presentation.search.VideoSearchBottomSheetFragment.factory")
  public static void injectFactory(VideoSearchBottomSheetFragment instance,
      VideoSearchBottomSheetViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
