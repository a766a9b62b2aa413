package com.cydario.video.model

import com.cydario.utils.LoadState
import com.cydario.video.presentation.toCategoryDisplayItem
import kotlinx.coroutines.flow.first

/**
 * Suspends until filters emit Loaded. Throws if the value is null or no category has the code
 * "cydario-tv".
 */
internal suspend fun getCydaRioTvCategoryCoroutine(cachingVideoService: CachingVideoService) =
    cachingVideoService.filters
        .first { it is LoadState.Loaded }
        .value!!
        .categories
        .first { it.code == "cydario-tv" }
        .toCategoryDisplayItem()
