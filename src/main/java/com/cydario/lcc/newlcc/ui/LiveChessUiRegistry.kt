/*
 * Receives live chess screens as they attach and detach.
 */
package com.cydario.lcc.newlcc.ui

interface LiveChessUiRegistry {
    fun onLiveChessUiAttached(ui: LiveChessUi)
    fun onLiveChessUiDetached(ui: LiveChessUi)
}
