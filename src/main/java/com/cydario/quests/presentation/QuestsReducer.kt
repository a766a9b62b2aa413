/*
 * Acts as a pure state machine for the quests screen: each event combined with the current state
 * yields a new state plus the effects for the view model to run, such as loading quests, claiming
 * a reward or opening a task. Claims start in selectQuest, which sets claimedQuest and
 * claimingInProgress. The success, error, continue and dialog-closed events then finish, advance
 * or clear that claim.
 */
package com.cydario.quests.presentation

import com.cydario.quests.model.Quest
import com.cydario.utils.LoadState
import com.cydario.utils.noActions
import com.cydario.utils.withActionsVararg

object QuestsReducer {

    fun reduce(
        currentState: QuestsViewModel.State,
        event: QuestsViewModel.Event,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        // The when has no else branch, so each new Event type needs a branch here before this
        // compiles.
        return when (event) {
            is QuestsViewModel.Event.OnQuestsStateReceived -> processOnQuestsStateReceived(event, currentState)
            is QuestsViewModel.Event.OnClaimRewardClicked -> processOnQuestDismissed(currentState)
            is QuestsViewModel.Event.OnQuestClaimedSuccessfully -> processOnRewardClaimedSuccess(currentState, event)
            is QuestsViewModel.Event.OnRefreshPulled -> processOnRefresh(currentState)
            is QuestsViewModel.Event.OnQuestClicked -> processOnQuestClicked(currentState, event)
            QuestsViewModel.Event.OnContinueClicked -> processOnContinue(currentState)
            is QuestsViewModel.Event.OnQuestClaimingError -> processOnQuestClaimingError(currentState)
            QuestsViewModel.Event.OnErrorDialogClosed -> processOnErrorDialogClosed(currentState)
        }
    }

    private fun processOnQuestsStateReceived(
        event: QuestsViewModel.Event.OnQuestsStateReceived,
        currentState: QuestsViewModel.State,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> = event.questsState.run {
        // Loading and Idle show the spinner. Only Loaded replaces the list and ends a pull
        // refresh, so any other state keeps the previous quests and refreshing flag.
        currentState.copy(
            loading = this is LoadState.Loading || this is LoadState.Idle,
            refreshing = if (this is LoadState.Loaded) false else currentState.refreshing,
            quests = if (this is LoadState.Loaded) data else currentState.quests,
        ).noActions()
    }

    private fun processOnQuestDismissed(
        currentState: QuestsViewModel.State,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        // selectQuest never returns null for a claimable quest, so the fallback applies only when
        // no quest can be claimed.
        return currentState.quests.find { it.canClaimReward }
            ?.let { selectQuest(currentState, it) }
            ?: currentState.noActions()
    }

    private fun processOnRewardClaimedSuccess(
        currentState: QuestsViewModel.State,
        event: QuestsViewModel.Event.OnQuestClaimedSuccessfully,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        val quest = event.quest
        return currentState.run {
            // The matching quest is replaced by its copyWithoutClaim form, and claimedQuest is
            // left as is until Continue or closing the error dialog clears it.
            copy(
                quests = quests.map { if (it.id == quest.id) Quest.copyWithoutClaim(it) else it },
                claimingInProgress = false,
            )
        }
            .noActions()
    }

    private fun processOnRefresh(
        currentState: QuestsViewModel.State,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        // refreshing stays true until an OnQuestsStateReceived carrying a Loaded state arrives.
        return currentState.copy(
            refreshing = true,
        )
            .withActionsVararg(QuestsViewModel.Effect.LoadQuests)
    }

    private fun processOnQuestClicked(
        currentState: QuestsViewModel.State,
        event: QuestsViewModel.Event.OnQuestClicked,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        val quest = event.quest
        // A claimable quest is claimed on click; any other quest leaves the state unchanged and
        // requests navigation to its task.
        return selectQuest(currentState, quest)
            ?: currentState.withActionsVararg(QuestsViewModel.Effect.NavigateToTask(quest))
    }

    private fun selectQuest(
        currentState: QuestsViewModel.State,
        quest: Quest,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>>? {
        if (quest.canClaimReward) {
            return currentState.copy(
                claimedQuest = quest,
                claimingInProgress = true,
            )
                .withActionsVararg(QuestsViewModel.Effect.ClaimReward(quest))
        }
        // Null tells callers the quest has no reward to claim, so each caller can choose its own
        // fallback.
        return null
    }

    private fun processOnContinue(
        currentState: QuestsViewModel.State,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        // Skips the quest already held in claimedQuest: if A is claimed and both A and B are
        // claimable, B is selected; if only A is claimable, claimedQuest is cleared.
        return currentState.quests
            .firstOrNull { it.canClaimReward && (it.id != currentState.claimedQuest?.id) }
            ?.let { selectQuest(currentState, it) }
            ?: currentState.copy(claimedQuest = null).noActions()
    }

    private fun processOnQuestClaimingError(
        currentState: QuestsViewModel.State,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        // claimedQuest is kept until the error dialog is closed.
        return currentState.copy(
            hasError = true,
            claimingInProgress = false,
        )
            .noActions()
    }

    private fun processOnErrorDialogClosed(
        currentState: QuestsViewModel.State,
    ): Pair<QuestsViewModel.State, List<QuestsViewModel.Effect>> {
        // Closing the error dialog drops the claim and reloads the quests after the failed
        // attempt.
        return currentState.copy(
            hasError = false,
            claimedQuest = null,
            refreshing = true,
        )
            .withActionsVararg(QuestsViewModel.Effect.LoadQuests)
    }
}
