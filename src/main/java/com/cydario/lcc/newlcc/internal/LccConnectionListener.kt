/*
 * Turns the live client's connection callbacks into LccHelper state changes and log breadcrumbs.
 * Every callback except the status change reposts its work through scheduleOnLiveThread, so state
 * is read and written on that thread and not on the caller's. A first connect and a reconnect both
 * update friends, set InitiallyConnected and then store block lists. Errors move the state to
 * ConnectingAfterNetworkError and resumes move it to Reconnected, but only while the current state
 * isActive. Reconnect also clears games and starts the recover timer, unless the user is
 * LoggedOut.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.connection.ConnectionFailure
import com.dorvolio.live.client.connection.ConnectionListener
import com.dorvolio.live.client.relation.UserRelations
import com.dorvolio.live.client.server.ServerStats
import com.dorvolio.live.client.user.AuthenticatedUser
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LccHelper

/**
 * Keeps no state of its own; every read and write goes through lccHelper.
 */
internal class LccConnectionListener(private val lccHelper: LccHelper) : ConnectionListener {
    override fun onConnected(user: AuthenticatedUser, userRelations: UserRelations, stats: ServerStats) {
        // The block runs later, on the live thread, so any state it reads is the state at run
        // time, not at callback time.
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionEstablished: client=${lccHelper.clientId}, user=${user.username}, " +
                    "user=$user, " +
                    "transport=${lccHelper.transport}, url=${lccHelper.currentConnectionUrl}"
            }
            // Friends are updated before the state becomes InitiallyConnected, and block lists are
            // stored after it; onReconnected repeats the same order.
            lccHelper.updateFriends(userRelations.friends)
            lccHelper.connectionState = ClientConnectionState.InitiallyConnected
            lccHelper.storeBlockedUsers(
                userRelations.blockedUsers,
                userRelations.blockingUsers,
            )
        }
    }

    override fun onAuthenticationFailed(
        user: AuthenticatedUser,
        message: String,
        details: ConnectionFailure?,
    ) {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionFailure: $message, details=$details, lccState=${lccHelper.lccState}, " +
                    "client=${lccHelper.clientId}, transport=${lccHelper.transport}, " +
                    "url=${lccHelper.currentConnectionUrl}, user=${user.username}"
            }
            // The details may be null; the client reports no throwable here.
            lccHelper.processConnectionFailure(details, null)
        }
    }

    override fun onConnectionError(user: AuthenticatedUser, message: String?) {
        lccHelper.scheduleOnLiveThread {
            // The guard drops errors while the client is not active, so
            // ConnectingAfterNetworkError is only ever set from an active state.
            if (!lccHelper.connectionState.isActive) {
                LccHelperImpl.logBreadcrumb(TAG) { "(ignore onConnectionLost for not initialized client)" }
                return@scheduleOnLiveThread
            }

            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionLost message=$message, client=${lccHelper.clientId}, " +
                    "transport=${lccHelper.transport}, url=${lccHelper.currentConnectionUrl}"
            }

            lccHelper.connectionState = ClientConnectionState.ConnectingAfterNetworkError
        }
    }

    override fun onReconnected(
        user: AuthenticatedUser,
        userRelations: UserRelations,
        serverStats: ServerStats,
    ) {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionReestablished: client=${lccHelper.clientId}" +
                    " user=$user, transport=${lccHelper.transport}, url=${lccHelper.currentConnectionUrl}"
            }

            if (lccHelper.connectionState == ClientConnectionState.LoggedOut) {
                // no recovery once the user has logged out
                return@scheduleOnLiveThread
            }

            // Games are cleared and the recover timer started before friends, state and block
            // lists are refreshed.
            lccHelper.clearGames()
            lccHelper.startGameRecoverTimer()
            lccHelper.updateFriends(userRelations.friends)
            lccHelper.connectionState = ClientConnectionState.InitiallyConnected
            lccHelper.storeBlockedUsers(
                userRelations.blockedUsers,
                userRelations.blockingUsers,
            )

            // The shutdown warning is reset only on reconnect; onConnected leaves it alone.
            lccHelper.liveEventsToUiListener.resetServerShutdownWarning()
        }
    }

    override fun onConnectionResumed() {
        lccHelper.scheduleOnLiveThread {
            // Same guard as in onConnectionError: a resume that reaches an inactive client changes
            // nothing.
            if (!lccHelper.connectionState.isActive) {
                LccHelperImpl.logBreadcrumb(TAG) { "(ignore onConnectionRestored for not initialized client)" }
                return@scheduleOnLiveThread
            }
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionRestored: client=${lccHelper.clientId}, " +
                    "transport=${lccHelper.transport}, url=${lccHelper.currentConnectionUrl}"
            }
            lccHelper.connectionState = ClientConnectionState.Reconnected
        }
    }

    override fun onKicked() {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onKicked: client=${lccHelper.clientId}"
            }
            lccHelper.onUserKicked()
        }
    }

    override fun onOtherClientEntered() {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onOtherClientEntered: client=${lccHelper.clientId}"
            }
            lccHelper.onOtherClientEntered()
        }
    }

    /** Status changes need no handling: the other callbacks carry the state. */
    override fun onConnectionStatusChanged(user: AuthenticatedUser, status: Boolean?) = Unit

    companion object {
        /**
         * One tag shared by every breadcrumb this listener writes.
         */
        private val TAG = LccHelperImpl.tagForLiveClass(LccConnectionListener::class.java)
    }
}
