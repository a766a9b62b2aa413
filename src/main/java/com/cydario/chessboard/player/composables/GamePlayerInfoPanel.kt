package com.cydario.chessboard.player.composables

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.utils_ui.compose.theme.AppTheme

@Composable
fun GamePlayerInfoPanel(
    gamePlayerInfo: GamePlayerInfo,
    avatar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onHold: () -> Unit = {},
) {
    // Keyed on displayTimeLeft, so a new value from the game resets the local toggle. Held
    // presses only change it temporarily.
    val displayTimeLeftState: MutableState<Boolean> = remember(gamePlayerInfo.displayTimeLeft) {
        mutableStateOf(gamePlayerInfo.displayTimeLeft)
    }
    val modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = AppTheme.horizontalPadding, vertical = 0.dp)
        .pointerInput(enabled, gamePlayerInfo.displayTimeLeft) {
            // When disabled, the gesture block ends at once and presses do nothing. Because
            // enabled is a key, the block restarts when it changes.
            if (!enabled) {
                return@pointerInput
            }

            // The block also restarts when displayTimeLeft changes, so the hold loop always
            // compares against the current value.
            holdRepeatAction(
                onHold = onHold,
                gamePlayerInfo = gamePlayerInfo,
                displayTimeLeftState = displayTimeLeftState,
            )
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            avatar()
        }
        showPlayerStatus(gamePlayerInfo, isClockVisible = displayTimeLeftState.value)
    }
}

/**
 * Press and hold: each first press calls onHold and shows the opposite of displayTimeLeft. Once
 * every pointer is up, the game's value is restored. The loop only ends when the pointerInput
 * coroutine is cancelled.
 */
private suspend fun PointerInputScope.holdRepeatAction(
    onHold: () -> Unit,
    gamePlayerInfo: GamePlayerInfo,
    displayTimeLeftState: MutableState<Boolean>,
) {
    awaitPointerEventScope {
        // requireUnconsumed = false lets a press count even when a child has already consumed it.
        awaitFirstDown(requireUnconsumed = false)
        onHold()
        displayTimeLeftState.value = !gamePlayerInfo.displayTimeLeft
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // When every pointer is released, restore the state and wait for the next press
            if (event.changes.none { it.pressed }) {
                displayTimeLeftState.value = gamePlayerInfo.displayTimeLeft
                awaitFirstDown(requireUnconsumed = false)
                onHold()
                displayTimeLeftState.value = !gamePlayerInfo.displayTimeLeft
            }
        }
    }
}
