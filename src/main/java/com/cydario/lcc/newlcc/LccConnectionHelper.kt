/*
 * Declares the connection operations of the live client helper: running work on the live thread
 * while connected, handling failures, game recovery timers, logout, kick and other-client events,
 * and guarded manager calls.
 */
package com.cydario.lcc.newlcc

import com.dorvolio.live.client.connection.ConnectionFailure

interface LccConnectionHelper {

    fun scheduleOnLiveThreadIfConnected(block: () -> Unit)
    fun processConnectionFailure(details: ConnectionFailure?, throwable: Throwable?)

    fun startGameRecoverTimer()
    fun stopGameRecoverTimer()

    val transport: String?
    val currentConnectionUrl: String?

    fun stopLiveLogout()

    fun onOtherClientEntered()
    fun onUserKicked()

    fun lccManagerCall(function: () -> Unit)
    fun handleExceptionOnLccManagerCall(e: Exception)
}
