/*
 * Mode 0 requires a Density argument but uses it only for the cast, returning
 * PackedSizeRounder.roundPackedSize(value); any other mode returns the stored value unchanged.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.compose.ui.unit.Density
import com.cydario.onboarding.presentation.signup.email.PackedSizeRounder

private class DimensionMapper(
    private val mode: Int,
    private val value: Long
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            p1 as Density
            PackedSizeRounder.roundPackedSize(value)
        }
        else -> value
    }
}
