/*
 * Routes one Function1 call to one of four actions chosen by kind: a friend-data callback, an
 * error-dialog click handler, a friend-request event handler or a toggle handler. Each branch
 * casts target and argument unchecked, so the caller must pair kind with matching types or get a
 * ClassCastException.
 */
package com.cydario.profile.friend

import android.view.View
import com.cydario.profile.FriendData
import com.cydario.utils.MessageListener
import com.cydario.utils_ui.ErrorDialogFragment
import events.AsyncEvent
import requests.FriendRequestActions
import toggles.ToggleActions

class FriendActionHandler(val kind: Int, val target: Any) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as Function1<FriendData, Any?>).invoke(p1 as FriendData)
                Unit
            }
            1 -> {
                val dialogFragment = target as ErrorDialogFragment
                val view = p1 as View
                // The listener is the owning fragment if it implements it, otherwise the activity
                val listener = dialogFragment.r() as? MessageListener
                    ?: dialogFragment.l0() as? MessageListener
                listener?.onDialogAction(view.id, "ErrorDialogFragment")
                // The dialog is cancelled whether or not a listener was found.
                dialogFragment.dialog?.cancel()
                Unit
            }
            2 -> {
                FriendRequestActions.handleEvent(target as FriendRequestActions, p1 as AsyncEvent<*>)
                // Only this branch returns true, and any kind above 2 falls through to the toggle
                // branch.
                true
            }
            else -> ToggleActions.onToggled(target as ToggleActions, p1 as Boolean?)
        }
    }
}
