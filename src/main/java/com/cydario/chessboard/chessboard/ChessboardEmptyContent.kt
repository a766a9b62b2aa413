/*
 * Gives a column-scoped composable slot that draws nothing when invoked.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val ChessboardEmptyContent: @Composable ColumnScope.() -> Unit = {
    // no-op
}
