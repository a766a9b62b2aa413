/*
 * Wires VideoSearchBottomSheetViewModel into SingleViewModelFactory by passing its class and the
 * injected Provider that supplies instances.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.SingleViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

class VideoSearchBottomSheetViewModelFactory @Inject constructor(
    provider: Provider<VideoSearchBottomSheetViewModel>,
) : SingleViewModelFactory<VideoSearchBottomSheetViewModel>(
    modelClass = VideoSearchBottomSheetViewModel::class,
    viewModelFactory = provider
)
