/*
 * Hosts the bottom-bar tabs in one child container: the first tab is added once, and every other
 * tab replaces it through a back-stack entry named BACK_STACK_SECONDARY_TAB, so choosing the first
 * tab again pops those entries. selectedItemState drives the Compose bar and sets the animation
 * direction, and backPressedCallback is enabled only while a non-first tab is shown. A request
 * that arrives before STARTED, or while there is no view, is held in pendingItem and applied in
 * onResume. Subclasses supply tabs in the same order as items.
 */
package com.cydario.navigation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import com.cydario.R
import com.cydario.analytics.event.navigation.TabSwitchedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.data.AvatarShopBadgingService
import com.cydario.databinding.MainActivityBinding
import com.cydario.utils.navigation.BottomNavItem
import com.cydario.utils_ui.compose.component.BottomBar
import javax.inject.Inject

abstract class BottomNavigationHostFragment : HiltFragmentBase(), NavigationTargetListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so non-null means the view exists.
     */
    private var binding: MainActivityBinding? = null

    /**
     * Compose state, so BottomBar recomposes on each change; it starts at PLAY to match the first
     * tab added in onViewCreated.
     */
    private val selectedItemState = mutableStateOf<BottomNavItem?>(BottomNavItem.PLAY)
    private val selectedItem: BottomNavItem?
        get() = selectedItemState.value
    /**
     * Only the latest deferred request is kept; earlier ones are overwritten.
     */
    private var pendingItem: BottomNavItem? = null

    @Inject
    internal lateinit var avatarShopBadgingService: AvatarShopBadgingService

    @Inject
    internal lateinit var amplitudeTracker: AmplitudeTracker

    /**
     * Index-aligned with items: tabs[i] is the fragment for items[i], and tabs.first() is the root
     * tab.
     */
    protected abstract val tabs: List<NavFragment>

    // Back press returns to the first tab while another tab is selected.
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        // While enabled, a back press on a secondary tab is consumed and returns to the first tab
        // instead of leaving the screen.
        override fun handleOnBackPressed() {
            if (selectedItem != items.first()) {
                onNavigate(items.first())
            }
        }
    }

    /**
     * Order sets each tab's index, which picks its fragment in tabs and the animation direction,
     * since a higher index counts as opening.
     */
    private val items = listOf(
        BottomNavItem.PLAY,
        BottomNavItem.BOTS,
        BottomNavItem.AVATAR,
        BottomNavItem.PUZZLES,
        BottomNavItem.LEARN,
    )

    /**
     * Called only when the user taps the tab that is already selected, with that tab's index in
     * items.
     */
    abstract fun navigateToTab(item: BottomNavItem, index: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity rather than the view lifecycle, so it is removed by hand in
        // onDestroy.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        // Disabled with the view gone; a later onNavigate then defers to pendingItem instead of
        // touching a null binding.
        backPressedCallback.isEnabled = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A deferred request wins, and the return skips the sync below because selectItem has
        // already set the selection.
        pendingItem?.let {
            binding?.let { binding ->
                selectItem(binding, it)
                pendingItem = null
                return
            }
        }
        // Otherwise the selection is rebuilt from the first child fragment's tag, e.g. after
        // recreation resets the state to PLAY. first throws if no tab carries that tag.
        childFragmentManager.fragments.firstOrNull()?.getTag()?.let {
            val index = tabs.indexOf(tabs.first { tab -> tab.tag == it })
            selectedItemState.value = items[index]
            if (selectedItem != items.first()) {
                backPressedCallback.isEnabled = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MainActivityBinding.bind(view).apply {
            newBottomBar.setContent {
                composeContent()
            }
            // Only with no child fragments, so fragments restored after recreation are not added
            // twice; the launch is logged as a switch from null.
            if (childFragmentManager.fragments.isEmpty()) {
                tabs.first().let { tab ->
                    childFragmentManager.commit {
                        add(container, tab.initializer(), tab.tag)
                    }
                    val item = items.first()
                    amplitudeTracker.trackEvent(TabSwitchedEvent(fromTab = null, toTab = item.getTrackingName()))
                }
            }
        }
    }

    override fun onNavigate(item: BottomNavItem) {
        // Transactions are committed only once the fragment is started and has a view; otherwise
        // the item waits for onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && binding != null) {
            selectItem(binding!!, item)
        } else {
            pendingItem = item
        }
    }

    @Composable
    private fun composeContent() {
        val badges = avatarShopBadgingService.badges.collectAsState()
        // Keyed on the badge value, so AVATAR is marked whenever the badge collection is
        // non-empty.
        val badgedItems = remember(badges.value) {
            if (badges.value.isNotEmpty()) {
                setOf(BottomNavItem.AVATAR)
            } else {
                setOf()
            }
        }
        BottomBar(
            modifier = Modifier,
            navigationTabs = items,
            navGraphDestinations = badgedItems,
            currentTopLevelDestination = selectedItem,
            onNavigate = ::onItemClicked,
        )
    }

    private fun onItemClicked(item: BottomNavItem) {
        // Tapping the current tab does not replace it; the subclass handles it instead.
        if (item != selectedItem) {
            onNavigate(item)
        } else {
            navigateToTab(item, items.indexOf(item))
        }
    }

    private fun selectItem(binding: MainActivityBinding, item: BottomNavItem) {
        // Logged before the state changes at the end, so fromTab is still the old selection.
        amplitudeTracker.trackEvent(
            TabSwitchedEvent(
                fromTab = selectedItem?.getTrackingName(),
                toTab = item.getTrackingName(),
            ),
        )
        val index = items.indexOf(item)
        if (index > 0) {
            val fragmentTab = tabs[index]
            // From BOTS (1) to PUZZLES (3) the result is true and open animations are used; the
            // reverse uses close ones. From a null selection indexOf gives -1, so any tab counts
            // as opening.
            val isTabOpening = index > items.indexOf(selectedItem)
            val openEnterAnimation = if (isTabOpening) {
                R.anim.transaction_open_enter
            } else {
                R.anim.transaction_close_enter
            }
            val openExitAnimation = if (isTabOpening) {
                R.anim.transaction_open_exit
            } else {
                R.anim.transaction_close_exit
            }
            childFragmentManager.commit {
                // Pop animations are always the close pair.
                setCustomAnimations(
                    openEnterAnimation,
                    openExitAnimation,
                    R.anim.transaction_close_enter,
                    R.anim.transaction_close_exit,
                )
                replace(binding.container.id, fragmentTab.initializer(), fragmentTab.tag)
                addToBackStack(BACK_STACK_SECONDARY_TAB)
            }
            backPressedCallback.isEnabled = true
        } else {
            // Pops the named secondary entries inclusively, which reveals the root tab added in
            // onViewCreated.
            childFragmentManager.popBackStack(
                BACK_STACK_SECONDARY_TAB,
                FragmentManager.POP_BACK_STACK_INCLUSIVE,
            )
            backPressedCallback.isEnabled = false
        }
        selectedItemState.value = item
    }

    private fun BottomNavItem.getTrackingName(): String = when (this) {
        BottomNavItem.PLAY -> "Play"
        BottomNavItem.BOTS -> "Bots"
        BottomNavItem.AVATAR -> "Me"
        BottomNavItem.PUZZLES -> "Puzzle"
        BottomNavItem.LEARN -> "Learn"
    }

    private companion object {
        /**
         * Shared by the push in selectItem and the pop, so the two must match.
         */
        private const val BACK_STACK_SECONDARY_TAB = "secondary"
    }
}
