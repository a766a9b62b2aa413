/*
 * Composable callable that accepts any scope argument and emits no UI.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composable

class ChessboardEmptyComposable {
    @Composable
    operator fun invoke(scope: Any) = Unit
}
