/*
 * Function reference that forwards a State and an Event to the receiver's reduce and returns the
 * new state.
 */
package com.cydario.onboarding.presentation.signup.email

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ViewModelActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val state = p1 as SelectEmailViewModel.State
        val event = p2 as SelectEmailViewModel.Event
        // The receiver must be an EmailSignupReducer, or a ClassCastException is thrown.
        return (receiver as EmailSignupReducer).reduce(state, event)
    }
}
