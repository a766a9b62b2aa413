/*
 * Keeps the user's quest list in a shared DataEventsProvider and reacts to each new loaded list.
 * loadRemote fetches the weekly challenge and daily tasks from the API and turns them into Quest
 * values. The init pipeline schedules the daily-quest notification from each loaded list. It also
 * compares consecutive lists to send completion analytics and launch progress notification jobs.
 * As an EventTracker, track turns finished bot games, lessons, puzzles and live games into a
 * delayed reload, but only when a current quest has a matching task type.
 */
package com.cydario.quests.data

import android.content.Context
import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.analytics.event.bots.BotGameCompleteEvent
import com.cydario.analytics.event.lessons.LessonCompleteEvent
import com.cydario.analytics.event.live.LiveChessGameCompleteEvent
import com.cydario.analytics.event.puzzles.PuzzleCompletedEvent
import com.cydario.analytics.event.quests.QuestCompletedAllEvent
import com.cydario.analytics.event.quests.QuestCompletedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.analytics.tracking.EventTracker
import com.cydario.api.model.QuestsDailyTaskType
import com.cydario.notifications.inapp.InAppNotificationManager
import com.cydario.quests.data.model.ClaimRewardRequest
import com.cydario.quests.model.Quest
import com.cydario.quests.model.QuestType
import com.cydario.quests.model.allComplete
import com.cydario.quests.notifications.DailyQuestsNotificationManager
import com.cydario.utils.DataEventsProvider
import com.cydario.utils.LoadState
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserType
import com.cydario.utils.zipWithNext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import dagger.Lazy

/**
 * Tracks daily quests from Api
 */
class QuestsService internal constructor(
    internal val context: Context,
    private val scope: CoroutineScope,
    private val api: QuestsApi,
    internal val inAppNotificationManager: InAppNotificationManager,
    private val amplitudeTracker: AmplitudeTracker,
    internal val dailyQuestsNotificationManager: Lazy<DailyQuestsNotificationManager>,
    private val userDataStorage: UserProfile,
) : EventTracker {

    /**
     * Shared load state for the quest list, read by the init pipeline and by track through its
     * events flow.
     */
    val quests = DataEventsProvider<List<Quest>>(scope)

    /**
     * The notification is scheduled before the null filter, so a loaded state with null data
     * reaches showDailyQuestNotification with a null delay and is ignored there.
     */
    init {
        // Compare every loaded quest list with the previously loaded one
        quests.events
            .filter { it is LoadState.Loaded }
            .onEach { state ->
                showDailyQuestNotification(
                    state.data?.firstOrNull { it.questType == QuestType.DAILY }?.timeRemaining,
                )
            }
            .map { it.data }
            .filterNotNull()
            .zipWithNext { previous, new ->
                handleQuestsUpdate(previous, new)
            }
            .launchIn(scope)
    }

    /**
     * Quests are matched by id, so a quest missing from the previous list is skipped entirely.
     */
    private fun handleQuestsUpdate(previous: List<Quest>, new: List<Quest>) {
        var completedTask = false
        new.forEach { newQuest ->
            val task = previous.find { it.id == newQuest.id } ?: return@forEach
            // Only a change from not completed to completed counts. A quest that was already
            // completed in the previous list sends no second QuestCompletedEvent.
            if (!task.isCompleted && newQuest.isCompleted) {
                amplitudeTracker.trackEvent(
                    QuestCompletedEvent(
                        type = newQuest.taskType.type,
                        actionsCount = newQuest.actionsDone,
                        stars = newQuest.stars,
                        botCode = newQuest.botCode,
                    ),
                )
                completedTask = true
            }
            // Progress alone launches a job. For example, actionsDone going from 1 to 2 on a daily
            // quest launches one DispatchNotificationJob on the service scope, whether or not the
            // quest became complete. Weekly quests never launch one.
            if (task.actionsDone < newQuest.actionsDone && newQuest.questType != QuestType.WEEKLY) {
                scope.launch {
                    DispatchNotificationJob(this@QuestsService, task, newQuest).run()
                }
            }
        }
        // Requiring completedTask means a reload of an already fully complete list does not send
        // QuestCompletedAllEvent again.
        if (completedTask && new.allComplete()) {
            amplitudeTracker.trackEvent(QuestCompletedAllEvent.INSTANCE)
        }
    }

    internal fun showDailyQuestNotification(delayInMillis: Long?) {
        // Null, from a list with no daily quest, or zero schedules nothing.
        if (delayInMillis == null || delayInMillis == 0L) return
        // Integer division drops the sub-second part, so 90500 ms becomes 90 seconds.
        dailyQuestsNotificationManager.get().scheduleWork(delaySeconds = delayInMillis / 1000)
    }

    override fun track(event: AnalyticsEvent) {
        // A null result means the event is unrelated to daily tasks and causes no reload.
        val tasksToReload = when (event) {
            is BotGameCompleteEvent -> listOf(
                QuestsDailyTaskType.BEAT_BOT,
                QuestsDailyTaskType.PLAY_BOT,
            )

            is LessonCompleteEvent -> listOf(
                QuestsDailyTaskType.COMPLETE_LESSON,
            )

            is PuzzleCompletedEvent -> listOf(
                QuestsDailyTaskType.SOLVE_PUZZLE,
                QuestsDailyTaskType.ATTEMPT_PUZZLE,
            )

            is LiveChessGameCompleteEvent -> listOf(
                QuestsDailyTaskType.WIN_FAST_GAME,
                QuestsDailyTaskType.PLAY_FAST_GAME,
            )

            else -> null
        }
        if (tasksToReload == null) return
        scope.launch {
            // first() takes the provider's current state once. A state without data counts as an
            // empty list, and no reload happens.
            val currentQuests = quests.events.first().data ?: emptyList()
            if (currentQuests.isEmpty()) return@launch
            // update the quests not right after the event, but with a slight delay.
            val shouldReloadRemote = currentQuests.any { quest ->
                quest.taskType in tasksToReload
            }
            // A reload happens only if at least one current quest uses a task type that the event
            // can advance.
            if (shouldReloadRemote) {
                delay(2000)
                loadRemote()
            }
        }
    }

    /**
     * Sends only the claim request to the API. The quest list is not reloaded here.
     */
    suspend fun claimReward(taskId: String?, questType: QuestType) {
        // Update remote state
        api.claimReward(ClaimRewardRequest(taskId, questType.type))
    }

    fun loadRemote() {
        // The fetch runs only for a KID user who is not verified. Every other user keeps the
        // existing state.
        if (userDataStorage.userType != UserType.KID || userDataStorage.isVerified) return
        quests.load {
            val quests = api.fetchDailyQuest(3)
            val weeklyChallenge = quests.weeklyChallenge
            // The weekly challenge always comes first, followed by the daily tasks. Each daily
            // quest shares the response's timeRemaining, which the init pipeline reads from the
            // first daily quest.
            listOf(
                Quest(
                    id = weeklyChallenge.id,
                    questType = QuestType.WEEKLY,
                    taskType = QuestsDailyTaskType.WEEKLY_CHALLENGE,
                    stars = weeklyChallenge.stars,
                    timeRemaining = weeklyChallenge.timeRemaining,
                    actionsCount = weeklyChallenge.tasksToComplete,
                    actionsDone = weeklyChallenge.completedTasksCount,
                    canClaimReward = weeklyChallenge.canClaimReward,
                    botCode = null,
                    botName = null,
                ),
            ) +
                quests.tasks.map { task ->
                    val taskData = task.task
                    Quest(
                        id = taskData.id,
                        questType = QuestType.DAILY,
                        taskType = taskData.type,
                        stars = taskData.stars,
                        timeRemaining = quests.timeRemaining,
                        actionsCount = taskData.actionsCount,
                        actionsDone = taskData.actionsDoneCount,
                        canClaimReward = task.canClaimReward,
                        botCode = task.details?.bot?.code,
                        botName = task.details?.bot?.name,
                    )
                }
        }
    }

    fun onLoggedOut() {
        // An empty list has no daily quest to schedule and makes track return early, so no reloads
        // follow until the next load.
        quests.load { emptyList() }
    }
}
