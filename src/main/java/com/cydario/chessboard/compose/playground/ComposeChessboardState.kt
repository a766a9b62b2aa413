/*
 * Holds everything the playground board shows and how it reacts to input as one immutable value,
 * with defaults that give the standard start position on an unflipped, enabled board.
 */
package com.cydario.chessboard.compose.playground

import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.startPosition
import com.cydario.chessboard.compose.BoardArrow
import com.cydario.chessboard.compose.input.DropMode

/**
 * Equality compares every field, so a StateFlow holding this value skips an update that is equal
 * to the current one.
 */
public data class ComposeChessboardState(
    val boardState: ChessBoardState = ChessBoardState(startPosition),
    val isBoardFlipped: Boolean = false,
    val isEnabled: Boolean = true,
    val showLegalMoves: Boolean = true,
    val showHints: Boolean = false,
    val arrows: List<BoardArrow> = emptyList(),
    val showOverlays: Boolean = false,
    val feedbackPly: Int? = null,
    val autoPromoteToQueen: Boolean = false,
    val offBoardDragPolicy: DropMode = DropMode.CANCEL,
    val isSoundEnabled: Boolean = true,
    val isHapticsEnabled: Boolean = true,
)
