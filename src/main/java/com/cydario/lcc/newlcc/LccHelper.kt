/*
 * Joins the connection, challenge, friends and game helper contracts into one interface and adds
 * client-wide state: the client state, the user's identity, blocked users, connection URLs and
 * status, the last failure time, and listeners for stopping and for forwarding events to the UI.
 * The live thread is exposed three ways: as a coroutine scope, as an Rx scheduler and through
 * scheduleOnLiveThread.
 */
package com.cydario.lcc.newlcc

import com.dorvolio.live.client.ClientState
import com.dorvolio.live.client.user.User
import com.cydario.lcc.newlcc.internal.LccChallengeHelper
import com.cydario.lcc.newlcc.internal.LccFriendsHelper
import com.cydario.lcc.newlcc.internal.LccGameHelper
import com.cydario.lcc.newlcc.internal.LccManagers
import com.cydario.lcc.newlcc.service.LiveEventsToUiListenerImpl
import com.cydario.lcc.newlcc.service.LiveStopListener
import kotlinx.coroutines.CoroutineScope
import io.reactivex.rxjava3.core.Scheduler

interface LccHelper : LccConnectionHelper, LccChallengeHelper, LccFriendsHelper, LccGameHelper {

    val lccState: ClientState?

    val username: String?
    val user: User?

    val clientId: String?
    val clientLogMsg: String

    val liveCoroutineThreadScope: CoroutineScope
    val threadScheduler: Scheduler

    /**
     * Unlike scheduleOnLiveThreadIfConnected, this contract sets no connection condition.
     */
    fun scheduleOnLiveThread(block: () -> Unit)

    fun isUserBlocked(username: String): Boolean
    fun storeBlockedUsers(blockedUsers: Collection<User>?, blockingUsers: Collection<User>?)

    var managersHelper: LccManagers

    var connectionUrls: List<String>
    /**
     * Mutable, and its flags decide whether the connection counts as active, connecting or
     * terminated.
     */
    var connectionState: ClientConnectionState
    /**
     * Nullable, so it can be null when no failure time is held.
     */
    var lastFailureTime: Long?

    var liveStopListener: LiveStopListener?
    val liveEventsToUiListener: LiveEventsToUiListenerImpl

    fun onLccMessageReceived(message: String)
}
