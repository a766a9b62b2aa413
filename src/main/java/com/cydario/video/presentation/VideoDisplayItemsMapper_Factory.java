/*
 * Creates VideoDisplayItemsMapper instances for Dagger from three providers: a StringResolver, a
 * VideoUrlResolver and a DateFormat. The providers are kept as given, and all three are read on
 * each get.
 */
package com.cydario.video.presentation;

import com.cydario.utils.interfaces.StringResolver;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class VideoDisplayItemsMapper_Factory implements Factory<VideoDisplayItemsMapper> {
  private final Provider<StringResolver> resolverProvider;

  private final Provider<VideoUrlResolver> urlResolverProvider;

  private final Provider<DateFormat> dateFormatProvider;

  public VideoDisplayItemsMapper_Factory(Provider<StringResolver> resolverProvider,
      Provider<VideoUrlResolver> urlResolverProvider, Provider<DateFormat> dateFormatProvider) {
    this.resolverProvider = resolverProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public VideoDisplayItemsMapper get() {
    // Dependencies are resolved in the order string resolver, URL resolver, date format, and a new
    // mapper is returned every time.
    return newInstance(resolverProvider.get(), urlResolverProvider.get(), dateFormatProvider.get());
  }

  public static VideoDisplayItemsMapper_Factory create(Provider<StringResolver> resolverProvider,
      Provider<VideoUrlResolver> urlResolverProvider, Provider<DateFormat> dateFormatProvider) {
    return new VideoDisplayItemsMapper_Factory(resolverProvider, urlResolverProvider, dateFormatProvider);
  }

  /**
   * Argument order must match the mapper's constructor: string resolver, URL resolver, then date
   * format.
   */
  public static VideoDisplayItemsMapper newInstance(StringResolver resolver,
      VideoUrlResolver urlResolver, DateFormat dateFormat) {
    return new VideoDisplayItemsMapper(resolver, urlResolver, dateFormat);
  }
}
