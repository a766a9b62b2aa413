/*
 * Acts as a one-argument function whose behaviour is picked by kind. Each branch casts the
 * argument to the type it expects.
 */
package com.cydario.gamereview.review.presentation

import java.util.concurrent.TimeoutException
import org.orbitmvi.orbit.CoroutineScopeExtensionsKt
import org.orbitmvi.orbit.SettingsBuilder
import transition.effects.g0_2
import v.l1_2

// Each kind selects a separate function body.
class GameReviewMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * A mismatched argument type throws ClassCastException. Any kind other than 0 to 4 falls to
     * the last branch, which casts to Int.
     */
    override operator fun invoke(t: Any?): Any? = when (kind) {
        // For example, kind 0 with input 4 returns 5.
        0 -> (t as Int) + 1
        1 -> (t as Throwable) is TimeoutException
        // This branch ignores its argument.
        2 -> {
            val enter = androidx.compose.animation.o_2.h(null, 7)
                .c(androidx.compose.animation.o_2.f(null, 3))
            val exit = androidx.compose.animation.o_2.i(null, 7)
                .c(androidx.compose.animation.o_2.g(null, 3))
            g0_2(enter, exit)
        }
        3 -> CoroutineScopeExtensionsKt.a(t as SettingsBuilder)
        4 -> {
            val source = t as r1.f_2
            q.r_2(
                source.h(),
                source.k(),
                source.i(),
                source.d(),
            )
        }
        else -> l1_2(t as Int)
    }
}
