/*
 * Shows in-app notifications in a Compose host attached to each started activity, while tracking
 * one visible notification. dispatch sends an action into a StateStore whose reducer emits show
 * and hide events, and EventCollector applies those events to the visible notification. Dismissal
 * comes from a 5-second timer or from the UI through an event channel. Each hide waits 500 ms
 * before asking the store for the next notification.
 */
package com.cydario.notifications.inapp

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.cydario.R
import com.cydario.logging.Log2
import com.cydario.navigation.DeepLinkDestination
import com.cydario.navigation.DeepLinkRouter
import com.cydario.notifications.inapp.composables.InAppNotificationHost
import com.cydario.utils.StateStore
import com.cydario.utils.widget.ActivityLifecycleDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class InAppNotificationManager(
    private val coroutineScope: CoroutineScope,
    reducer: InAppNotificationReducer,
    private val deepLinkRouter: DeepLinkRouter,
) : ActivityLifecycleDefaults {

    sealed interface InAppAction {
        data class DispatchNotification(val notification: InAppNotification.ProgressNotification) : InAppAction

        data class NotificationDismissed(val notification: InAppNotification) : InAppAction

        data class DismissNotification(val notification: InAppNotification) : InAppAction

        data object ShowNextNotification : InAppAction
    }

    sealed interface InAppEvent {
        data class ShowNotification(val notification: InAppNotification) : InAppEvent

        data class HideNotification(val notification: InAppNotification) : InAppEvent
    }

    data class State(val notifications: List<InAppNotification>, val currentNotification: InAppNotification?) {
        companion object {
            val EMPTY = State(listOf(), null)
        }
    }

    // The store hands each dispatched action to the reducer; none is ever null.
    internal val store = StateStore<State, InAppAction, InAppEvent>(
        "InAppNotificationManager",
        coroutineScope,
        State.EMPTY,
        reducer = { state, action -> reducer.reduce(state, requireNotNull(action)) },
    )
    /**
     * Compose state read by the host, so assigning it recomposes the view; hide and auto-dismiss
     * compare it by data-class equality.
     */
    private var currentVisibleNotification: InAppNotification? by mutableStateOf(null)
    /**
     * Rendezvous channel: trySend in sendEvent succeeds only while the collector is waiting, so a
     * notification sent during the collector's 500 ms delay is dropped.
     */
    private val eventChannel = Channel<InAppNotification>()

    init {
        // distinctUntilChanged skips a notification equal to the one just before it, so repeated
        // UI callbacks for the same notification dispatch only one dismissal.
        eventChannel.receiveAsFlow().distinctUntilChanged()
            .onEach(DelayedDispatchCollector(this@InAppNotificationManager)::invoke)
            .launchIn(coroutineScope)

        // The store emits InAppEvent values on this flow, and they reach EventCollector here.
        store.actions
            .onEach(EventCollector(this@InAppNotificationManager)::invoke)
            .launchIn(coroutineScope)
    }

    private fun sendEvent(notification: InAppNotification) {
        eventChannel.trySend(notification)
    }

    private fun navigateTo(destination: DeepLinkDestination) {
        deepLinkRouter.handleDeepLink(destination)
    }

    internal fun hideNotification(notification: InAppNotification) {
        // Ignores a hide for a notification that is no longer the visible one, such as one already
        // replaced or already auto-dismissed.
        if (currentVisibleNotification != notification) {
            return
        } else {
            currentVisibleNotification = null
            // The next notification is requested 500 ms after clearing, so two notifications never
            // follow each other without a gap.
            coroutineScope.launch {
                delay(500)
                store.dispatchEvent(InAppAction.ShowNextNotification)
            }
        }
    }

    internal fun showNotification(notification: InAppNotification) {
        // A second show while one is visible is logged but not refused; the new notification
        // replaces the old, whose timer then finds it no longer visible.
        if (currentVisibleNotification != null) {
            Log2.errorWithThrowable(
                TAG,
                IllegalStateException("currentVisibleNotification != null"),
                "Showing notification when other still visible",
            )
        }
        currentVisibleNotification = notification
        coroutineScope.launch {
            delay(5000)
            // Auto-dismiss happens only if the same notification is still visible after its 5 s;
            // comparison is data-class equality.
            if (currentVisibleNotification == notification) {
                store.dispatchEvent(InAppAction.NotificationDismissed(notification))
            }
        }
    }

    /**
     * Only ProgressNotification notifications can be dispatched from outside.
     */
    fun dispatch(notification: InAppNotification.ProgressNotification) {
        store.dispatchEvent(InAppAction.DispatchNotification(notification))
    }

    override fun onActivityStarted(activity: Activity) {
        Log2.debug(TAG, "Attached to $activity")
        // findViewById returns null in activities without the container, and then nothing is
        // attached.
        activity.findViewById<ComposeView>(R.id.inapp_notification_container)?.setContent {
            InAppNotificationHost(
                currentVisibleNotification,
                { sendEvent(it) },
                { navigateTo(it) },
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Log2.debug(TAG, "Detached from $activity")
        // Clearing the content on stop means the host renders only in started activities.
        activity.findViewById<ComposeView>(R.id.inapp_notification_container)
            ?.setContent {}
    }

    companion object {
        private const val TAG = "InAppNotificationManager"
    }
}
