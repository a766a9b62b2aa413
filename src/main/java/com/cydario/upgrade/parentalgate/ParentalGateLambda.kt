/*
 * A Function1 that switches on index. At 0 it wraps the Int argument in OnAnswerClicked and passes
 * it to the function in value. At 1 it passes the argument on as a Boolean. Any other index
 * returns value cast to f_2.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ParentalGateEvent.OnAnswerClicked
import r1.f_2

// Shared function body; index selects which behaviour runs.
class ParentalGateLambda(
    private val index: Int,
    private val value: Any,
) : Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any): Any = when (index) {
        0 -> {
            (value as Function1<Any, Any?>).invoke(OnAnswerClicked(it as Int))
            Unit
        }

        1 -> {
            (value as Function1<Any, Any?>).invoke(it as Boolean)
            Unit
        }

        else -> value as f_2
    }
}
