/*
 * Runs the stored action each time a is called, ignoring the argument it receives.
 */
package com.cydario.onboarding.presentation.signup.email

class ActionClickListener(@JvmField val action: Function0<*>) : v2.k_2 {

    override fun a(it: v2.j_2) {
        action.invoke()
    }
}
