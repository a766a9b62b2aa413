/*
 * Receives stop requests; `LiveStartStopHelperDelegate` registers one through
 * `liveHelper.onLiveStarted`.
 */
package com.cydario.lcc.newlcc.service

interface LiveStopListener {
    fun stop()
}
