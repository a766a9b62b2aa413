/*
 * Picks one of four unrelated mappings by kind: an EOFException test, Int negation, marking a
 * FriendState as refreshing, or unwrapping a FloatValue.
 */
package com.cydario.live.client

import com.cydario.profile.friend.state.FriendState
import java.io.EOFException
import org.orbitmvi.orbit.syntax.IntentContext
import vector.FloatValue

class EofExceptionMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any = when (this.kind) {
        0 -> input as Throwable is EOFException
        // Negating Int.MIN_VALUE overflows and yields Int.MIN_VALUE again.
        1 -> -(input as Int)
        2 -> ((input as IntentContext<*>).state as FriendState).copy(isRefreshing = true)
        else -> (input as FloatValue).value
    }
}
