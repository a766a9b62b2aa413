/*
 * Shows a browse screen of categories, authors and a varying number of horizontally scrolling
 * video sections, all driven by the view model's state flow. Each section is a row inflated into a
 * container, and the row's root tag holds its binding, so later renders and state saving find rows
 * by index. Section lists get generated view ids, which are saved and reassigned after recreation
 * so that each list's saved view state finds the matching list. The view model is notified once
 * per fragment creation, while state collection is tied to the view lifecycle.
 */
package com.cydario.video.presentation.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.viewBinding
import com.cydario.utils.widget.MarginDecorator
import com.cydario.utils_ui.R as UtilsUiR
import com.cydario.video.R
import com.cydario.video.databinding.FragmentBrowseVideosBinding
import com.cydario.video.databinding.VideoSectionBinding
import com.cydario.video.di.VideoComponent
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.presentation.VideoAdapter
import com.cydario.video.presentation.VideoGridLayoutManager
import com.cydario.video.presentation.setProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// Key under which the ids of the video section lists are saved, so their scroll positions can be restored.
private const val IDS_KEY = "ids"

class BrowseVideosFragment : Fragment(R.layout.fragment_browse_videos) {

    @Inject
    lateinit var factory: BrowseVideosViewModelFactory

    private val viewModel: BrowseVideosViewModel by viewModels { factory }
    private val binding by viewBinding(FragmentBrowseVideosBinding::bind)

    private val categoryAdapter = CategoryAdapter()
    private val authorsAdapter = AuthorsAdapter()

    /**
     * One listener shared by every section's adapter, so a click in any section reaches the view
     * model the same way.
     */
    private val onVideoClickListener = { videoItem: VideoDisplayItem ->
        viewModel.onVideoClick(videoItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the view model is first read, because the viewModels factory lambda
        // reads the lateinit factory; the onCreated call below is that first read.
        VideoComponent[this].inject(this)

        viewModel.onCreated()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Every child is assumed to carry a VideoSectionBinding tag, which holds as long as rows
        // are only added by setVideoSectionCount; ids are stored in child order.
        outState.putIntegerArrayList(
            IDS_KEY,
            ArrayList(binding.videoListsContainer.children.map { (it.tag as VideoSectionBinding).videosList.id }.toList()),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the framework restores view state after onViewCreated, so section lists
        // already exist with their old ids when their state is matched.
        restoreScrollPositions(savedInstanceState)
        setupPullToRefresh()

        binding.categoryList.apply {
            addMarginDecorator()
            adapter = categoryAdapter
        }
        categoryAdapter.setOnItemClickListener {
            viewModel.onCategoryClick(it)
        }

        binding.videoList.apply {
            addMarginDecorator()
            adapter = authorsAdapter
        }
        authorsAdapter.setOnItemClickListener {
            viewModel.onAuthorClick(it)
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.state.collect { state ->
                binding.refreshLayout.setProgress(
                    state is BrowseVideosViewModel.State.Loading || state is BrowseVideosViewModel.State.Refreshing,
                )
                // Refreshing keeps the content visible so old data stays on screen under the
                // spinner; Loading and Error hide it.
                if (state is BrowseVideosViewModel.State.Loaded || state is BrowseVideosViewModel.State.Refreshing) {
                    binding.content.visibility = View.VISIBLE
                } else {
                    binding.content.visibility = View.GONE
                }
                binding.error.root.isVisible = state is BrowseVideosViewModel.State.Error
                // Only Loaded and Refreshing carry data; other states leave the lists as they
                // were.
                when (state) {
                    is BrowseVideosViewModel.State.Loaded -> renderData(state.loadedData)
                    is BrowseVideosViewModel.State.Refreshing -> renderData(state.refreshData)
                    else -> Unit
                }
            }
        }
    }

    private fun RecyclerView.addMarginDecorator() {
        addItemDecoration(MarginDecorator(this, UtilsUiR.dimen.item_margin))
    }

    /**
     * Trims rows from the end or appends new ones until the count matches; e.g. 5 rows and
     * newAmount 3 removes the rows at 3 and 4, while 2 rows and newAmount 4 inflates 2, and equal
     * counts change nothing.
     */
    private fun setVideoSectionCount(container: LinearLayout, newAmount: Int) {
        if (newAmount < container.childCount) {
            container.removeViews(newAmount, container.childCount - newAmount)
        } else if (newAmount > container.childCount) {
            repeat(newAmount - container.childCount) {
                VideoSectionBinding.inflate(LayoutInflater.from(requireContext()), binding.videoListsContainer, false).apply {
                    root.tag = this
                    videosList.apply {
                        // A fresh id for each list keeps its saved view state separate from the
                        // other sections' lists.
                        id = View.generateViewId()
                        addMarginDecorator()
                        adapter = VideoAdapter(requireContext()).apply { setOnItemClickListener(onVideoClickListener) }
                        layoutManager = VideoGridLayoutManager(requireContext()).apply { setOrientation(RecyclerView.HORIZONTAL) }
                    }
                    binding.videoListsContainer.addView(root)
                }
            }
        }
    }

    private fun renderData(data: BrowseVideosViewModel.Data) {
        categoryAdapter.setItems(data.categoryItems)
        authorsAdapter.setItems(data.authorItems)
        // Sizing first guarantees getChildAt(index) below returns a row for every item.
        setVideoSectionCount(binding.videoListsContainer, data.videoListItems.size)
        data.videoListItems.forEachIndexed { index, item ->
            (binding.videoListsContainer.getChildAt(index).tag as VideoSectionBinding).apply {
                title.text = item.titleValue
                (videosList.adapter as VideoAdapter).setItems(item.videosValue)
            }
        }
    }

    private fun setupPullToRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onPullToRefresh()
        }
    }

    /**
     * With saved ids, builds the same number of rows and gives them the old ids in order, so the
     * first render reuses them when the count is unchanged; a null bundle or a missing key does
     * nothing.
     */
    private fun restoreScrollPositions(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val ids = savedInstanceState.getIntegerArrayList(IDS_KEY)
            if (ids != null) {
                setVideoSectionCount(binding.videoListsContainer, ids.size)
                binding.videoListsContainer.children.map { (it.tag as VideoSectionBinding).videosList }.toList()
                    .forEachIndexed { index, list ->
                        list.id = ids[index]
                    }
            }
        }
    }

    companion object {
        const val TAG = "browseVideos"

        fun newInstance() = BrowseVideosFragment()
    }
}
