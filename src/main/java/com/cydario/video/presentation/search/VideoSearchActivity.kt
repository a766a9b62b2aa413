/*
 * Hosts the video search screen, which draws on two view models: VideoSearchViewModel holds the
 * search and filter state, and VideoListViewModel holds the result list. onCreate restores any
 * saved state, reads the required request extra, initializes the search view model, sets the
 * Compose content and starts state collection. Filter sheet callbacks go to the search view model,
 * and list actions (retry, load more, item click) go to the list view model. The `state` field is
 * what onSaveInstanceState writes back under "request".
 */
package com.cydario.video.presentation.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.utils.ValueListener
import com.cydario.utils.collectOnStarted
import com.cydario.utils_ui.setSystemBarsDarkIcons
import com.cydario.utils_ui.setTransparentNavigationBar
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment.OnSearchRequestListener
import com.cydario.video.presentation.videolist.VideoListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoSearchActivity : Hilt_VideoSearchActivity(), OnSearchRequestListener, ValueListener {

    private val viewModel by viewModels<VideoSearchViewModel>()
    internal val listViewModel by viewModels<VideoListViewModel>()

    /**
     * Never assigned in this class. Whatever it holds at save time is stored, and a null value
     * comes back as a null restored state.
     */
    internal var state: VideoSearchViewModel.State? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        window.setSystemBarsDarkIcons()
        window.setTransparentNavigationBar()
        super.onCreate(savedInstanceState)
        // Reads the same "request" key as the intent extra, but as a State rather than a
        // VideoSearchRequest. It is null on first launch.
        val request = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "request", VideoSearchViewModel.State::class.java)
        }
        // The extra is mandatory. Starting this activity without it, for example not through
        // createIntent, throws a NullPointerException at the !!.
        val input = IntentCompat.getParcelableExtra(intent, "request", VideoSearchRequest::class.java)!!
        viewModel.initialize(request, input)
        setContentView(ComposeView(this).apply { setContent { SearchContent() } })
        // Lays a second full-width, wrap-content ComposeView over the screen. Its fixed id gives
        // other code a container for in-app notifications.
        addContentView(
            ComposeView(this).apply {
                id = R.id.inapp_notification_container
            },
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // Passes this activity to VideoSearchStateCollector, which receives the search state flow
        // through collectOnStarted.
        viewModel.getState().collectOnStarted(lifecycle, VideoSearchStateCollector(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("request", state)
    }

    override fun onSearchRequest(request: VideoSearchRequest) = viewModel.onFiltersUpdated(request)

    /**
     * The tag is ignored, so any value delivered here closes the filters.
     */
    override fun onValue(tag: String) = viewModel.onFiltersClosed()

    /**
     * Retry from the screen triggers the same action as pull-to-refresh.
     */
    private fun handleRetry() = listViewModel.pullToRefresh()

    private fun handleLoadMore() = listViewModel.loadMore()

    private fun onItemSelected(item: VideoDisplayItem) = listViewModel.onVideoClick(item)

    @Composable
    private fun SearchContent() {
        // Both flows are collected separately, so an emission from either one recomposes the
        // screen.
        val viewModelState = viewModel.getState().collectAsStateWithLifecycle()
        val listViewModelState = listViewModel.state.collectAsStateWithLifecycle()
        VideoSearchScreen(
            state = viewModelState.value,
            listState = listViewModelState.value,
            onBackClick = ::finish,
            onFiltersClick = viewModel::onFiltersClicked,
            onPullToRefresh = ::handleRetry,
            onLoadMore = ::handleLoadMore,
            onVideoClick = ::onItemSelected,
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Puts the request under the "request" key that onCreate requires.
         */
        fun createIntent(context: Context, request: VideoSearchRequest): Intent =
            Intent(context, VideoSearchActivity::class.java).putExtra("request", request)
    }
}
