/*
 * Shows the browse screen by rendering the view model's state as Compose content and sending each
 * user action back to the matching view model method.
 */
package com.cydario.video.presentation.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BrowseFragment : HiltBrowseFragment() {

    private val viewModel: BrowseVideosViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onCreateView, so rebuilding only the view does not
        // start it again.
        viewModel.onCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // Collection pauses while the fragment's lifecycle is below STARTED, so a hidden screen
        // does not recompose.
        val state by viewModel.state.collectAsStateWithLifecycle()
        BrowseScreen(
            state = state,
            onCategoryClick = viewModel::onCategoryClick,
            onAuthorClick = viewModel::onAuthorClick,
            onVideoClick = viewModel::onVideoClick,
            onPullToRefresh = viewModel::onPullToRefresh,
        )
    }
}
