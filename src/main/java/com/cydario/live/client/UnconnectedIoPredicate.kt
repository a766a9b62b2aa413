/*
 * Kind 0 accepts only an IOException with the exact message "Unconnected"; any other kind negates
 * and doubles an Int, so 3 becomes -6.
 */
package com.cydario.live.client

import java.io.IOException

class UnconnectedIoPredicate(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any = when (this.kind) {
        0 -> {
            val throwable: Throwable = input as Throwable
            throwable is IOException && throwable.message == "Unconnected"
        }
        else -> -(input as Int) * 2
    }
}
