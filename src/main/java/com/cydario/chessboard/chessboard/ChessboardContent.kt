/*
 * Supplies a composable for a ButtonScope whose empty body draws nothing.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composable
import ui.ButtonScope
import functions.ComposeFunction3

class ChessboardContent : ComposeFunction3<ButtonScope> {

    @Composable
    override fun invoke(scope: ButtonScope) {
    }
}
