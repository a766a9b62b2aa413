/*
 * Wraps a fixed IntOffset as an offset function that ignores density.
 */
package com.cydario.result

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class PopupOffsetLongLambda(
    private val offset: IntOffset,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return offset
    }
}
