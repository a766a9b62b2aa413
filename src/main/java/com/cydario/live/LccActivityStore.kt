/*
 * Tracks started live activities through lifecycle callbacks and keeps them on a stack whose top
 * owns two collection jobs. The first job combines deduplicated game and challenge state into
 * LccStateCollector, which can leave live. The second job turns shutdown times into restart
 * toasts. Starting a new host pushes it, sends a start event, replaces the previous jobs, installs
 * the challenge content and binds fresh jobs to its lifecycle. Stopping a host restores the
 * holder's composable and removes it from the stack. The jobs are cancelled only if that host was
 * on top. A stop event goes out once the stack is empty and no configuration change is under way.
 */
package com.cydario.live

import android.app.Activity
import androidx.compose.runtime.Composable
import com.cydario.live.challenge.ChallengeComposableHolder
import com.cydario.live.challenge.ChallengeNotificationManager
import com.cydario.live.challenge.ChallengeStore
import com.cydario.live.client.LccRepository
import com.cydario.live.game.LccGameStore
import com.cydario.live.model.ShutdownState
import com.cydario.logging.logDebug
import com.cydario.utils.collectOnStarted
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.widget.ActivityLifecycleDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LccActivityStore(
    private val lccStateStore: LccRepository,
    private val liveRouter: LiveNavigator,
    private val challengesStateStore: ChallengeStore,
    private val gameStateStore: LccGameStore,
    private val announcementStore: AnnouncementStore,
    private val challengeNotificationManager: ChallengeNotificationManager,
    internal val timeProvider: Clock
) : ActivityLifecycleDefaults {

    /**
     * Both jobs belong to the current top activity, and they are replaced or cancelled whenever
     * the top changes.
     */
    private var stateJob: Job? = null
    private var announcementJob: Job? = null

    // Started live activities; the last one is the activity currently on top
    private val activityStack: ArrayDeque<ChallengeNotificationHost> = ArrayDeque()

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // A host that is already on top is not pushed again, so it gets no second start event and
        // no second set of jobs.
        if (activity is ChallengeNotificationHost && activity != activityStack.lastOrNull()) {
            activityStack.addLast(activity)
            lccStateStore.sendStartEvent()
            // The previous top's collectors are cancelled first so that two sets never run side by
            // side.
            stateJob?.cancel(null)
            stateJob = null
            announcementJob?.cancel(null)
            announcementJob = null
            activity.challengeNotificationContainer.setContent {
                challengeNotificationManager.ChallengeContent()
            }
            // combine emits a pair once both inputs have emitted, and again whenever either
            // deduplicated input changes.
            stateJob = combine(
                gameStateStore.getState().distinctUntilChanged(LiveStatusEquality),
                challengesStateStore.observeState().distinctUntilChanged(LiveUpdateEquality),
                ::Pair
            ).collectOnStarted(
                lifecycle = activity.lifecycle,
                collector = LccStateCollector(this)
            )
            // Only ShutdownAt values reach the ticker; cancel and no-warning states do not stop a
            // running countdown.
            announcementJob = announcementStore.announcements
                .filterIsInstance<ShutdownState.ShutdownAt>()
                .flatMapLatest {
                    // Counts the minutes left down to the restart, one toast a minute, until
                    // flatMapLatest replaces it with a newer ShutdownAt or the job is cancelled.
                    flow<Any?> { emitAnnouncementTimerFor(this@LccActivityStore, it) }
                }
                .collectOnStarted(
                    lifecycle = activity.lifecycle,
                    collector = ServerRestartToastCollector(activity)
                )
        }
        // Runs for every started activity, host or not.
        logDebug(
            "LccActivityStore",
            "onActivityStarted: ${activity.describeActivity()}; " +
                "topActivity-${activityStack.lastOrNull()}"
        )
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (activity is ChallengeNotificationHost) {
            activity.challengeNotificationContainer.setContent(
                ChallengeComposableHolder.getComposableLambda() as @Composable () -> Unit
            )
            // This must be read before remove, because removing the host changes the last element.
            val wasTop = activity == activityStack.lastOrNull()
            activityStack.remove(activity)
            if (wasTop) {
                stateJob?.cancel(null)
                stateJob = null
                announcementJob?.cancel(null)
                announcementJob = null
            }
        }
        // Checked after any activity stops, not only hosts. Skipping configuration changes avoids
        // a stop event followed by a start event on recreation.
        if (activityStack.isEmpty() && !activity.isChangingConfigurations) {
            lccStateStore.sendStopEvent()
        }
        logDebug(
            "LccActivityStore",
            "onActivityStopped: ${activity.describeActivity()}; " +
                "topActivity-${activityStack.lastOrNull()}; " +
                "isChangingConfigurations-${activity.isChangingConfigurations}"
        )
    }

    /**
     * Called by LccStateCollector when the game or challenge state means live should be left.
     */
    fun exitLive() {
        liveRouter.dismiss()
    }

    /**
     * Used only to build log text.
     */
    private fun Activity.describeActivity(): String =
        "$this ${if (this is ChallengeNotificationHost) "is" else "is not"} LccActivity"
}
