/*
 * Used by a fragment to join live chess, passing its registry and connection behaviour.
 */
package com.cydario.lcc.newlcc.ui

import androidx.fragment.app.Fragment

interface LiveScreenDelegate {
    fun initLive(
        fragment: Fragment,
        liveChessUiRegistry: LiveChessUiRegistry,
        liveConnectionBehaviour: LiveConnectionBehaviour
    )

    val liveConnectionBehaviour: LiveConnectionBehaviour
}
