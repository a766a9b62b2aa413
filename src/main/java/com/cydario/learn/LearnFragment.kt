/*
 * Hosts the learn section: a child fragment container holding either the lessons home or the video
 * tab host, and a Compose top bar that switches between them and opens video search. On first view
 * creation the tab stored in appData.preferredLearnTab is added. Later tab picks replace the child
 * and write the index back to that preference. The search action finds the video host by its tag
 * and shows the search sheet inside that host's own child fragment manager.
 */
package com.cydario.learn

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.cydario.databinding.FragmentLearnBinding
import com.cydario.lessons.presentation.home.LessonsHomeFragment
import com.cydario.settings.SettingsArgsAdapter
import com.cydario.statics.AppData
import com.cydario.utils.LoadState
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils.viewBinding
import com.cydario.video.model.CachingVideoService
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment
import com.cydario.video.presentation.tabs.TabHostFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LearnFragment : LearnHiltFragment() {
    @Inject
    lateinit var videoService: CachingVideoService
    @Inject
    lateinit var appData: AppData
    private val binding by viewBinding(FragmentLearnBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add only when no child exists; after a configuration change the fragment manager
        // restores the previous child, and adding again would stack a second fragment in the
        // container.
        if (childFragmentManager.fragments.isEmpty()) {
            val fragment = createTabFragment(appData.preferredLearnTab)
            childFragmentManager.commit {
                add(
                    binding.fragmentContainer,
                    fragment.first,
                    fragment.second,
                )
            }
        }

        binding.topBar.setContent {
            // Starts as Idle until the service emits, so isLoaded stays false, and the search flag
            // with it, until a Loaded value arrives.
            val videoLoadState by videoService.loadState.collectAsState(initial = LoadState.Idle)

            learnScreen(
                selectedTab = appData.preferredLearnTab,
                isLoaded = videoLoadState is LoadState.Loaded<*>,
                onSearchClick = this::onSearchClick,
                onLearnTabSelected = { index ->
                    showTab(index)
                },
            )
        }
    }

    private fun showTab(index: Int) {
        val fragment = createTabFragment(index)

        childFragmentManager.commit {
            replace(
                binding.fragmentContainer.id,
                fragment.first,
                fragment.second,
            )
        }

        // Persisted so that a later start with no restored child opens on this tab, for example
        // index 1 for the videos host.
        appData.preferredLearnTab = index
    }

    private fun onSearchClick() {
        // The tag must equal the one createTabFragment gives the videos tab; while the lessons tab
        // is showing, the lookup finds no TabHostFragment and the click does nothing.
        val videosTabsFragment = childFragmentManager.findFragmentByTag("VideoTabsHostFragment")
        if (videosTabsFragment is TabHostFragment) {
            val fragmentManager = videosTabsFragment.childFragmentManager
            val searchFragment = VideoSearchBottomSheetFragment()
            searchFragment.applyFragmentManagerBundle { SettingsArgsAdapter(1, null).invoke(this) }
            // The sheet is shown through the video host's child fragment manager, not this
            // fragment's, under a fixed tag.
            searchFragment.showDialogIfAbsent(fragmentManager, "VideoSearchBottomSheetFragment")
        }
    }

    companion object {
        // Index 0 is the lessons tab, index 1 the videos tab.
        private fun createTabFragment(index: Int): Pair<Fragment, String> =
            when (index) {
                0 -> Pair(LessonsHomeFragment.newInstance(), "LessonsHomeFragment")
                // The tags given here are what later lookups rely on, so the videos tag must stay
                // equal to the string onSearchClick searches for. Any index other than 0 or 1,
                // such as a stale stored preference, reaches error() and throws
                // IllegalStateException.
                1 -> Pair(TabHostFragment(), "VideoTabsHostFragment")
                else -> error("Invalid index value: $index")
            }
    }
}
