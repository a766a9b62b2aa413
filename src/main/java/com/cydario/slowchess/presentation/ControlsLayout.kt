/*
 * Renders the controls listed in the current GameState and passes each tapped ControlItem
 * unchanged to the caller's onControlClick.
 */
package com.cydario.slowchess.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.controls.GameControls
import com.cydario.slowchess.data.GameState

@Composable
internal fun BoxScope.ControlsLayout(
    gameState: GameState,
    onControlClick: (ControlItem) -> Unit,
) {
    GameControls(controlItems = gameState.controls, onControlClick = { onControlClick(it) })
}
