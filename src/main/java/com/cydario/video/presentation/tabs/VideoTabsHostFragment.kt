/*
 * Shows three video tabs in a ViewPager2 backed by VideoTabsPagerAdapter, labelled through
 * TabLayoutMediator from the same tabs list. Dependencies are injected in onCreate, before
 * onViewCreated reads them. A toolbar item opens the search bottom sheet, and search requests
 * passed to showResults go to the router. That item is visible only while the caching service's
 * filters flow emits Loaded, and the cache is cleared in onDestroy only when the fragment is being
 * removed.
 */
package com.cydario.video.presentation.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cydario.utils.DataEvent
import com.cydario.video.R
import com.cydario.video.databinding.TabHostFragmentBinding
import com.cydario.video.di.VideoComponent
import com.cydario.video.model.CachingVideoService
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.navigation.VideoRouter
import com.cydario.video.presentation.browse.BrowseVideosFragment
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment
import com.cydario.video.presentation.videolist.VideoListFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collect
import javax.inject.Inject
import com.cydario.appstrings.R as AppStringsR

class VideoTabsHostFragment :
    Fragment(R.layout.q),
    VideoSearchBottomSheetFragment.OnSearchListener {

    @Inject
    lateinit var cachingVideoService: CachingVideoService

    @Inject
    lateinit var videoRouter: VideoRouter

    /**
     * Each tab holds a factory lambda, so the adapter builds a new fragment whenever a page is
     * created; the last two tabs differ only in the request flag they set.
     */
    private val tabs = listOf(
        TabData(R.layout.e, AppStringsR.string.z0) { BrowseVideosFragment.newInstance() },
        TabData(R.layout.f, AppStringsR.string.S) {
            VideoListFragment.newInstance(
                VideoSearchRequest(latest = true),
            )
        },
        TabData(R.layout.e, AppStringsR.string.qc) {
            VideoListFragment.newInstance(
                VideoSearchRequest(favorites = true),
            )
        },
    )

    override fun showResults(request: VideoSearchRequest) = videoRouter.openSearch(request)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads cachingVideoService.
        VideoComponent.get(this).inject(this)
    }

    override fun onDestroy() {
        // isRemoving is false when the fragment is destroyed for a configuration change, so the
        // cache survives recreation.
        if (isRemoving) {
            cachingVideoService.clearAll()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = TabHostFragmentBinding.bind(view)

        binding.pager.adapter = VideoTabsPagerAdapter(this, tabs)
        // With swiping off, pages change only by selecting a tab.
        binding.pager.isUserInputEnabled = false
        // position indexes the same tabs list the adapter uses, so each tab's title matches its
        // page.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            val data = tabs[position]
            tab.setCustomView(data.layoutId)
            tab.setText(data.titleId)
        }.attach()

        binding.toolbar.setNavigationIcon(null)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.b0 -> {
                    VideoSearchBottomSheetFragment.show(childFragmentManager)
                    // Returning true marks the click as handled; any other item id returns false.
                    true
                }

                else -> false
            }
        }

        // Collection pauses below STARTED and ends when the view lifecycle is destroyed, so
        // binding is not used after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Search is only offered once the filters have been loaded
            cachingVideoService.filters.collect { event ->
                binding.toolbar.menu.findItem(R.id.b0).isVisible = event is DataEvent.Loaded
            }
        }
    }

    companion object {
        const val TAG = "VideoTabsHostFragment"
    }
}
