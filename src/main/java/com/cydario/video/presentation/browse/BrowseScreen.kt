/*
 * Shows the browse screen for the view model's current state. Loaded and Refreshing show the
 * content, Error shows a network error, and any other state shows a centered loading animation.
 * The data check runs before the error check, so a refresh keeps the existing content on screen.
 */
package com.cydario.video.presentation.browse

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.VideoDisplayItem

@Composable
internal fun BrowseScreen(
    state: BrowseVideosViewModel.State,
    onCategoryClick: (CategoryDisplayItem) -> Unit,
    onAuthorClick: (AuthorDisplayItem) -> Unit,
    onVideoClick: (VideoDisplayItem) -> Unit,
    onPullToRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Only Loaded and Refreshing carry data, so both lead to the same content branch and every
        // other state yields null.
        val data = when (state) {
            is BrowseVideosViewModel.State.Loaded -> state.data
            is BrowseVideosViewModel.State.Refreshing -> state.data
            else -> null
        }

        when {
            data != null -> {
                // Only Refreshing turns the indicator on, so a Loaded state shows the content with
                // no spinner.
                val refreshing = state is BrowseVideosViewModel.State.Refreshing
                BrowseScreenContent(
                    data = data,
                    isRefreshing = refreshing,
                    onCategoryClick = onCategoryClick,
                    onAuthorClick = onAuthorClick,
                    onVideoClick = onVideoClick,
                    onPullToRefresh = onPullToRefresh,
                )
            }

            // Reached only when there is no data. Tapping the error reuses the refresh callback to
            // retry.
            state is BrowseVideosViewModel.State.Error -> {
                NetworkError(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = AppTheme.paddingHorizontal),
                    onClick = onPullToRefresh,
                )
            }

            else -> {
                // Align works here because this runs inside the enclosing Box scope.
                LoadingAnimation(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
