/*
 * Routes one LiveClientAction to its handling. Connect, disconnect, client initiation, session
 * loading, scheduling and session storage each go to the matching repository effect. Empty,
 * LogError and LogInfo actions only write to Log2. Each instance handles the single action given
 * at construction.
 */
package com.cydario.live.client

import com.cydario.live.model.LiveClientAction
import com.cydario.logging.Log2

internal class StateChangeHandler(
    private val store: LccRepository,
    private val event: LiveClientAction,
) {

    operator fun invoke() {
        when (event) {
            is LiveClientAction.Connect -> store.launchConnectEffect(event)
            is LiveClientAction.Disconnect -> store.launchDisconnectEffect(event)
            is LiveClientAction.Empty -> Log2.warn("LccStateStore", "Empty action")
            is LiveClientAction.InitiateTheClient -> store.launchInitiateClientEffect(event)
            // LoadLiveSession and CancelScheduledAction are singletons, matched by equality rather
            // than by type.
            LiveClientAction.LoadLiveSession -> store.launchSyncEffect()
            is LiveClientAction.LogError -> Log2.errorWithThrowable(event.tag, event.throwable, event.message)
            is LiveClientAction.LogInfo -> Log2.info(event.tag, event.message)
            is LiveClientAction.ScheduleDelayedAction -> store.restartJob(event)
            LiveClientAction.CancelScheduledAction -> store.cancelActiveJob()
            is LiveClientAction.StoreSession -> store.saveUserData(event)
        }
    }
}
