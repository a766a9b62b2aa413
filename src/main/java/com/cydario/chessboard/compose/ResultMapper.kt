package com.cydario.chessboard.compose

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp

// Shared callback object; [kind] selects which callback it performs.
class ResultMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 0 takes the Dp branch, so the value must be AnimationVector1D.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // No-op board state listener
            0 -> Unit
            // Animation vector back to Dp
            else -> Dp((value as AnimationVector1D).value)
        }
}
