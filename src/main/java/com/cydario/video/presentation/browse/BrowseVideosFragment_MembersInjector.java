/*
 * Fills the factory field of BrowseVideosFragment with a BrowseVideosViewModelFactory;
 * injectMembers resolves the factory from the stored provider and hands it to the static
 * injectFactory.
 */
package com.cydario.video.presentation.browse;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link BrowseVideosFragment}.
 */
public final class BrowseVideosFragment_MembersInjector implements MembersInjector<BrowseVideosFragment> {
  /**
   * Read once per injectMembers call, not at construction.
   */
  private final Provider<BrowseVideosViewModelFactory> viewModelFactoryProvider;

  public BrowseVideosFragment_MembersInjector(
      Provider<BrowseVideosViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(BrowseVideosFragment instance) {
    // Each injection resolves a fresh value from the provider, so injecting the same fragment
    // twice replaces the field with whatever the provider returns then.
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<BrowseVideosFragment> create(
      Provider<BrowseVideosViewModelFactory> viewModelFactoryProvider) {
    return new BrowseVideosFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Injects the factory field into the {@link BrowseVideosFragment} instance.
   */
  @InjectedFieldSignature("com.cydario.video.presentation.browse.BrowseVideosFragment.factory")
  public static void injectFactory(BrowseVideosFragment instance,
      BrowseVideosViewModelFactory factory) {
    // The field is assigned directly, so it must stay visible to this package and not be private.
    instance.factory = factory;
  }
}
