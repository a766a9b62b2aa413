/*
 * Starts live play through the delegated `LiveStartStopHelper`, passing a stop listener that calls
 * `stopAndLogout`, so a stop request ends in logout.
 */
package com.cydario.lcc.newlcc.service

import android.content.Context
import android.content.Intent
import com.cydario.lcc.newlcc.LiveUiToLccHelper

class LiveChessFallbackService(private val liveHelper: LiveUiToLccHelper) :
    LiveStartStopHelper by LiveStartStopHelperDelegate(liveHelper) {

    fun start(context: Context, intent: Intent?) {
        start(context, intent) {
            stopAndLogout()
        }
    }
}
