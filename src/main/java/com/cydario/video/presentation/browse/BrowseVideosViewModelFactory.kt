/*
 * Lets the injector build a factory by passing an injected Provider and the BrowseVideosViewModel
 * class to SingleViewModelFactory.
 */
package com.cydario.video.presentation.browse

import com.cydario.utils.SingleViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

internal class BrowseVideosViewModelFactory @Inject constructor(
    provider: Provider<BrowseVideosViewModel>,
) : SingleViewModelFactory<BrowseVideosViewModel>(BrowseVideosViewModel::class, provider)
