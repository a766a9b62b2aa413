/*
 * Wraps a pixel y offset as an offset function whose x is always zero and which ignores density.
 */
package com.cydario.result

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class PopupOffsetIntLambda(
    private val offsetY: Int,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, offsetY)
    }
}
