/*
 * Lists the inputs a board can receive: user taps and drag phases, promotion choices, external
 * updates that replace the board state together with its input settings, enable changes and a
 * presentation-attached signal. Being sealed, every subtype is declared here, so a when over
 * BoardEvent can be exhaustive.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.vm.movesinput.SideFilter

sealed class BoardEvent {
    data class SquareTapped(val square: Square) : BoardEvent()
    data class DragStarted(val square: Square) : BoardEvent()
    data class DragEnteredSquare(val square: Square?) : BoardEvent()
    data class DragReleased(val target: Square?) : BoardEvent()
    data object DragCancelled : BoardEvent()
    data object PromotionCancelled : BoardEvent()
    data class PromotionSelected(val kind: PieceType) : BoardEvent()
    data class ExternalUpdate(
        val newState: ChessBoardState,
        val side: SideFilter,
        val showLegalMoves: Boolean,
        val autoPromoteToQueen: Boolean,
        val hints: HintConfig
    ) : BoardEvent()

    data class OnEnabledUpdated(val enabled: Boolean) : BoardEvent()
    data object PresentationAttached : BoardEvent()
}
