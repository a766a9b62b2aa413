/*
 * Exposes InAppNotificationReducer.reduce as a (State, InAppAction) function reference. Its
 * constructor arguments go unchanged to FunctionReferenceImpl.
 */
package com.cydario.notifications.inapp

import com.cydario.notifications.inapp.InAppNotificationManager.InAppAction
import com.cydario.notifications.inapp.InAppNotificationManager.InAppEvent
import com.cydario.notifications.inapp.InAppNotificationManager.State
import kotlin.jvm.internal.FunctionReferenceImpl

/* synthetic */ internal class ReducerFunctionReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function2<State, InAppAction, Pair<State, InAppEvent?>> {
    /**
     * The bound receiver must be the InAppNotificationReducer object, or this cast throws
     * ClassCastException.
     */
    override fun invoke(
        state: State,
        action: InAppAction,
    ): Pair<State, InAppEvent?> = (receiver as InAppNotificationReducer).reduce(state, action)
}
