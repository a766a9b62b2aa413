/*
 * Draws the search screen from top to bottom: a toolbar with a back button and a filters action,
 * an optional filter caption, and the video list. The title and caption come from the state's
 * metadata. In Idle there is no metadata, so the title falls back to the search string, the
 * caption is hidden and a spacer takes the list's place. Refresh, paging and video clicks are
 * passed through to VideoListContent together with listState.
 */
package com.cydario.video.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.TitledToolbar
import com.cydario.utils_ui.compose.limitContentWidth
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Dimens
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.presentation.videolist.VideoListContent
import com.cydario.video.presentation.videolist.VideoListViewModel

@Composable
internal fun VideoSearchScreen(
    state: VideoSearchViewModel.State,
    listState: VideoListViewModel.State,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onFiltersClick: () -> Unit,
    onPullToRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onVideoClick: (VideoDisplayItem) -> Unit
) {
    val metadata = when (state) {
        VideoSearchViewModel.State.Idle -> null
        is VideoSearchViewModel.State.DisplayingFilters -> state.metadata
        is VideoSearchViewModel.State.DisplayingResults -> state.metadata
    }

    Column(modifier = modifier) {
        TitledToolbar(
            title = metadata?.title?.resolveComposable() ?: stringResource(R.string.search),
            navigationIcon = { BackButton(onClick = onBackClick) },
            actions = { with(FiltersToolbarAction(onFiltersClick)) { Content() } },
        )

        // A missing or empty filter text leaves out the whole caption row, including its
        // background.
        val filters = metadata?.filters?.resolveComposable() ?: ""
        if (filters.isNotEmpty()) {
            ThemedText(
                text = filters,
                color = ColorScheme.filterText,
                style = AppTheme.caption,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorScheme.filterBackground)
                    .limitContentWidth()
                    .padding(
                        start = Dimens.horizontalPadding,
                        end = Dimens.horizontalPadding,
                        bottom = Dimens.bottomPadding
                    )
            )
        }

        // The list is shown in both DisplayingResults and DisplayingFilters, so it stays visible
        // while the filter sheet is open.
        if (metadata != null) {
            VideoListContent(
                state = listState,
                onPullToRefresh = onPullToRefresh,
                onLoadMore = onLoadMore,
                onVideoClick = onVideoClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        } else {
            // The spacer takes the weighted slot so the toolbar stays pinned at the top while
            // Idle.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }
}
