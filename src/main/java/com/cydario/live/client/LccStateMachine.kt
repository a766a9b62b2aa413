/*
 * Computes the live client's next connection state from its current state and one incoming event,
 * and returns the new state with a list of actions for the caller to carry out. transition itself
 * performs no I/O. The actions it emits (load a session, initiate the client, connect, disconnect,
 * schedule or cancel a delay, log) lead to further events that come back through transition. For
 * example, LoadLiveSession leads to OnLiveSessionLoaded or OnLiveSessionLoadError, and
 * ScheduleDelayedAction leads to OnScheduledActionDelayPassed. What a pending delay should do when
 * it fires is kept in the state itself, as logoutScheduled on ConnectedSession or scheduledAction
 * on Failure, so each returned state must be passed back in on the next call.
 */
package com.cydario.live.client

import com.dorvolio.live.client.connection.ConnectionFailure.ACCOUNT_FAILED
import com.dorvolio.live.client.connection.ConnectionFailure.AUTH_URL_FAILED
import com.dorvolio.live.client.connection.ConnectionFailure.CF_MITIGATED_CHALLENGE
import com.dorvolio.live.client.connection.ConnectionFailure.PASSWORD_FAILED
import com.dorvolio.live.client.connection.ConnectionFailure.PROTOCOL_VERSION_FAILED
import com.dorvolio.live.client.connection.ConnectionFailure.SERVER_ERROR
import com.dorvolio.live.client.connection.ConnectionFailure.SERVER_STOPPED
import com.dorvolio.live.client.connection.ConnectionFailure.TOO_MANY_TOTAL_AUTHS
import com.dorvolio.live.client.connection.ConnectionFailure.TOO_MANY_USER_AUTHS
import com.dorvolio.live.client.connection.ConnectionFailure.TOO_MANY_USER_ONLINE
import com.dorvolio.live.client.connection.ConnectionFailure.UNKNOWN
import com.dorvolio.live.client.connection.ConnectionFailure.USER_KICKED
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager
import com.cydario.live.model.LccClientMetadata
import com.cydario.live.model.LiveClientAction
import com.cydario.live.model.LiveClientAction.CancelScheduledAction
import com.cydario.live.model.LiveClientAction.Connect
import com.cydario.live.model.LiveClientAction.Disconnect
import com.cydario.live.model.LiveClientAction.InitiateTheClient
import com.cydario.live.model.LiveClientAction.LoadLiveSession
import com.cydario.live.model.LiveClientAction.LogError
import com.cydario.live.model.LiveClientAction.ScheduleDelayedAction
import com.cydario.live.model.LiveClientAction.StoreSession
import com.cydario.live.model.LiveEvent2
import com.cydario.live.model.LiveEvent2.ConnectionEvent
import com.cydario.live.model.LiveEvent2.ConnectionEvent.OnConnectionEstablished
import com.cydario.live.model.LiveEvent2.ConnectionEvent.OnConnectionFailure
import com.cydario.live.model.LiveEvent2.ConnectionEvent.OnConnectionLost
import com.cydario.live.model.LiveEvent2.ConnectionEvent.OnConnectionReestablished
import com.cydario.live.model.LiveEvent2.ConnectionEvent.OnConnectionRestored
import com.cydario.live.model.LiveEvent2.ConnectionEvent.OnKicked
import com.cydario.live.model.LiveEvent2.ConnectionEvent.OnOtherClientEntered
import com.cydario.live.model.LiveEvent2.OnActivityStarted
import com.cydario.live.model.LiveEvent2.OnAppMinimised
import com.cydario.live.model.LiveEvent2.OnClientInitiated
import com.cydario.live.model.LiveEvent2.OnLiveSessionLoadError
import com.cydario.live.model.LiveEvent2.OnLiveSessionLoaded
import com.cydario.live.model.LiveEvent2.OnLoggedIn
import com.cydario.live.model.LiveEvent2.OnLoggedOut
import com.cydario.live.model.LiveEvent2.OnReconnectRequested
import com.cydario.live.model.LiveEvent2.OnScheduledActionDelayPassed
import com.cydario.live.model.LiveSessionState
import com.cydario.live.model.LiveSessionState.Kicked
import com.cydario.live.model.LiveSessionState.NoConnection
import com.cydario.live.model.LiveSessionState.OtherClientEntered
import com.cydario.live.model.LiveSessionState.OutdatedVersion
import com.cydario.live.model.LiveSessionState.ServerError
import com.cydario.live.model.LiveSessionState.Unknown
import com.cydario.live.model.LiveSessionState2
import com.cydario.live.model.LiveSessionState2.AcquiringLiveSession
import com.cydario.live.model.LiveSessionState2.ConnectedSession
import com.cydario.live.model.LiveSessionState2.Connecting
import com.cydario.live.model.LiveSessionState2.Disconnected
import com.cydario.live.model.LiveSessionState2.Failure
import com.cydario.live.model.LiveSessionState2.InitiatingClient
import com.cydario.live.model.LiveSessionState2.Reconnecting
import com.cydario.live.model.ScheduledAction
import com.cydario.utils.appendAction
import com.cydario.utils.appendOptional
import com.cydario.utils.noActions
import com.cydario.utils.withActionsVararg
import com.cydario.utils.withOptionalActions
import com.cydario.utils.interfaces.BuildInfo
import com.cydario.utils.interfaces.UserProfile

/**
 * Holds no mutable state of its own; the two injected interfaces are only read, for the verified
 * flag and the debug build flag.
 */
class LccStateMachine(
    private val buildConfigProvider: BuildInfo,
    private val userDataStorage: UserProfile,
) {

    /**
     * Every when here is exhaustive over the sealed event and state types, so a new state or event
     * will not compile until each branch handles it. States that ignore an event return themselves
     * with noActions, so a stale or duplicate event leaves the state unchanged. Example:
     * AcquiringLiveSession with OnLiveSessionLoaded gives InitiatingClient plus StoreSession and
     * InitiateTheClient; a later OnClientInitiated then gives Connecting with an attempt count of
     * 1 plus Connect.
     */
    fun transition(
        currentState: LiveSessionState2,
        event: LiveEvent2,
    ): Pair<LiveSessionState2, List<LiveClientAction>> {
        return when (event) {
            OnActivityStarted -> {
                when (currentState) {
                    Disconnected -> {
                        // From Disconnected, a session load starts only when the user is not
                        // verified; a verified user stays Disconnected with no actions.
                        if (userDataStorage.isVerified) {
                            currentState.noActions()
                        } else {
                            AcquiringLiveSession.withActionsVararg(LoadLiveSession)
                        }
                    }

                    is Connecting,
                    is Reconnecting,
                    is AcquiringLiveSession,
                    is InitiatingClient,
                    is Failure,
                    -> currentState.noActions()

                    is ConnectedSession -> {
                        // Returning before the delayed logout fires cancels it. Clearing the flag
                        // also makes a trigger that still arrives a no-op (see
                        // OnScheduledActionDelayPassed).
                        if (currentState.logoutScheduled) {
                            currentState
                                .copy(logoutScheduled = false)
                                .withActionsVararg(CancelScheduledAction)
                        } else {
                            currentState.noActions()
                        }
                    }
                }
            }

            // Minimising tears down an in-progress connection at once, but a live session only
            // schedules a logout, so that a quick return through OnActivityStarted can cancel it.
            OnAppMinimised -> {
                when (currentState) {
                    is Connecting,
                    is Reconnecting,
                    -> Disconnected.withActionsVararg(Disconnect(currentState.clientMetadata))

                    is ConnectedSession -> {
                        // Premium means a non-null expiry greater than zero; a null or 0 expiry
                        // counts as no premium.
                        val hasPremium = currentState.clientMetadata.client.user.premiumExpiry
                            .let { it != null && it > 0L }
                        // Delays are in milliseconds: premium users get 120 s (20 s in debug
                        // builds), everyone else 30 s (10 s in debug). Example: a non-debug
                        // premium user gets 120 * 1000 = 120000 ms.
                        val delay = if (hasPremium) {
                            if (buildConfigProvider.isDebug) {
                                20 * 1000L
                            } else {
                                120 * 1000L
                            }
                        } else {
                            if (buildConfigProvider.isDebug) {
                                10 * 1000L
                            } else {
                                30 * 1000L
                            }
                        }
                        // The state stays ConnectedSession until the delay passes; the
                        // logoutScheduled flag is what makes OnScheduledActionDelayPassed
                        // disconnect at that point.
                        currentState
                            .copy(logoutScheduled = true)
                            .withActionsVararg(ScheduleDelayedAction(delay))
                    }

                    // None of these states has an established connection, so no Disconnect is
                    // sent. Only a Failure with a pending retry gets CancelScheduledAction. A
                    // client still being initiated is disconnected later, when its
                    // OnClientInitiated arrives in Disconnected.
                    Disconnected,
                    AcquiringLiveSession,
                    is InitiatingClient,
                    is Failure,
                    -> Disconnected.withOptionalActions(
                        condition = currentState is Failure && currentState.scheduledAction != ScheduledAction.None,
                    ) { listOf(CancelScheduledAction) }
                }
            }

            is OnLiveSessionLoaded -> when (currentState) {
                // A loaded session is accepted only while one was requested. In any other state it
                // is dropped, for example when the app was minimised during the load and the state
                // became Disconnected.
                Disconnected,
                is Connecting,
                is Reconnecting,
                is ConnectedSession,
                is InitiatingClient,
                is Failure,
                -> currentState.noActions()

                // Both actions receive the same loaded session, and InitiatingClient keeps it in
                // the state.
                AcquiringLiveSession -> InitiatingClient(event.liveSession).withActionsVararg(
                    StoreSession(event.liveSession),
                    InitiateTheClient(event.liveSession),
                )
            }

            // Only a load that was actually requested, that is in AcquiringLiveSession, turns into
            // a Failure; elsewhere the error is ignored.
            OnLiveSessionLoadError -> when (currentState) {
                Disconnected,
                is Connecting,
                is Reconnecting,
                is ConnectedSession,
                is InitiatingClient,
                is Failure,
                -> currentState.noActions()

                AcquiringLiveSession -> {
                    // Retries the session load after 1 s via OnScheduledActionDelayPassed.
                    Failure(
                        liveSessionState = LiveSessionState.LiveSessionFailure,
                        ScheduledAction.AcquireLiveSession
                    ).withActionsVararg(
                        ScheduleDelayedAction(delay = 1_000L),
                    )
                }
            }

            is OnClientInitiated -> when (currentState) {
                // The client finished initiating after the state had moved to Disconnected, for
                // example by minimising during InitiatingClient. The new client is therefore
                // disconnected instead of connected, and the state stays Disconnected.
                Disconnected -> currentState.withActionsVararg(
                    Disconnect(event.clientMetadata),
                )

                is Connecting,
                is ConnectedSession,
                is Reconnecting,
                is Failure,
                AcquiringLiveSession,
                -> currentState.noActions()

                is InitiatingClient -> Connecting(event.clientMetadata, 1).withActionsVararg(
                    Connect(event.clientMetadata),
                )
            }

            is ConnectionEvent -> when (event) {
                is OnConnectionEstablished -> when (currentState) {
                    is Connecting,
                    -> ConnectedSession(
                        clientMetadata = currentState.clientMetadata,
                        userRelations = event.userRelations,
                        logoutScheduled = false,
                    )

                    // Other states ignore the establishment, but one LogInfo is appended either
                    // way. It is built from the state before the transition, so it names the state
                    // the event arrived in.
                    AcquiringLiveSession,
                    Disconnected,
                    is ConnectedSession,
                    is InitiatingClient,
                    is Reconnecting,
                    is Failure,
                    -> currentState
                }.withActionsVararg(
                    currentState.buildStateLog("onConnectionEstablished"),
                )

                is OnConnectionLost -> {
                    // Only a live session moves to Reconnecting, carrying its metadata and user
                    // relations across so they are still there when the connection returns.
                    val newState = when (currentState) {
                        is ConnectedSession -> Reconnecting(
                            clientMetadata = currentState.clientMetadata,
                            userRelations = currentState.userRelations,
                        )

                        AcquiringLiveSession,
                        Disconnected,
                        is InitiatingClient,
                        is Connecting,
                        is Reconnecting,
                        is Failure,
                        -> currentState
                    }
                    // Unlike OnConnectionEstablished and OnConnectionReestablished, this log is
                    // built from the new state.
                    newState.noActions<LiveSessionState2, LiveClientAction>().appendAction(
                        newState.buildStateLog("onConnectionLost: message=${event.message}")
                    )
                }

                OnConnectionRestored -> {
                    // Restored keeps the user relations held since Reconnecting, whereas
                    // OnConnectionReestablished below replaces them with the relations carried by
                    // the event.
                    val newState = when (currentState) {
                        is Reconnecting -> ConnectedSession(
                            clientMetadata = currentState.clientMetadata,
                            userRelations = currentState.userRelations,
                            logoutScheduled = false,
                        )

                        AcquiringLiveSession,
                        Disconnected,
                        is ConnectedSession,
                        is InitiatingClient,
                        is Connecting,
                        is Failure,
                        -> currentState
                    }
                    newState
                        .withActionsVararg(newState.buildStateLog("onConnectionRestored"))
                }

                is OnConnectionReestablished -> when (currentState) {
                    is Reconnecting -> ConnectedSession(
                        clientMetadata = currentState.clientMetadata,
                        userRelations = event.userRelations,
                        logoutScheduled = false,
                    )

                    AcquiringLiveSession,
                    Disconnected,
                    is InitiatingClient,
                    is ConnectedSession,
                    is Connecting,
                    is Failure,
                    -> currentState
                }.noActions<LiveSessionState2, LiveClientAction>().appendAction(
                    currentState.buildStateLog("onConnectionReestablished")
                )

                is OnConnectionFailure -> when {
                    // The when takes the first matching branch, so a detail-less failure while
                    // Connecting is counted here before the isActive() branches below are tried.
                    currentState is Connecting && event.details == null -> {
                        // Failures without details are retried silently up to the attempt limit
                        val connectionAttempts = currentState.connectionAttempts + 1
                        // Connecting starts at 1, so silent retries run up to 20 attempts.
                        // Example: at 20 attempts, one more failure gives 21 > 20, so the client
                        // is disconnected and a reconnect is scheduled in 10 s.
                        if (connectionAttempts <= 20) {
                            currentState.copy(connectionAttempts = connectionAttempts).noActions()
                        } else {
                            // Reconnect carries the current session, so when the delay passes the
                            // client is initiated again without loading a new session.
                            Failure(
                                liveSessionState = NoConnection,
                                scheduledAction = ScheduledAction.Reconnect(currentState.clientMetadata.liveSession),
                            ).withActionsVararg(
                                Disconnect(currentState.clientMetadata),
                                ScheduleDelayedAction(delay = 10_000L),
                            )
                        }
                    }

                    // Any other active state that fails without details goes straight to Failure
                    // with a 10 s reconnect, with no attempt counting.
                    currentState.isActive() && event.details == null -> {
                        Failure(
                            liveSessionState = NoConnection,
                            scheduledAction = ScheduledAction.Reconnect(currentState.clientMetadata.liveSession),
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata),
                            ScheduleDelayedAction(delay = 10_000L),
                        )
                    }

                    // Each detail code picks the state shown to the user and what happens when the
                    // delay passes. Reconnect re-initiates with the same session,
                    // AcquireLiveSession loads a new one, and None schedules nothing. Every branch
                    // here disconnects the active client.
                    currentState.isActive() && event.details != null -> when (event.details) {
                        // The condition repeats the outer isActive() check, so Disconnect is
                        // always included; no retry is scheduled.
                        USER_KICKED -> Failure(
                            liveSessionState = Kicked,
                            scheduledAction = ScheduledAction.None,
                        ).withOptionalActions(
                            currentState.isActive(),
                        ) { listOf(Disconnect(currentState.clientMetadata)) }

                        // A stopped server waits 5 * 60 * 1000 = 300000 ms, five minutes, the
                        // longest delay in this method, before reconnecting.
                        SERVER_STOPPED -> Failure(
                            liveSessionState = ServerError,
                            scheduledAction = ScheduledAction.Reconnect(currentState.clientMetadata.liveSession),
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata),
                            ScheduleDelayedAction(delay = 5 * 60 * 1000L),
                        )

                        // A server error retries with the same session after 30 s.
                        SERVER_ERROR -> Failure(
                            liveSessionState = ServerError,
                            scheduledAction = ScheduledAction.Reconnect(currentState.clientMetadata.liveSession),
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata),
                            ScheduleDelayedAction(delay = 30 * 1000L),
                        )

                        // All three limit errors share one branch: ServerError is shown and a
                        // reconnect follows after 60 s.
                        TOO_MANY_TOTAL_AUTHS,
                        TOO_MANY_USER_AUTHS,
                        TOO_MANY_USER_ONLINE,
                        -> Failure(
                            liveSessionState = ServerError,
                            scheduledAction = ScheduledAction.Reconnect(currentState.clientMetadata.liveSession),
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata),
                            ScheduleDelayedAction(delay = 60 * 1000L),
                        )

                        // An account failure drops the session. After 1 s the delay-passed handler
                        // loads a new session rather than reconnecting with the old one.
                        ACCOUNT_FAILED -> Failure(
                            liveSessionState = LiveSessionState.LiveSessionFailure,
                            scheduledAction = ScheduledAction.AcquireLiveSession,
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata),
                            ScheduleDelayedAction(delay = 1_000L),
                        )

                        // No delay is scheduled, so an outdated protocol stays in Failure until
                        // another event, such as OnLoggedOut, moves it on.
                        PROTOCOL_VERSION_FAILED -> Failure(
                            liveSessionState = OutdatedVersion,
                            scheduledAction = ScheduledAction.None,
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata)
                        )

                        // These three end with no retry and show Unknown.
                        AUTH_URL_FAILED,
                        PASSWORD_FAILED,
                        CF_MITIGATED_CHALLENGE,
                        -> Failure(
                            liveSessionState = Unknown,
                            scheduledAction = ScheduledAction.None,
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata)
                        )

                        // An unknown detail is handled like a failure without details:
                        // NoConnection is shown and a reconnect follows in 10 s.
                        UNKNOWN -> Failure(
                            liveSessionState = NoConnection,
                            scheduledAction = ScheduledAction.Reconnect(currentState.clientMetadata.liveSession),
                        ).withActionsVararg(
                            Disconnect(currentState.clientMetadata),
                            ScheduleDelayedAction(delay = 10 * 1000L),
                        )
                    }

                    // A failure that arrives while a retry is already pending keeps that retry as
                    // it is instead of replacing it.
                    currentState is Failure && currentState.scheduledAction != ScheduledAction.None -> {
                        currentState.noActions()
                    }

                    else -> Failure(
                        liveSessionState = Unknown,
                        scheduledAction = ScheduledAction.None,
                    ).noActions()
                }.let { result ->
                    result.appendAction(
                        result.first.buildStateLog("onConnectionFailure: message=${event.message}, details=${event.details}")
                    )
                }

                // Disconnect is sent only when the state holds an active client; otherwise the
                // Failure is entered with no actions. If a prior Failure had a delay pending, its
                // trigger later meets scheduledAction None and is ignored.
                OnKicked -> Failure(
                    liveSessionState = Kicked,
                    scheduledAction = ScheduledAction.None,
                ).withOptionalActions(
                    condition = currentState.isActive(),
                ) { listOf(Disconnect(currentState.clientMetadata)) }

                // This is the only Failure that OnReconnectRequested can leave.
                OnOtherClientEntered -> Failure(
                    liveSessionState = OtherClientEntered,
                    scheduledAction = ScheduledAction.None,
                ).withOptionalActions(
                    condition = currentState.isActive(),
                ) { listOf(Disconnect(currentState.clientMetadata)) }
            }

            // A previously scheduled delayed action is due
            OnScheduledActionDelayPassed -> when (currentState) {
                is ConnectedSession -> {
                    // The flag separates a logout that is still pending from a stale trigger after
                    // the user returned and OnActivityStarted cleared it.
                    if (currentState.logoutScheduled) {
                        Disconnected.withActionsVararg(Disconnect(currentState.clientMetadata))
                    } else {
                        currentState.noActions()
                    }
                }

                is Failure -> when (val scheduledAction = currentState.scheduledAction) {
                    // Delays set by OnLiveSessionLoadError or ACCOUNT_FAILED land here and restart
                    // the session load.
                    ScheduledAction.AcquireLiveSession -> AcquiringLiveSession.withActionsVararg(LoadLiveSession)

                    is ScheduledAction.Reconnect -> {
                        // Reconnect reuses the session stored in the action, skipping
                        // LoadLiveSession and going straight to client initiation.
                        val liveSession = scheduledAction.liveSession
                        InitiatingClient(liveSession).withActionsVararg(InitiateTheClient(liveSession))
                    }

                    // With None there is nothing to resume, so the Failure stays as it is.
                    ScheduledAction.None -> currentState.noActions()
                }

                else -> currentState.noActions()
            }

            OnLoggedIn -> when (currentState) {
                // Logging in is acted on only from Disconnected. Every other state keeps itself
                // and emits a LogError carrying an IllegalStateException.
                Disconnected -> AcquiringLiveSession.withActionsVararg(LoadLiveSession)
                is Connecting,
                is Reconnecting,
                is ConnectedSession,
                is InitiatingClient,
                AcquiringLiveSession,
                is Failure,
                -> {
                    // Client details are added only when isActive() holds, because
                    // describeClientState reads clientMetadata.
                    val errorMsg = if (currentState.isActive()) {
                        "onLoggedIn and LCC is not Disconnected: ${currentState.clientMetadata.describeClientState()}"
                    } else {
                        "onLoggedIn and LCC is not Disconnected"
                    }
                    currentState.withActionsVararg(
                        LogError(throwable = IllegalStateException(errorMsg), message = errorMsg)
                    )
                }
            }

            // Logout always ends in Disconnected. A Disconnect is emitted if a client is active,
            // and a CancelScheduledAction is emitted if a Failure has a pending retry; when both
            // apply, Disconnect comes first.
            OnLoggedOut -> Disconnected
                .withOptionalActions<LiveSessionState2, LiveClientAction>(
                    condition = currentState.isActive(),
                ) { listOf(Disconnect(currentState.clientMetadata)) }
                .appendOptional(
                    condition = currentState is Failure && currentState.scheduledAction != ScheduledAction.None,
                ) { CancelScheduledAction }

            OnReconnectRequested -> when {
                // Only the OtherClientEntered failure restarts on request, by loading a fresh
                // session. CancelScheduledAction is appended after LoadLiveSession if that Failure
                // still has a scheduled action.
                currentState is Failure && currentState.liveSessionState == OtherClientEntered -> {
                    AcquiringLiveSession
                        .withActionsVararg<LiveSessionState2, LiveClientAction>(LoadLiveSession)
                        .appendOptional(
                            condition = currentState.scheduledAction != ScheduledAction.None,
                        ) { CancelScheduledAction }
                }

                else -> currentState.noActions()
            }
        }
    }

    /**
     * Produces "message; currentState=Name", adding the client description only when isActive()
     * holds. Example: OnConnectionRestored in Disconnected logs "onConnectionRestored;
     * currentState=Disconnected".
     */
    private fun LiveSessionState2.buildStateLog(message: String): LiveClientAction.LogInfo {
        return if (isActive()) {
            val log = "$message; currentState=${stateName()}; ${clientMetadata.describeClientState()}"
            LiveClientAction.LogInfo(message = log)
        } else {
            LiveClientAction.LogInfo(message = "$message; currentState=${stateName()}")
        }
    }

    /**
     * The transport name can only be reached through CometDConnectionManager's bayeux client. For
     * any other manager, or a null anywhere in that chain, it becomes an empty string; url is
     * printed as returned.
     */
    private fun LccClientMetadata.describeClientState(): String {
        val id = client.id
        val userId = client.user.username
        val lccState = client.clientState
        val transport = connectionManager
            .let { it as? CometDConnectionManager }
            ?.bayeuxClient
            ?.transport
            ?.name
            .orEmpty()
        val url = connectionManager.currentConnectionUrl
        return "client=$id, user=$userId, lccState-$lccState, transport=$transport, url=$url"
    }

    /**
     * Names match the class names except ConnectedSession, which is logged as Connected. Because
     * the when is exhaustive, a new state type must also be added here.
     */
    private fun LiveSessionState2.stateName(): String = when (this) {
        is AcquiringLiveSession -> "AcquiringLiveSession"
        is ConnectedSession -> "Connected"
        is Connecting -> "Connecting"
        is Reconnecting -> "Reconnecting"
        is Disconnected -> "Disconnected"
        is Failure -> "Failure"
        is InitiatingClient -> "InitiatingClient"
    }
}
