/*
 * Three small mappers chosen by kind: a PieceType to its name, a call on a scope with 1, and two
 * floats packed into one Long.
 */
package com.cydario.avatar.presentation.composables

import com.cydario.utils.coach.PieceType
import java.lang.Float.floatToRawIntBits

internal class MultiModeFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val coach = p1 as PieceType
                coach.name
            }
            1 -> {
                val scope = p1 as s1.n1_2
                scope.i0(1)
                Unit
            }
            else -> {
                val point = p1 as q.p_2
                val px = floatToRawIntBits(point.f()).toLong()
                // Masking to the low 32 bits stops the sign-extended bits of a negative float from
                // overwriting px in the high half.
                val centerPx = floatToRawIntBits(point.g()).toLong() and 4294967295L
                r1.d_2.a(px shl 32 or centerPx)
            }
        }
    }
}
