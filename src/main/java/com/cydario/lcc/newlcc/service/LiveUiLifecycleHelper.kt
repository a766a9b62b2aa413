/*
 * Attach and detach hooks around a `LiveConnectionBehaviour`; `LiveModule` binds them to
 * `LiveUiLifecycleHelperImpl`.
 */
package com.cydario.lcc.newlcc.service

import com.cydario.lcc.newlcc.ui.LiveConnectionBehaviour

interface LiveUiLifecycleHelper {
    fun onAttach(liveConnectionBehaviour: LiveConnectionBehaviour)
    fun onDetach()
}
