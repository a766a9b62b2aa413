/*
 * Implements the slot function type that takes a ButtonScope, a Composer and an Int; invoke
 * ignores all three and emits nothing.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composer
import layout.ButtonScope

// Empty slot content.
class ChessboardBackgroundContent : (ButtonScope, Composer, Int) -> Unit {
    override fun invoke(p1: ButtonScope, p2: Composer, p3: Int) {
    }
}
