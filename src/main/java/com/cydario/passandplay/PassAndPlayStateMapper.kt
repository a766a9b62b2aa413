package com.cydario.passandplay

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import com.dorvolio.chessboard.v2.ChessBoardState
import com.cydario.passandplay.PassAndPlayViewModel.Event

/**
 * Forwards a new board state to [onEvent] as [Event.OnGameStateChanged].
 */
internal fun boardStateChangeListener(onEvent: (Event) -> Unit): (ChessBoardState) -> Unit =
    { newState -> onEvent(Event.OnGameStateChanged(newState)) }

/**
 * Stores the measured height of a layout in [height].
 */
internal fun heightChangeListener(height: MutableIntState): (IntSize) -> Unit =
    { size -> height.intValue = size.height }
