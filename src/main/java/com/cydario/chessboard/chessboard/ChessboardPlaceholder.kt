/*
 * Empty board-box content; it composes nothing and draws nothing.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

val ChessboardPlaceholder: @Composable BoxWithConstraintsScope.() -> Unit = {}
