/*
 * Renders the video list screen from the view model state, switching between a loading spinner, a
 * network error and the list itself.
 */
package com.cydario.video.presentation.videolist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.presentation.videolist.VideoListViewModel.State.Error
import com.cydario.video.presentation.videolist.VideoListViewModel.State.Idle
import com.cydario.video.presentation.videolist.VideoListViewModel.State.Loaded
import com.cydario.video.presentation.videolist.VideoListViewModel.State.Loading
import com.cydario.video.presentation.videolist.VideoListViewModel.State.LoadingMore
import com.cydario.video.presentation.videolist.VideoListViewModel.State.Refreshing
import com.cydario.video.presentation.videolist.composables.VideoList

@Composable
internal fun VideoListContent(
    state: VideoListViewModel.State,
    onPullToRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onVideoClick: (VideoDisplayItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The box fills the available space so the spinner can be centered within it.
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Idle and Loading both show a centered spinner; the error's retry click reuses
        // onPullToRefresh; Loaded, Refreshing and LoadingMore all pass the state to VideoList with
        // the refresh, load-more and click callbacks.
        when (state) {
            is Idle, is Loading -> LoadingAnimation(modifier = Modifier.align(Alignment.Center))
            is Error -> NetworkError(modifier = Modifier.fillMaxSize(), onClick = onPullToRefresh)
            is Loaded,
            is Refreshing,
            is LoadingMore,
            -> VideoList(state, onPullToRefresh, onLoadMore, onVideoClick)
        }
    }
}
