/*
 * Shows a Compose video list whose view model is started with the request from the fragment
 * arguments, collecting its state in a lifecycle-aware way and wiring user actions back to it.
 */
package com.cydario.video.presentation.videolist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.video.model.VideoSearchRequest
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class VideoListFragment : VideoListHiltFragment() {

    private val viewModel: VideoListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold a request under the key "request", as the tab factories put there;
        // without it the non-null assertion throws. search runs on every onCreate, including after
        // recreation.
        viewModel.search(BundleCompat.getParcelable(requireArguments(), "request", VideoSearchRequest::class.java)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        val state by viewModel.state.collectAsStateWithLifecycle()

        VideoListContent(
            state = state,
            onPullToRefresh = viewModel::pullToRefresh,
            onLoadMore = viewModel::loadMore,
            onVideoClick = viewModel::onVideoClick,
        )
    }
}
