/*
 * Displays the lessons level list and turns each user action (adapter clicks, swipe refresh, modal
 * buttons, sheet callbacks) into an Event dispatched to LessonsHomeViewModel. Three streams come
 * back from the view model. State goes to a HomeStateCollector given this fragment, messages set
 * the adapter's upgrade label, and effects scroll the list. The upgrade modal is Compose content
 * that reads the upgradeState snapshot state, so changing that state recomposes it. The collectors
 * and the modal are set up in onViewCreated against the view lifecycle, so they are rebuilt with
 * each new view.
 */
package com.cydario.lessons.presentation.home

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.viewModels
import com.cydario.lessons.databinding.FragmentLessonsHomeBinding
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnButtonClicked
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnCreate
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnLearnToPlayClicked
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnLessonRetryClicked
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnHeaderClicked
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnPopupClosed
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnRefresh
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnResume
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnTokenClicked
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnUpgradeModalCtaClicked
import com.cydario.utils.MessageListener
import com.cydario.utils.ValueListener
import com.cydario.utils.collectOnStarted
import com.cydario.utils.lazyNone
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.cydario.utils.viewBinding
import com.cydario.upgrademodal.UpgradeModal
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.R as AppR

/**
 * Fragment that shows the lessons levels.
 */
internal class LessonsHomeFragment : LessonsHomeFragmentBase(),
    LessonsLevelsPreviewBottomSheet.LevelSelectListener,
    ValueListener,
    MessageListener {

    /**
     * Scoped to this fragment, so the same view model survives view recreation and configuration
     * changes.
     */
    private val viewModel by viewModels<LessonsHomeViewModel>()
    internal val binding by viewBinding(FragmentLessonsHomeBinding::bind)
    /**
     * Built once per fragment instance and reused across views. Each click callback only forwards
     * an Event, with the clicked piece or token position where one exists.
     */
    internal val adapter by lazyNone {
        LessonsHomeAdapter(
            context = requireContext(),
            onLearnToPlayClickListener= { viewModel.dispatch(OnLearnToPlayClicked) },
            onHeaderClickListener = { it: LevelPiece -> viewModel.dispatch(OnHeaderClicked(it)) },
            onTokenClickListener = { position: Int -> viewModel.dispatch(OnTokenClicked(position)) },
            onButtonClickListener = { viewModel.dispatch(OnButtonClicked) },
        )
    }
    /**
     * A single scroller shared by every scroll request. Its target position is overwritten just
     * before each start.
     */
    private val content by lazyNone { CenteredSmoothScroller(requireContext()) }
    /**
     * Compose snapshot state, so writing it makes the UpgradeModal content recompose. Null is
     * passed to UpgradeModal unchanged.
     */
    private var upgradeState by mutableStateOf<UpgradeModalContext?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatched once per fragment instance, before any view exists. OnResume, by contrast,
        // fires on each return to the foreground.
        viewModel.dispatch(OnCreate)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here, before the view is torn down, so
        // the old RecyclerView can be released.
        binding.levelsList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        viewModel.dispatch(OnResume)
    }

    /**
     * Lets outside callers reload, as the swipe gesture does.
     */
    fun requestRefresh() {
        viewModel.dispatch(OnRefresh)
    }

    /**
     * Shared by the modal's confirm button and DelegatingInvoker's selector 0.
     */
    internal fun onUpgradeModalConfirmed() {
        viewModel.dispatch(OnUpgradeModalCtaClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        levelsList.adapter = adapter
        levelsList.addItemDecoration(LevelSpacingDecoration(requireContext()))
        levelsList.addItemDecoration(LevelDecoration(requireContext()))
        levelsList.itemAnimator = null // Disables change animations

        refreshLayout.setOnRefreshListener {
            viewModel.dispatch(OnRefresh)
        }

        upgradeModalView.setContent {
            UpgradeModal(
                upgradeState,
                { onUpgradeModalConfirmed() },
                { viewModel.dispatch(OnPopupClosed) },
            )
        }

        // Every stream is bound to viewLifecycleOwner rather than the fragment, so the collection
        // belongs to the current view only.
        viewModel.getState().collectOnStarted(viewLifecycleOwner.lifecycle, HomeStateCollector(this@LessonsHomeFragment))
        viewModel.getMessages().collectOnStarted(viewLifecycleOwner.lifecycle) { adapter.setUpgradeLabel(it) }
        viewModel.getEffects().collectOnStarted(viewLifecycleOwner.lifecycle) { effect ->
            when (effect) {
                is LessonsHomeViewModel.Effect.ViewEffect.ScrollToPosition -> scrollTo(effect.position)
            }
        }
        // Makes the with block yield Unit, matching the return type of onViewCreated.
        Unit
    }

    /**
     * A position of -1 or lower leaves the list where it is.
     */
    private fun scrollTo(position: Int) {
        if (position > -1) {
            content.targetPosition = position
            // If the list has no layout manager yet, nothing scrolls.
            binding.levelsList.layoutManager?.startSmoothScroll(content)
        }
    }

    internal fun setUpgradeModalState(context: UpgradeModalContext?) {
        upgradeState = context
    }

    /**
     * Replaces both the list contents and the selected level from one metadata snapshot.
     */
    internal fun applyHeaderState(metadata: LessonsHomeViewModel.ScreenMetadata) {
        adapter.items = metadata.lessons
        adapter.selectedLevel = metadata.levelSelection
    }

    /**
     * The tag is ignored. Any ValueListener callback, such as the one the level preview sheet
     * sends when it closes, dispatches OnPopupClosed.
     */
    override fun onValue(tag: String) {
        viewModel.dispatch(OnPopupClosed)
    }

    override fun onLevelSelected(level: LevelItem) {
        viewModel.dispatch(LessonsHomeViewModel.Event.OnLevelPreviewSelected(level))
    }

    /**
     * Only the positive button of the sheet tagged TwoButtonBottomSheetDialogFragment triggers a
     * retry. Other ids and tags are ignored.
     */
    override fun onMessage(id: Int, tag: String) {
        when (tag) {
            "TwoButtonBottomSheetDialogFragment" -> when (id) {
                AppR.id.positiveAction -> viewModel.dispatch(OnLessonRetryClicked)
            }
        }
    }

    companion object {
        fun newInstance() = LessonsHomeFragment()
    }
}
