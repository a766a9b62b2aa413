/*
 * Turns in-app notification actions into a new queue state plus at most one event to show or hide
 * a notification. Incoming notifications join a FIFO queue, and promoteNextNotification moves the
 * head into the single current slot only while that slot is empty. Dismissals clear the slot and
 * emit HideNotification. A later ShowNextNotification action then promotes the next item.
 */
package com.cydario.notifications.inapp

import com.cydario.notifications.inapp.InAppNotificationManager.InAppAction
import com.cydario.notifications.inapp.InAppNotificationManager.InAppEvent
import com.cydario.notifications.inapp.InAppNotificationManager.State
import com.cydario.utils.withOptionalAction

object InAppNotificationReducer {

    /**
     * Pure: builds a new State with copy or the constructor and returns it with the event, leaving
     * currentState unchanged.
     */
    fun reduce(
        currentState: State,
        event: InAppAction
    ): Pair<State, InAppEvent?> {
        return when (event) {
            is InAppAction.DispatchNotification -> {
                val newState = currentState.copy(
                    notifications = currentState.notifications + event.notification
                )
                // showEvent is null when a notification is already current or the queue is empty.
                val (nextState, showEvent) = newState.promoteNextNotification()
                nextState.withOptionalAction(showEvent != null) { showEvent }
            }
            is InAppAction.NotificationDismissed -> {
                // Unlike DismissNotification, this clears the slot and emits HideNotification
                // without checking which notification is current.
                currentState.copy(
                    currentNotification = null,
                ) to InAppEvent.HideNotification(event.notification)
            }
            is InAppAction.ShowNextNotification -> {
                val (nextState, showEvent) = currentState.promoteNextNotification()
                nextState.withOptionalAction(showEvent != null) { showEvent }
            }
            is InAppAction.DismissNotification -> {
                // A timed dismissal may name a notification that was already swiped away or
                // replaced; then state is kept and no event is emitted, so a newer notification
                // stays visible.
                if (currentState.currentNotification != event.notification){
                    currentState to null
                } else {
                    currentState.copy(
                        currentNotification = null
                    ) to InAppEvent.HideNotification(event.notification)
                }
            }
        }
    }

    private fun State.promoteNextNotification(): Pair<State, InAppEvent.ShowNotification?> {
        // Only one notification is shown at a time; queued ones wait until the slot is cleared.
        if (currentNotification != null) return this to null
        val nextNotification = notifications.firstOrNull()
        // Example: queue [A, B] with no current notification gives queue [B], current A, event
        // ShowNotification(A); an empty queue leaves current null with no event.
        return State(
            notifications = notifications.drop(1),
            currentNotification = nextNotification
        ) to nextNotification?.let { InAppEvent.ShowNotification(it) }
    }
}
