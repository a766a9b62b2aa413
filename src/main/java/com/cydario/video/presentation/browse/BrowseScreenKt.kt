/*
 * Lays out the browse screen as one vertical list inside a pull-to-refresh container: a categories
 * row, then a popular authors row shown only when there are authors, then one row for each video
 * list. Every row goes through the same generic section, which puts an uppercase title over a
 * horizontally scrolling row. Navigation-bar insets are folded into content padding, so content
 * can draw behind the bar while its ends stay reachable. Click callbacks come in from the caller
 * and receive the tapped item.
 */
package com.cydario.video.presentation.browse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.sectionSpacing
import com.cydario.utils_ui.compose.theme.titleSpacing
import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.model.VideoListDisplayItem
import com.cydario.video.presentation.browse.composables.AuthorCard
import com.cydario.video.presentation.browse.composables.CategoryCard
import com.cydario.video.presentation.videolist.composables.VideoListItem
import com.cydario.video.presentation.browse.composables.UppercaseText

/**
 * This is the same value as the gap between sections, reused as the list's top padding and as the
 * base horizontal inset of every row.
 */
private val sectionPadding = sectionSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BrowseScreenContent(
    data: BrowseVideosViewModel.Data,
    isRefreshing: Boolean,
    onCategoryClick: (CategoryDisplayItem) -> Unit,
    onAuthorClick: (AuthorDisplayItem) -> Unit,
    onVideoClick: (VideoDisplayItem) -> Unit,
    onPullToRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Start and end insets depend on layout direction: in a right-to-left layout, the start
    // padding comes from the right-hand inset.
    val layoutDirection = LocalLayoutDirection.current
    // System bar insets are added to the list paddings instead of padding the whole screen
    val insets = WindowInsets.navigationBars.asPaddingValues()
    val startPadding = insets.calculateStartPadding(layoutDirection)
    val endPadding = insets.calculateEndPadding(layoutDirection)
    // The bottom inset is added to the list's bottom content padding, not to its modifier. The
    // last row can then scroll clear of the bar while earlier rows still pass behind it. For
    // example, an 8.dp itemSpacing and a 48.dp bar leave 56.dp below the last row.
    val bottomPadding = insets.calculateBottomPadding()
    PullToRefreshBox(
        isRefreshing,
        onPullToRefresh,
        modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                top = sectionPadding,
                bottom = itemSpacing + bottomPadding
            ),
            verticalArrangement = Arrangement.spacedBy(sectionSpacing),
        ) {
            // The categories row is emitted even when it has no items. Its cards are keyed by id
            // so that they keep their state when the data changes, which means ids must be unique
            // within the row.
            item {
                BrowseSection(
                    title = stringResource(R.string.categories),
                    items = data.categories,
                    startPadding = startPadding,
                    endPadding = endPadding,
                    key = { it.id },
                ) { item ->
                    CategoryCard(
                        item = item,
                        onClick = { onCategoryClick(item) },
                    )
                }
            }
            // When there are no authors, the whole section is skipped, so no title appears without
            // cards. These cards have no key and are tracked by position.
            if (data.authors.isNotEmpty()) {
                item {
                    BrowseSection(
                        title = stringResource(R.string.popular_authors),
                        items = data.authors,
                        startPadding = startPadding,
                        endPadding = endPadding,
                    ) { item ->
                        AuthorCard(
                            item = item,
                            onClick = { onAuthorClick(item) },
                        )
                    }
                }
            }
            // Each video list becomes its own item of the outer list and follows the two fixed
            // rows.
            preloadedFeedItems(
                itemsData = data.videoLists,
                startPadding = startPadding,
                endPadding = endPadding,
                onVideoClick = onVideoClick,
            )

        }
    }
}

/**
 * One start offset (section padding plus the start inset) is used for both the title and the row.
 * This keeps the first card aligned with the title. The row's scroll state is remembered per
 * section, so it survives recomposition while the section stays on screen.
 */
@Composable
private fun <T> BrowseSection(
    title: String,
    items: List<T>,
    startPadding: Dp,
    endPadding: Dp,
    key: ((T) -> Any)? = null,
    itemContent: @Composable (T) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(titleSpacing)
    ) {
        val text = title
        val start = sectionPadding + startPadding
        // The title gets the row's start offset as a plain dp count through .value, so 16.dp
        // becomes 16f.
        UppercaseText(text, start.value)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(
                start = start,
                end = sectionPadding + endPadding,
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            items(items, key = key) { item ->
                itemContent(item)
            }
        }
    }
}

/**
 * One section a video list: its title over a row of its videos.
 */
private fun LazyListScope.preloadedFeedItems(
    itemsData: List<VideoListDisplayItem>,
    startPadding: Dp,
    endPadding: Dp,
    onVideoClick: (VideoDisplayItem) -> Unit,
) {
    // Video list sections have no key and are matched by position, while the videos inside each
    // one are keyed by their videoItem id.
    items(itemsData) { list ->
        BrowseSection(
            title = list.title.resolveComposable(),
            items = list.videos,
            startPadding = startPadding,
            endPadding = endPadding,
            key = { it.videoItem.id },
        ) { video ->
            VideoListItem(video = video, modifier = Modifier.width(videoItemWidth)) { onVideoClick(video) }
        }
    }
}

/**
 * Video cards get this fixed width in every row, while category and author cards are given no
 * width here.
 */
private val videoItemWidth = 240.dp
