/*
 * Launches the drag runtime from the board's state. Calling run suspends for as long as a
 * DragRuntime runs. The runtime is built from the presentation map, the drop mode and the wrapped
 * renderer value. It is driven by a held-piece supplier and by wrappers around the input and
 * renderer state.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.y1_2
import com.appsflyer.internal.y_2
import com.cydario.chessboard.compose.anim.AnimationStateMap
import com.cydario.chessboard.compose.anim.ChessboardAnimator
import com.cydario.chessboard.compose.anim.DragRuntime
import com.cydario.chessboard.compose.input.DragPositionState
import com.cydario.chessboard.compose.input.DropMode
import lambdas.GuestTitle

private class ChessboardEffect(
    private val presentationFlow: AnimationStateMap,
    private val inputFlow: DropMode,
    private val rendererFlow: y1_2,
    private val chessboardState: BoardController,
    private val piecesState: ChessboardAnimator,
    private val inputState: DragPositionState,
    private val rendererState: y1_2,
) {
    suspend fun run() {
        // The supplier keeps references to the controller and animator, so every query reads the
        // current held piece.
        DragRuntime(presentationFlow, DeepLinkWebUrlMapper(0, rendererFlow), inputFlow)
            .run(AnimationSupplier(chessboardState, piecesState), GuestTitle(1, inputState), y_2(1, rendererState))
    }
}
