/*
 * Adapts a State holding a callback into a FlowCollector, so each emitted ChessBoardState reaches
 * the lambda held at emit time.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.State
import com.dorvolio.chessboard.v2.ChessBoardState
import kotlinx.coroutines.flow.FlowCollector

internal class ChessboardStateCollector(
    private val onUpdate: State<(ChessBoardState) -> Unit>,
) : FlowCollector<ChessBoardState> {
    override suspend fun emit(value: ChessBoardState) {
        onUpdate.value(value)
    }
}
