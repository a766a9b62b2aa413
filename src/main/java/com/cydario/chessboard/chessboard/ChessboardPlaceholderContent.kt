package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Has the same empty body as ChessboardEmptyContent, exposed under its own name.
 */
internal val ChessboardPlaceholderContent: @Composable ColumnScope.() -> Unit = {
    // no-op
}
