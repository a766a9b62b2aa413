/*
 * Builds VideoSearchBottomSheetStateReducer instances from two mappers, one for filters and one
 * for authors. Both are held as Providers set in the constructor; get() resolves each once per
 * call and passes them to newInstance, which calls the reducer's constructor in
 * filters-then-authors order.
 */
package com.cydario.video.presentation.search;

import com.cydario.video.presentation.AuthorsDisplayItemsMapper;
import com.cydario.video.presentation.FiltersDisplayItemsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSearchBottomSheetStateReducer_Factory implements Factory<VideoSearchBottomSheetStateReducer> {
  private final Provider<FiltersDisplayItemsMapper> filtersMapperProvider;

  private final Provider<AuthorsDisplayItemsMapper> authorsMapperProvider;

  public VideoSearchBottomSheetStateReducer_Factory(
      Provider<FiltersDisplayItemsMapper> filtersMapperProvider,
      Provider<AuthorsDisplayItemsMapper> authorsMapperProvider) {
    this.filtersMapperProvider = filtersMapperProvider;
    this.authorsMapperProvider = authorsMapperProvider;
  }

  @Override
  public VideoSearchBottomSheetStateReducer get() {
    // Providers are read in field order, filters first; each get() on this factory asks both
    // providers again rather than reusing earlier results.
    return newInstance(filtersMapperProvider.get(), authorsMapperProvider.get());
  }

  public static VideoSearchBottomSheetStateReducer_Factory create(
      Provider<FiltersDisplayItemsMapper> filtersMapperProvider,
      Provider<AuthorsDisplayItemsMapper> authorsMapperProvider) {
    return new VideoSearchBottomSheetStateReducer_Factory(filtersMapperProvider, authorsMapperProvider);
  }

  public static VideoSearchBottomSheetStateReducer newInstance(
      FiltersDisplayItemsMapper filtersMapper, AuthorsDisplayItemsMapper authorsMapper) {
    return new VideoSearchBottomSheetStateReducer(filtersMapper, authorsMapper);
  }
}
