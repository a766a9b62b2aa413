package com.cydario.puzzles.presentation.worldmap

import q.z0_2
import q.h0_2

/**
 * Keyframes over 800ms: 0 at 0ms, 1.7806 at 500ms.
 */
class BounceKeyframesLambda : (z0_2.b_2) -> Unit {
    override fun invoke(keyframes: z0_2.b_2) {
        keyframes.c(800)

        keyframes.d(0, 0f).c(h0_2.b())

        // The 1.7806 peak is reached at 500ms, leaving 300ms of the 800ms span after it.
        keyframes.d(500, 1.7806f).c(h0_2.b())
    }
}
