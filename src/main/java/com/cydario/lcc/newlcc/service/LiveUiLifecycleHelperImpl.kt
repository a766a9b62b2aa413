/*
 * Starts the live connection when a screen that requires one attaches. It first cancels any
 * pending live logout, then starts live only if it has not started already. Detaching does
 * nothing.
 */
package com.cydario.lcc.newlcc.service

import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.ui.LiveConnectionBehaviour

internal class LiveUiLifecycleHelperImpl(
    private val liveStarter: LiveStarter,
    private val liveHelper: LiveUiToLccHelper,
) : LiveUiLifecycleHelper {

    override fun onAttach(
        liveConnectionBehaviour: LiveConnectionBehaviour
    ) {
        if (!liveConnectionBehaviour.isConnectionRequired) {
            return
        }
        liveHelper.stopLiveLogout()
        if (!liveHelper.isLiveStarted) {
            liveStarter.startLive()
        }
    }

    override fun onDetach() {
    }
}
