/*
 * Hosts the quests Compose screen inside a fragment, turning each UI callback into a
 * QuestsViewModel event and redrawing from the view model's state.
 */
package com.cydario.quests.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.quests.model.Quest
import com.cydario.quests.presentation.composables.QuestsScreen

class QuestsFragment : BaseQuestsFragment() {

    private val viewModel: QuestsViewModel by viewModels()

    private fun onRefresh() {
        viewModel.dispatch(QuestsViewModel.Event.OnRefreshPulled)
    }

    private fun onQuestClick(quest: Quest) {
        viewModel.dispatch(QuestsViewModel.Event.OnQuestClicked(quest))
    }

    /**
     * Dispatches OnClaimRewardClicked, which the reducer handles by claiming the first quest that
     * has a reward ready.
     */
    private fun onDismiss() {
        viewModel.dispatch(QuestsViewModel.Event.OnClaimRewardClicked)
    }

    /**
     * Dispatches OnContinueClicked, which makes the reducer move to the next claimable quest or
     * clear the claimed quest.
     */
    private fun onBackPressed() {
        viewModel.dispatch(QuestsViewModel.Event.OnContinueClicked)
    }

    private fun onOpenSettings() {
        viewModel.dispatch(QuestsViewModel.Event.OnErrorDialogClosed)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // Collection is tied to the lifecycle, so updates pause while the fragment is below
            // STARTED.
            val state = viewModel.state.collectAsStateWithLifecycle().value
            QuestsScreen(
                state,
                state.claimedQuest,
                { requireActivity().onBackPressedDispatcher.onBackPressed() },
                ::onDismiss,
                ::onRefresh,
                ::onQuestClick,
                ::onBackPressed,
                ::onOpenSettings,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume requests a reload, so the list is refreshed whenever the user comes back to
        // the screen.
        viewModel.dispatch(QuestsViewModel.Event.OnRefreshPulled)
    }
}
