/*
 * Runs the quests screen through a StateStore: each event goes to the injected reducer, which
 * returns the next State and a list of Effects. Quest results from the service enter as events.
 * Each emitted list of effects is flattened in order and carried out here, either by reloading
 * quests, by tracking a click and opening that task's destination, or by claiming a reward. A
 * claim runs in its own coroutine and reports its outcome back as a success or error event, so the
 * reducer decides how the screen reacts.
 */
package com.cydario.quests.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.quests.QuestClickedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.model.QuestsDailyTaskType
import com.cydario.bots.model.Bot
import com.cydario.live.challenge.ChallengeStore
import com.cydario.live.model.ChallengeType
import com.cydario.quests.data.QuestsService
import com.cydario.quests.model.Quest
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.LoadState
import com.cydario.utils.StateStore
import com.cydario.utils.interfaces.SoundPlayer
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class QuestsViewModel internal constructor(
    private val questsService: QuestsService,
    reducer: QuestsReducer,
    private val router: QuestsNavigator,
    private val lccChallengeStore: ChallengeStore,
    private val amplitudeTracker: AmplitudeTracker,
    private val rewardsService: RewardsService,
    private val soundPlayer: SoundPlayer,
) : ViewModel() {

    data class State(
        val loading: Boolean,
        val refreshing: Boolean,
        val quests: List<Quest>,
        val claimedQuest: Quest?,
        val claimingInProgress: Boolean,
        val hasError: Boolean,
    ) {
        /**
         * An empty quest list yields false.
         */
        fun hasClaimableQuest(): Boolean {
            return quests.any { it.canClaimReward }
        }

        companion object {
            /**
             * The initial state has loading set to true, so the screen shows loading until the
             * first non-Loading quest result reaches the reducer.
             */
            val EMPTY = State(
                loading = true,
                refreshing = false,
                quests = emptyList(),
                claimingInProgress = false,
                claimedQuest = null,
                hasError = false,
            )
        }
    }

    sealed interface Event {
        data class OnQuestsStateReceived(val questsState: LoadState<List<Quest>>) : Event
        data class OnQuestClaimedSuccessfully(val quest: Quest) : Event
        data class OnQuestClaimingError(val throwable: Throwable) : Event
        data class OnQuestClicked(val quest: Quest) : Event
        data object OnClaimRewardClicked : Event
        data object OnErrorDialogClosed : Event
        data object OnContinueClicked : Event
        data object OnRefreshPulled : Event
    }

    sealed interface Effect {
        data object LoadQuests : Effect
        data class NavigateToTask(val quest: Quest) : Effect
        data class ClaimReward(val quest: Quest) : Effect
    }

    private val store = StateStore<State, Event, List<Effect>>(
        logTag = "QuestsViewModel",
        scope = viewModelScope,
        initialState = State.EMPTY,
        reducer = { state, event -> reducer.reduce(state, event!!) },
    )

    val state = store.state

    fun dispatch(event: Event) {
        store.dispatchEvent(event)
    }

    /**
     * Both collectors run in viewModelScope and stop when the ViewModel is cleared.
     */
    init {
        // Loading states are skipped; only loaded results reach the reducer
        questsService.quests.events
            .filter { it !is LoadState.Loading }
            .onEach {
                store.dispatchEvent(Event.OnQuestsStateReceived(it))
            }
            .launchIn(viewModelScope)

        store.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { effect ->
                when (effect) {
                    Effect.LoadQuests -> reloadQuests()
                    is Effect.NavigateToTask -> navigateToTask(effect.quest)
                    is Effect.ClaimReward -> viewModelScope.launch {
                        try {
                            // Steps run in order: claim, refresh rewards, play sound, then report
                            // success. If any step throws, the steps after it are skipped and an
                            // error event is sent. For example, if the rewards refresh fails after
                            // a successful claim, the screen still receives OnQuestClaimingError.
                            questsService.claimReward(effect.quest.id, effect.quest.questType)
                            rewardsService.loadRemote(refresh = true)
                            soundPlayer.playQuestComplete()
                            store.dispatchEvent(Event.OnQuestClaimedSuccessfully(effect.quest))
                        } catch (e: Exception) {
                            store.dispatchEvent(Event.OnQuestClaimingError(e))
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun reloadQuests() {
        questsService.loadRemote()
    }

    private fun navigateToTask(quest: Quest) {
        // The click is tracked for every task type, including those that lead nowhere.
        amplitudeTracker.trackEvent(
            QuestClickedEvent(
                type = quest.questType.type,
                actionsCount = quest.actionsDone,
                stars = quest.stars,
            )
        )
        when (quest.taskType) {
            // A quest with no botCode falls back to Bot.QWERTY's code.
            QuestsDailyTaskType.BEAT_BOT -> router.navigateToBot(quest.botCode ?: Bot.QWERTY.code)
            QuestsDailyTaskType.PLAY_BOT -> router.navigateToHome()
            QuestsDailyTaskType.SOLVE_PUZZLE,
            QuestsDailyTaskType.ATTEMPT_PUZZLE,
            -> router.navigateToPlay()
            // Fast-game tasks send a random live challenge instead of routing to a screen.
            QuestsDailyTaskType.PLAY_FAST_GAME, QuestsDailyTaskType.WIN_FAST_GAME -> {
                lccChallengeStore.sendNewChallenge(ChallengeType.Random)
            }
            QuestsDailyTaskType.COMPLETE_LESSON -> router.navigateToShop()
            // OTHER and WEEKLY_CHALLENGE produce only the tracking event.
            QuestsDailyTaskType.OTHER -> Unit
            QuestsDailyTaskType.WEEKLY_CHALLENGE -> Unit
        }
    }
}
