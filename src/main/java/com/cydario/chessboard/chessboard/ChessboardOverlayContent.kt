/*
 * Implements the ButtonScope slot function type with an invoke that ignores its scope, composer
 * and int and emits nothing.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composer
import layout.ButtonScope

// Empty slot content.
class ChessboardOverlayContent : (ButtonScope, Composer, Int) -> Unit {
    override fun invoke(p1: ButtonScope, p2: Composer, p3: Int) {
    }
}
