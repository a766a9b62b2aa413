/*
 * Wires VideoSearchViewModel into SingleViewModelFactory with its class and the injected Provider
 * that supplies instances.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.SingleViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

internal class VideoSearchViewModelFactory @Inject constructor(
    provider: Provider<VideoSearchViewModel>
) : SingleViewModelFactory<VideoSearchViewModel>(
    VideoSearchViewModel::class,
    provider
)
