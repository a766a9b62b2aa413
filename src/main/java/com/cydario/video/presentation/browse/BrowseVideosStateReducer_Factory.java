/*
 * Builds BrowseVideosStateReducer instances for Dagger from three mapper providers: filters,
 * authors and videos. The providers are kept as given and read only when get runs, so the mappers
 * are not created until a reducer is requested.
 */
package com.cydario.video.presentation.browse;

import com.cydario.video.presentation.AuthorsDisplayItemsMapper;
import com.cydario.video.presentation.FiltersDisplayItemsMapper;
import com.cydario.video.presentation.VideoDisplayItemsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the reducer; every get produces a new reducer rather than caching one.
 */
public final class BrowseVideosStateReducer_Factory implements Factory<BrowseVideosStateReducer> {
  private final Provider<FiltersDisplayItemsMapper> filtersMapperProvider;

  private final Provider<AuthorsDisplayItemsMapper> authorsMapperProvider;

  private final Provider<VideoDisplayItemsMapper> videosMapperProvider;

  public BrowseVideosStateReducer_Factory(
      Provider<FiltersDisplayItemsMapper> filtersMapperProvider,
      Provider<AuthorsDisplayItemsMapper> authorsMapperProvider,
      Provider<VideoDisplayItemsMapper> videosMapperProvider) {
    this.filtersMapperProvider = filtersMapperProvider;
    this.authorsMapperProvider = authorsMapperProvider;
    this.videosMapperProvider = videosMapperProvider;
  }

  @Override
  public BrowseVideosStateReducer get() {
    // Mappers are resolved in the order filters, authors, videos; the authors mapper comes from
    // its own provider, which can be the shared AuthorsDisplayItemsMapper_Factory.
    return newInstance(filtersMapperProvider.get(), authorsMapperProvider.get(), videosMapperProvider.get());
  }

  public static BrowseVideosStateReducer_Factory create(
      Provider<FiltersDisplayItemsMapper> filtersMapperProvider,
      Provider<AuthorsDisplayItemsMapper> authorsMapperProvider,
      Provider<VideoDisplayItemsMapper> videosMapperProvider) {
    return new BrowseVideosStateReducer_Factory(filtersMapperProvider, authorsMapperProvider, videosMapperProvider);
  }

  /**
   * Parameter order follows the reducer's constructor, so swapping the filters and videos mappers
   * here would give it the wrong mappers.
   */
  public static BrowseVideosStateReducer newInstance(FiltersDisplayItemsMapper filtersMapper,
      AuthorsDisplayItemsMapper authorsMapper, VideoDisplayItemsMapper videosMapper) {
    return new BrowseVideosStateReducer(filtersMapper, authorsMapper, videosMapper);
  }
}
