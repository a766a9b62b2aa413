/*
 * Yields IntOffset(xOffset, 0) in pixels, ignoring density, as a lambda for Modifier.offset.
 */
package com.cydario.onboarding.presentation

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class IntOffsetFunction(val xOffset: Int) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(xOffset, 0)
    }
}
