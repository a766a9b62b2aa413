/*
 * Picks its behaviour from kind: 0 configures the given object with fixed numbers and returns
 * Unit, and any other kind negates an Int.
 */
package com.cydario.puzzles.presentation.worldmap

import q.z0_2
import q.h0_2

class ValueTransformLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as z0_2.b_2
            p1.c(800)
            p1.d(0, 0f).c(h0_2.b())
            p1.d(500, 1.6026f).c(h0_2.b())
            Unit
        }
        else -> 
        {
            // A non-Int input throws ClassCastException here.
            p1 as Int
            -p1
        }
    }
}
