/*
 * One function object whose behaviour depends on kind: 0 builds the enter and exit transition for
 * challenge content, 1 converts a value to Int, and any other kind passes a Float on.
 */
package com.cydario.live.challenge.presentation

import androidx.compose.animation.l_2
import androidx.compose.animation.o_2
import transition.effects.g0_2
import transition.effects.g_2
import q.m_2

class ChallengeContentLambda(val kind: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?): Any = when (kind) {

        0 -> {
            // Transition used by the challenge AnimatedContent.
            val scope = p1 as g_2
            val enter = o_2.l(
                m_2.c(
                    0.75f, 50F, null, 4),
                ValueTransformLambda(0)
            )
            // The exit uses ChallengeItemLambda kind 0, which negates its Int and scales it by
            // 1.2.
            val exit = o_2.n(ChallengeItemLambda(0))
            scope.b(g0_2(enter, exit), l_2.d(2))
        }

        1 -> {
            (p1 as q.o_2).f().toInt()
        }

        else -> {
            // Every kind other than 0 and 1 comes here, so p1 must be a Float or the cast throws.
            y0.k_2.g(p1 as Float)
        }
    }
}
