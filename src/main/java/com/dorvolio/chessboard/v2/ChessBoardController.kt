/*
 * Holds the board state for a chess board view and turns gesture results into state changes. The
 * gesture handler reports through the MoveListener callbacks. A move made on turn is applied at
 * once, and a move made off turn is stored as one scheduled premove. Each state assignment passes
 * through ChessBoardStateObserver, which sends the displayed position back to the handler and
 * redraws the bound board. A stored premove is replayed 100 ms after the next applied move, if it
 * is still legal then.
 */
package com.dorvolio.chessboard.v2

import android.os.Handler
import android.os.Looper
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.standard.getUserMovesFrom
import com.cydario.chessboard.chessboard.BoardLayerConfig
import com.cydario.chessboard.chessboard.BoardStateWrapper
import com.cydario.chessboard.chessboard.ChessboardController
import com.cydario.chessboard.chessboard.ChessboardViewProvider

class ChessBoardController(
    initialState: ChessBoardState,
    val gestureHandler: GestureInputHandler,
) : MoveListener {

    init {
        // Registers this controller as the handler's listener, so gesture results arrive at the
        // overrides below.
        gestureHandler.listener = this
    }

    /**
     * Main-thread handler used to replay a premove after a short delay.
     */
    private val handler = Handler(Looper.getMainLooper())

    var boardRenderer: BoardStateWrapper? = null
    var boardBinding: BoardLayerConfig? = null

    /**
     * Every assignment runs through ChessBoardStateObserver; assigning a state equal to the old
     * one triggers no updates.
     */
    private var state: ChessBoardState by ChessBoardStateObserver(initialState, this)

    override fun onMoveMade(from: Square, to: Square, position: GenericVariant<*>) {
        // Do nothing
    }

    override fun onPieceAdded(moveGesture: MoveGesture, expectedRawMove: Move2, position: GenericVariant<*>) {
        val premoveToSchedule = ScheduledPremove(
            moveGesture = moveGesture,
            expectedRawMove = expectedRawMove,
            positionBeforePremove = position,
        )

        // Throws IllegalStateException if the gesture was made on a position other than the
        // displayed one, so a premove is only stored against the shown position.
        check(state.displayedPosition == premoveToSchedule.positionBeforePremove)

        state = state.copy(
            scheduledPremove = premoveToSchedule,
        )
    }

    override fun onMovesLoaded(promoMoves: ArrayList<RawMovePromotion>, position: GenericVariant<*>) {
        val boardRenderer1 = boardRenderer
        // With a renderer attached, the promotion choices go to it; otherwise the handler is told
        // to end the drag on the pawn's square.
        if (boardRenderer1 != null) {
            ChessboardController.setPromotionMoves(boardRenderer1.boardState, promoMoves, position)
        } else {
            requestPromotion(promoMoves.first().from)
        }
    }

    override fun onSquareSelected(moveGesture: MoveGesture, position: GenericVariant<*>) {
        val boardRenderer1 = boardRenderer
        if (boardRenderer1 != null) {
            // Builds one promotion move per standard promotion type for the gesture's squares, so
            // the renderer can offer every choice.
            val promoTypes = PromotionTargets.ALL_STANDARD.types().map { promotionType ->
                RawMovePromotion(
                    moveGesture.from,
                    moveGesture.to,
                    promotionType,
                )
            }
            ChessboardController.setPromotionMoves(boardRenderer1.boardState, promoTypes.toCollection(ArrayList()), position)
        } else {
            requestPromotion(moveGesture.from)
        }
    }

    override fun onPieceRemoved(move: Move2, position: GenericVariant<*>) {
        if (state.displayedPosition == position) {
            // Read before the state is replaced below, because the new state no longer holds it.
            val premoveToExecute = state.scheduledPremove

            // apply the move to the displayed position, dropping any scheduled premove
            state = ChessBoardState(
                latestPosition = GenericVariant.Defaults.applyMoveAsCurrentPlayer(move, state.displayedPosition).position,
            )

            // Captured so the delayed replay can tell whether the board moved on in the meantime.
            val currentDisplayedPosition = state.displayedPosition
            // only execute premove if it is still planned for the position the move was made on
            if (premoveToExecute != null && premoveToExecute.positionBeforePremove == position) {
                // The stored raw move is used if still legal; otherwise the first legal move
                // between the gesture's squares is taken, and null drops the premove.
                val scheduledPremoveToExecute = if (state.latestPosition.isLegalMove(premoveToExecute.expectedRawMove)) {
                    // Prefer the raw move with which the premove was created
                    premoveToExecute.expectedRawMove
                } else {
                    state.latestPosition.getUserMovesFrom(
                        premoveToExecute.moveGesture.from,
                    ).firstOrNull { move ->
                        move.toSquare == premoveToExecute.moveGesture.to
                    }?.rawMove
                }

                if (scheduledPremoveToExecute != null) {
                    // The replay re-enters this method after 100 ms; if the displayed position
                    // changed by then, the check at the top fails and nothing is played.
                    handler.postDelayed({ onPieceRemoved(scheduledPremoveToExecute, currentDisplayedPosition) }, 100)
                }
            }
        }
    }

    override fun onReset() {
        // The guard avoids building a copy when no premove is stored.
        if (state.scheduledPremove != null) {
            state = state.copy(scheduledPremove = null)
        }
    }

    fun requestPromotion(pawnSquare: Square) {
        gestureHandler.notifyPromotion(pawnSquare)
    }

    fun updateState(block: ChessboardViewProvider) {
        // The provider is invoked with the current state, and its result becomes the new state
        // through the observer like any other assignment.
        state = block.invoke(state)
    }

    fun attachBoardBinding(binding: BoardLayerConfig) {
        boardBinding = binding
        // Pushes the current state at once, since the observer only reports later changes.
        ChessboardController.notifyStateChanged(binding.onEvent, binding.boardState, state)
    }
}
