package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.connection.b_2
import com.dorvolio.live.client.server.c_2
import com.dorvolio.live.client.user.d_2
import com.dorvolio.live.client.user.f_2
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LccHelper

/**
 * Every callback hops onto the live thread before reading or writing lccHelper state, so all state
 * checks and changes happen there.
 */
internal class LccConnectionListener(private val lccHelper: LccHelper) : b_2 {
    override fun onConnectionEstablished(user: d_2, userSettings: f_2, stats: c_2) {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionEstablished: client=${lccHelper.clientId}, user=${user.j()}, " +
                    "user=$user, " +
                    "transport=${lccHelper.transport}, url=${lccHelper.currentConnectionUrl}"
            }
            // Friends are updated before the state becomes InitiallyConnected, and blocked users
            // are stored after it.
            lccHelper.updateFriends(userSettings.p())
            lccHelper.connectionState = ClientConnectionState.InitiallyConnected
            lccHelper.storeBlockedUsers(
                userSettings.e(),
                userSettings.f(),
            )
        }
    }

    override fun onConnectionFailure(
        user: d_2,
        message: String,
        details: com.dorvolio.live.client.connection.c_2?,
        throwable: Throwable?,
    ) {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionFailure: $message, details=$details, lccState=${lccHelper.lccState}, " +
                    "client=${lccHelper.clientId}, transport=${lccHelper.transport}, " +
                    "url=${lccHelper.currentConnectionUrl}, user=${user.j()}"
            }
            // The details and the throwable may each be null.
            lccHelper.processConnectionFailure(details, throwable)
        }
    }

    override fun onConnectionLost(user: d_2, message: String?, throwable: Throwable?) {
        lccHelper.scheduleOnLiveThread {
            // An inactive client ignores a lost connection, so it never enters
            // ConnectingAfterNetworkError before it has connected.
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

    override fun onConnectionReestablished(
        user: d_2,
        userSettings: f_2,
        serverStats: c_2,
    ) {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionReestablished: client=${lccHelper.clientId}" +
                    " user=$user, transport=${lccHelper.transport}, url=${lccHelper.currentConnectionUrl}"
            }

            // Without this check, a late callback after logout would put the state back to
            // InitiallyConnected.
            if (lccHelper.connectionState == ClientConnectionState.LoggedOut) {
                // no recovery once the user has logged out
                return@scheduleOnLiveThread
            }

            // Games are cleared first, then the recover timer starts, then friends, state and
            // blocked users are refreshed the same way as on a first connection.
            lccHelper.clearGames()
            lccHelper.startGameRecoverTimer()
            lccHelper.updateFriends(userSettings.p())
            lccHelper.connectionState = ClientConnectionState.InitiallyConnected
            lccHelper.storeBlockedUsers(
                userSettings.e(),
                userSettings.f(),
            )

            // A shutdown warning left over from before the reconnect is cleared.
            lccHelper.liveEventsToUiListener.resetServerShutdownWarning()
        }
    }

    override fun onConnectionRestored(user: d_2) {
        lccHelper.scheduleOnLiveThread {
            // An inactive client ignores a restored connection, so it cannot jump to Reconnected.
            if (!lccHelper.connectionState.isActive) {
                LccHelperImpl.logBreadcrumb(TAG) { "(ignore onConnectionRestored for not initialized client)" }
                return@scheduleOnLiveThread
            }
            LccHelperImpl.logBreadcrumb(TAG) {
                "onConnectionRestored: client=${lccHelper.clientId}, " +
                    "transport=${lccHelper.transport}, url=${lccHelper.currentConnectionUrl}, " +
                    "user=${user.j()}"
            }
            lccHelper.connectionState = ClientConnectionState.Reconnected
        }
    }

    override fun onKicked(user: d_2, adminMessage: com.dorvolio.live.client.admin.b_2?) {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onKicked: user=${user.j()}, adminMessage=$adminMessage, client=${lccHelper.clientId}"
            }
            lccHelper.onUserKicked()
        }
    }

    override fun onOtherClientEntered(user: d_2) {
        lccHelper.scheduleOnLiveThread {
            LccHelperImpl.logBreadcrumb(TAG) {
                "onOtherClientEntered: user=${user.j()}, client=${lccHelper.clientId}"
            }
            lccHelper.onOtherClientEntered()
        }
    }

    companion object {
        private val TAG = LccHelperImpl.tagForLiveClass(LccConnectionListener::class.java)
    }
}
