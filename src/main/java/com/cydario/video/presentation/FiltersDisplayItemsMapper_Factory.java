/*
 * Creates FiltersDisplayItemsMapper instances for Dagger, each given a StringResolver taken from
 * the stored provider at the time get is called.
 */
package com.cydario.video.presentation;

import com.cydario.utils.interfaces.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersDisplayItemsMapper_Factory implements Factory<FiltersDisplayItemsMapper> {
  private final Provider<StringResolver> resolverProvider;

  public FiltersDisplayItemsMapper_Factory(Provider<StringResolver> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public FiltersDisplayItemsMapper get() {
    // The resolver is fetched per call, so separate mappers share a resolver only if its provider
    // returns the same one.
    return newInstance(resolverProvider.get());
  }

  public static FiltersDisplayItemsMapper_Factory create(Provider<StringResolver> resolverProvider) {
    return new FiltersDisplayItemsMapper_Factory(resolverProvider);
  }

  /**
   * Lets a caller build the mapper directly from a resolver it already holds.
   */
  public static FiltersDisplayItemsMapper newInstance(StringResolver resolver) {
    return new FiltersDisplayItemsMapper(resolver);
  }
}
