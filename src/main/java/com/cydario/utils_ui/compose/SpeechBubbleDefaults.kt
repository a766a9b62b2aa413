/*
 * Holds the bubble's fixed dp sizes and the padding that keeps content out of the arrow's strip
 * for each arrow position.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object SpeechBubbleDefaults {
    val cornerSize = DpSize(14.dp, 22.dp)
    val arrowSize = DpSize(22.dp, 14.dp)

    fun paddingFor(arrowPosition: BarPosition) = when (arrowPosition) {
        // Both cases give 14dp, the same inset that SpeechBubbleShape takes off the body for the
        // arrow.
        BarPosition.LeftPosition -> PaddingValues(start = cornerSize.width)
        is BarPosition.BottomPosition -> PaddingValues(bottom = arrowSize.height)
    }
}
