/*
 * Passes the injected VideoListViewModel provider, together with that class, to
 * SingleViewModelFactory, which Dagger or javax injection can supply as one object.
 */
package com.cydario.video.presentation.videolist

import com.cydario.utils.SingleViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

internal class CydaRioTvViewModelFactory @Inject constructor(
    provider: Provider<VideoListViewModel>,
) : SingleViewModelFactory<VideoListViewModel>(VideoListViewModel::class, provider)
