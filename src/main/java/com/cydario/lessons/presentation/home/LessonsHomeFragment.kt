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
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnLevelHeaderClicked
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnPopupClosed
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnPullToRefresh
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnRefresh
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnResume
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnTokenClicked
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event.OnUpgradeModalConfirmed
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

    private val viewModel by viewModels<LessonsHomeViewModel>()
    private val binding by viewBinding(FragmentLessonsHomeBinding::bind)
    /**
     * The adapter lives as long as the fragment, so it is reused when the view is recreated.
     */
    private val adapter by lazyNone {
        LessonsHomeAdapter(
            learnToPlayClickListener = { viewModel.dispatch(OnLearnToPlayClicked) },
            headerClickListener = { it: LevelPiece -> viewModel.dispatch(OnLevelHeaderClicked(it)) },
            tokenClickListener = { position: Int -> viewModel.dispatch(OnTokenClicked(position)) },
            buttonClickListener = { viewModel.dispatch(OnButtonClicked) },
        )
    }
    private val content by lazyNone { LessonsSectionContent(this) }
    private var upgradeState by mutableStateOf<UpgradeModalContext?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatched from onCreate, so it fires once per fragment instance rather than once per
        // view.
        viewModel.dispatch(OnCreate)
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped adapter so the destroyed RecyclerView is not kept reachable
        // through it.
        binding.levelsList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        viewModel.dispatch(OnResume)
    }

    /**
     * Lets outside callers reload. It is a separate event from the swipe gesture's
     * OnPullToRefresh.
     */
    fun requestRefresh() {
        viewModel.dispatch(OnRefresh)
    }

    internal fun onUpgradeModalConfirmed() {
        viewModel.dispatch(OnUpgradeModalConfirmed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        levelsList.adapter = adapter
        levelsList.addItemDecoration(LevelSpacingDecoration(requireContext()))
        levelsList.addItemDecoration(LevelDecoration(requireContext()))
        levelsList.itemAnimator = null // Disables change animations

        refreshLayout.setOnRefreshListener {
            viewModel.dispatch(OnPullToRefresh)
        }

        upgradeModalView.setContent {
            UpgradeModal(
                upgradeState,
                { onUpgradeModalConfirmed() },
                { viewModel.dispatch(OnPopupClosed) },
            )
        }

        viewModel.messageDisplayState.collectOnStarted(this@LessonsHomeFragment) {
            render(it)
        }
        viewModel.schoolPlanModalState.collectOnStarted(this@LessonsHomeFragment) {
            // upgradeState is Compose state, so this assignment recomposes the modal.
            upgradeState = it
        }
        viewModel.contentState.collectOnStarted(
            lifecycleOwner = this@LessonsHomeFragment,
            collector = content::handle,
        )
    }

    private fun render(state: LessonsHomeViewModel.State) {
        // Items are assigned before the selection, so a selection change applies to the new list.
        adapter.items = state.items
        adapter.selectedButton = state.selectedButton
    }

    /**
     * The tag is ignored, so any popup reporting a close dispatches OnPopupClosed.
     */
    override fun onValue(tag: String) {
        viewModel.dispatch(OnPopupClosed)
    }

    override fun onLevelSelected(level: LevelItem) {
        viewModel.dispatch(LessonsHomeViewModel.Event.OnLevelPreviewSelected(level))
    }

    override fun onMessage(id: Int, tag: String) {
        // Only the positive action of that dialog triggers a retry. Other ids and tags are
        // ignored.
        when (tag) {
            "TwoButtonBottomSheetDialogFragment" -> when (id) {
                AppR.id.positiveAction -> viewModel.dispatch(OnLessonRetryClicked)
            }
        }
    }

    companion object
}
