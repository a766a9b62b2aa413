/*
 * Waits for a theme's expected assets. If any are still missing after 300 ms it raises a waiting
 * flag, and if any are still missing after 3 s in total it logs and raises a timeout flag.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.MutableState
import com.cydario.avatar.model.ChessboardTheme
import com.cydario.logging.Log
import kotlinx.coroutines.delay

internal suspend fun boardAssetsWait(
    autoReady: Boolean,
    expectedAssets: Set<String>,
    theme: ChessboardTheme,
    assetsState: MutableState<Set<String>>,
    waitingState: MutableState<Boolean>,
    timedOutState: MutableState<Boolean>,
) {
    // With autoReady set, neither flag is ever touched.
    if (autoReady) return

    delay(300)
    if (assetsState.value.containsAll(expectedAssets)) return

    // Flag the wait, then give the assets up to 3s in total
    waitingState.value = true
    delay(2700)

    // On the timeout path waitingState stays true next to timedOutState.
    if (assetsState.value.containsAll(expectedAssets)) return

    Log.error("BoardAndPieces", "Timed out waiting for assets of board ${theme.inGameModel.id}")
    timedOutState.value = true
}
