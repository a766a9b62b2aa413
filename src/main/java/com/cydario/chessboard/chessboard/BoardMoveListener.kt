/*
 * Routes every chessboard move event from the board view to the board controller that
 * ChessboardController exposes. Only a made move gets extra handling first. When isKingMoveLegal
 * accepts the move, a check highlight is set on the king's square. The illegal sound is then
 * played before the move is forwarded. The other callbacks forward their arguments unchanged.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.MoveGesture
import com.dorvolio.chessboard.v2.MoveListener
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.CheckKind
import com.cydario.chessboard.findKingSquare
import com.cydario.chessboard.isKingMoveLegal

class BoardMoveListener(
    private val controller: ChessboardController,
) : MoveListener {

    override fun onMoveMade(from: Square, to: Square, position: GenericVariant<*>) {
        if (position.isKingMoveLegal(from, to)) {
            // The king square is chosen by what stands on from. If it is the moving side's king,
            // the highlight goes on to, where the king lands. Otherwise findKingSquare locates the
            // king in the position.
            val king = if (Piece.of(PieceType.KING, position.player) == position.board[from]) {
                to
            } else {
                position.findKingSquare()
            }
            controller.setDialog(CheckHighlight(king, CheckKind.ILLEGAL_MOVE_CAUSE_OF_CHECK))
        }
        // This runs for every made move, whether or not the highlight branch ran, and before the
        // board controller sees the move.
        ChessboardController.getSoundPlayer(controller).playIllegal()
        ChessboardController.getBoardController(controller).onMoveMade(from, to, position)
    }

    override fun onPieceAdded(moveGesture: MoveGesture, expectedRawMove: Move2, position: GenericVariant<*>) {
        ChessboardController.getBoardController(controller).onPieceAdded(moveGesture, expectedRawMove, position)
    }

    override fun onMovesLoaded(promoMoves: ArrayList<RawMovePromotion>, position: GenericVariant<*>) {
        ChessboardController.getBoardController(controller).onMovesLoaded(promoMoves, position)
    }

    override fun onSquareSelected(moveGesture: MoveGesture, position: GenericVariant<*>) {
        ChessboardController.getBoardController(controller).onSquareSelected(moveGesture, position)
    }

    override fun onPieceRemoved(move: Move2, position: GenericVariant<*>) {
        ChessboardController.getBoardController(controller).onPieceRemoved(move, position)
    }

    override fun onReset() {
        ChessboardController.getBoardController(controller).onReset()
    }
}
