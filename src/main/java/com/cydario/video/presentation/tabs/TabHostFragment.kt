/*
 * Hosts a tab strip over a ViewPager2 whose three pages come from the tabs list: browse, a video
 * list with an empty request, and a saved-videos list. The same list feeds both TabPagerAdapter,
 * which builds each page's fragment, and configureTab, which styles each tab by position, so the
 * two always agree on order. The mediator is created in onViewCreated and detached in
 * onDestroyView to follow the view lifecycle. Search requests from the bottom sheet are forwarded
 * to the navigator.
 */
package com.cydario.video.presentation.tabs

import android.os.Bundle
import android.view.View
import com.cydario.R
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.viewBinding
import com.cydario.video.databinding.TabHostFragmentBinding
import com.cydario.video.model.CachingVideoService
import com.cydario.video.model.VideoSearchRequest
import com.cydario.video.navigation.VideoNavigator
import com.cydario.video.presentation.browse.BrowseFragment
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment
import com.cydario.video.presentation.videolist.VideoListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class TabHostFragment : HiltTabHostFragment(), VideoSearchBottomSheetFragment.OnSearchRequestListener {

    /**
     * Each entry holds a factory rather than a fragment, so the adapter can build a fresh page
     * whenever it needs one.
     */
    private val tabs = listOf(
        TabData(
            R.layout.cydario_tab_layout,
            R.string.browse,
            { BrowseFragment() },
        ),
        TabData(
            R.layout.cydario_tv_tab_layout,
            R.string.app_name,
            VideoListTabFactory(),
        ),
        TabData(
            R.layout.cydario_tab_layout,
            R.string.saved,
            {
                VideoListFragment().apply {
                    applyFragmentBundle { putParcelable("request", VideoSearchRequest(isSaved = true)) }
                }
            },
        ),
    )

    private val binding by viewBinding(TabHostFragmentBinding::bind)

    private var tabLayoutMediator: TabLayoutMediator? = null

    @Inject
    lateinit var cachingVideoService: CachingVideoService

    @Inject
    lateinit var videoRouter: VideoNavigator

    override fun onDestroy() {
        // Cancels caching only when the fragment is being removed, not when it is destroyed for a
        // configuration change.
        if (isRemoving) cachingVideoService.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the mediator's links to views that are going away; a new one is built on the next
        // onViewCreated.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.apply {
            adapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabs)
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
        }
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).also {
            it.attach()
        }
    }

    override fun onSearchRequest(request: VideoSearchRequest) {
        videoRouter.openVideoSearch(request)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val data = tabs[position]
        tab.setCustomView(data.layoutId)
        tab.setText(data.titleId)
    }

    companion object
}
