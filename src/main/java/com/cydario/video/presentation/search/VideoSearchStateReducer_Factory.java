/*
 * Builds VideoSearchStateReducer instances: get() resolves a StringResolver from its provider and
 * newInstance passes it to the reducer's constructor.
 */
package com.cydario.video.presentation.search;

import com.cydario.utils.interfaces.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSearchStateReducer_Factory implements Factory<VideoSearchStateReducer> {
  private final Provider<StringResolver> resolverProvider;

  public VideoSearchStateReducer_Factory(Provider<StringResolver> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public VideoSearchStateReducer get() {
    return newInstance(resolverProvider.get());
  }

  public static VideoSearchStateReducer_Factory create(Provider<StringResolver> resolverProvider) {
    return new VideoSearchStateReducer_Factory(resolverProvider);
  }

  /**
   * Callers that already hold a StringResolver can use this directly and skip the Provider; get()
   * takes the same path.
   */
  public static VideoSearchStateReducer newInstance(StringResolver resolver) {
    return new VideoSearchStateReducer(resolver);
  }
}
