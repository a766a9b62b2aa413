package com.cydario.video.presentation.videolist.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item that shows the loading content.
 */
val loadingItemContent: @Composable LazyItemScope.() -> Unit = {
    LoadingContent()
}
