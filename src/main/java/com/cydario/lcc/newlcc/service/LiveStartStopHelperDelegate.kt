/*
 * Keeps the stop callback passed to `start` and registers itself with `liveHelper` as started, so
 * the helper can later call `stop()`, which runs that callback. `stopAndLogout` reports the stop,
 * schedules logout and drops the callback.
 */
package com.cydario.lcc.newlcc.service

import android.content.Context
import android.content.Intent
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.internal.LccHelperImpl

class LiveStartStopHelperDelegate(private val liveHelper: LiveUiToLccHelper) : LiveStartStopHelper {

    private var stopListener: (() -> Unit)? = null

    override fun start(context: Context, intent: Intent?, stopListener: () -> Unit) {
        this.stopListener = stopListener
        liveHelper.onLiveStarted(this)
    }

    override fun stop() {
        stopListener?.invoke()
    }

    override fun stopAndLogout() {
        LccHelperImpl.logBreadcrumb { "LiveService: stopAndLogout" }
        liveHelper.onLiveStopped()
        liveHelper.scheduleLogout()
        // Dropping the callback makes any later `stop()` a no-op until `start` runs again.
        stopListener = null
    }
}
