package com.cydario.video.presentation.details

import com.cydario.utils.SingleViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * API for creating the [VideoDetailsViewModel] instance.
 */
internal class VideoDetailsViewModelFactory @Inject constructor(
    provider: Provider<VideoDetailsViewModel>,
) : SingleViewModelFactory<VideoDetailsViewModel>(VideoDetailsViewModel::class, provider)
