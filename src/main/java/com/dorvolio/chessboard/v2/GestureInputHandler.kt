/*
 * Turns board tap, drag and drop events into selections, moves and premoves for one position.
 * Events arrive through the BoardEventListener overrides. They update the selected square and
 * collect legal moves with legalMovesFor, and dispatchMoves picks which MoveListener callback gets
 * the result. The position is replaced from outside through updatePosition. Any change of the
 * selection or of allowedMovesSetting republishes the highlight to the board handle.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.getUserMovesFrom
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.chessboard.ChessboardController
import com.cydario.chessboard.chessboard.MaskedCanvasDrawer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GestureInputHandler(initialPosition: GenericVariant<*>) : BoardEventListener {

    /**
     * Position that legality is judged against; replaced only by updatePosition.
     */
    private var position = initialPosition

    /**
     * Square whose piece is currently picked; changed through updateSelectedSquare so the
     * highlight follows it.
     */
    private var selectedSquare: Square? = null
    var boardHandle: MaskedCanvasDrawer? = null
    var listener: MoveListener? = null
    var chessBoardView: DragListener? = null

    inner class AllowedMovesObserver(initialValue: AllowedMovesSetting) :
        ObservableProperty<AllowedMovesSetting>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: AllowedMovesSetting,
            newValue: AllowedMovesSetting,
        ) {
            // A selection that can no longer start a move is cleared and its drag cancelled, and
            // leaving single-premove mode tells the listener to drop any stored premove.
            if (oldValue != newValue) {
                // refresh the highlight of the selected square or drop the selection
                selectedSquare?.let {
                    if (canStartMove(it)) {
                        publishHighlightState()
                    } else {
                        updateSelectedSquare(null)
                        chessBoardView?.onDragCancel(it)
                    }
                }
                if (newValue.premoves != PremoveSetting.SINGLE_PREMOVE) {
                    listener?.onReset()
                }
            }
        }
    }

    private val allowedMovesDelegate = AllowedMovesObserver(
        AllowedMovesSetting(
            side = SideFilter.BOTH,
            premoves = PremoveSetting.DISABLED,
        ),
    )
    var allowedMovesSetting by allowedMovesDelegate

    /**
     * Example with side BOTH and premoves DISABLED while White is to move: a white piece gives
     * true, and a black piece or an empty square gives false. With premoves enabled, the black
     * piece also gives true.
     */
    private fun canStartMove(from: Square): Boolean =
        when (allowedMovesSetting.side) {
            SideFilter.BOTH ->
                position.board.pieceAt(from)?.color.let { playerWhoOwnsThisPiece ->
                    playerWhoOwnsThisPiece != null && (
                        playerWhoOwnsThisPiece == position.player ||
                            allowedMovesSetting.premoves != PremoveSetting.DISABLED
                        )
                }
            SideFilter.NONE -> false
            else ->
                position.board.pieceAt(from)?.color.let { playerWhoOwnsThisPiece ->
                    playerWhoOwnsThisPiece ==
                        allowedMovesSetting.side.color &&
                        (
                            allowedMovesSetting.side.color == position.player ||
                                allowedMovesSetting.premoves != PremoveSetting.DISABLED
                            )
                }
        }

    /**
     * True when a move from this square would be off turn. With BOTH, an empty square also gives
     * true; with a one-side filter only the side to move matters. NONE throws, so callers must not
     * reach this with that setting.
     */
    private fun isLegalForTurn(from: Square, position: GenericVariant<*>): Boolean =
        when (allowedMovesSetting.side) {
            SideFilter.NONE -> throw IllegalStateException()
            SideFilter.BOTH ->
                position.board.pieceAt(from)?.color != position.player
            else ->
                position.player !=
                    allowedMovesSetting.side.color
        }

    @Suppress("CyclomaticComplexMethod")
    private fun dispatchMoves(moves: List<Move2>, from: Square, to: Square) {
        when {
            // No move reaches the target: if the target's piece may be picked up, the selection
            // moves to it; otherwise the gesture ends as a plain drop and any premove is reset.
            moves.isEmpty() -> {
                if (!canStartMove(to)) {
                    updateSelectedSquare(null)
                    listener?.onMoveMade(from, to, position)
                    listener?.onReset()
                } else {
                    updateSelectedSquare(to)
                    if (isLegalForTurn(to, position)) {
                        listener?.onReset()
                    }
                }
            }

            // On turn, the single move is applied through onPieceRemoved; off turn, it is stored
            // as a premove through onPieceAdded.
            moves.size == 1 -> {
                val singleMove = moves.single()

                updateSelectedSquare(null)

                if (!isLegalForTurn(from, position)) {
                    listener?.onPieceRemoved(singleMove, position)
                } else {
                    listener?.onPieceAdded(MoveGesture(from, to), singleMove, position)
                }
            }

            // Several moves that are not all promotions are only accepted off turn, and the first
            // one is stored.
            moves.any { it !is RawMovePromotion } -> {
                updateSelectedSquare(null)
                if (!isLegalForTurn(from, position)) {
                    error(
                        "Got multiple non-promotion, non-premoves $moves for gesture " +
                            "$from -> $to in position ${position.variantName}",
                    )
                }
                listener?.onPieceAdded(MoveGesture(from, to), moves.first(), position)
            }

            else -> {
                // Only promotions remain: on turn, the concrete choices are passed on; off turn,
                // only the gesture goes, and the controller builds the standard set.
                updateSelectedSquare(null)
                if (isLegalForTurn(from, position)) {
                    listener?.onSquareSelected(MoveGesture(from, to), position)
                } else {
                    listener?.onMovesLoaded(ArrayList(moves.map { it as RawMovePromotion }), position)
                }
            }
        }
    }

    /**
     * Returns an empty list unless from is the selected square and the move is on turn or single
     * premoves are enabled.
     */
    private fun legalMovesFor(from: Square, to: Square): List<Move2> {
        val isLegalMove = isLegalForTurn(from, position)

        val fromSquare = from.takeIf {
            // only the selected square may start a move
            it == selectedSquare
        }
            // if it's now the user's turn we no longer permit movement of their opponent's pieces
            // as a user generated move
            ?.takeIf { !isLegalMove || (allowedMovesSetting.premoves == PremoveSetting.SINGLE_PREMOVE) }

        if (fromSquare == null) return emptyList()

        // Only moves landing on the target are kept; promotions can yield several.
        return position.getUserMovesFrom(
            fromSquare,
            isLegalMove,
        )
            .filter { it.toSquare == to }
            .map { it.rawMove }
    }

    private fun updateSelectedSquare(selectedSquare: Square?) {
        if (selectedSquare == this.selectedSquare) return
        this.selectedSquare = selectedSquare
        publishHighlightState()
    }

    private fun publishHighlightState() {
        boardHandle?.let {
            val selectedSquareHighlight = selectedSquare?.let { selectedSquare ->
                SelectedSquare(
                    square = selectedSquare,
                    isPremove = isLegalForTurn(selectedSquare, position),
                    canFinishPremove = allowedMovesSetting.premoves == PremoveSetting.SINGLE_PREMOVE,
                )
            }
            ChessboardController.setPremove(it.view as ChessboardController, selectedSquareHighlight)
        }
    }

    // region BoardEventListener
    override fun onAnimationStep(startSquare: Square, endSquare: Square?, x: Float, y: Float) {
        // Drag animation is forwarded only for the selected square.
        if (selectedSquare == startSquare) {
            chessBoardView?.onDragStart(startSquare, endSquare, x, y)
        }
    }

    override fun onSquareHighlighted(startSquare: Square) {
        // Cancels the drag of the current selection while keeping the selection.
        selectedSquare?.let { chessBoardView?.onDragCancel(it) }
    }

    override fun onPieceLifted(square: Square) {
        // With a selection, the tapped square is the target; without one, the tapped piece is
        // selected if allowed, and an off-turn selection resets any stored premove.
        selectedSquare?.let { selectedSquare ->
            val moves = legalMovesFor(selectedSquare, square)
            dispatchMoves(moves, selectedSquare, square)
        } ?: run {
            if (canStartMove(square)) {
                updateSelectedSquare(square)
                if (isLegalForTurn(square, position)) {
                    listener?.onReset()
                }
            }
        }
    }

    override fun onPieceSwapped(fromSquare: Square, toSquare: Square) {
        val moves = legalMovesFor(fromSquare, toSquare)

        check(selectedSquare == null || selectedSquare == fromSquare)

        // Off-turn drops snap the piece back; on-turn drops animate the swap only when a move
        // exists.
        if (isLegalForTurn(fromSquare, position)) {
            chessBoardView?.onDragCancel(fromSquare)
        } else {
            if (moves.isEmpty()) {
                chessBoardView?.onDragCancel(fromSquare)
            } else {
                chessBoardView?.onPieceSwap(fromSquare, toSquare)
            }
        }
        dispatchMoves(moves, fromSquare, toSquare)
    }

    override fun onPieceSlide(startSquare: Square, endSquare: Square?, x: Float, y: Float) {
        // Dragging a movable piece selects it, and an off-turn drag resets any stored premove;
        // other drags clear the selection.
        if (canStartMove(startSquare)) {
            updateSelectedSquare(startSquare)
            chessBoardView?.onDragMove(startSquare, endSquare, x, y)
            if (isLegalForTurn(startSquare, position)) {
                listener?.onReset()
            }
        } else {
            updateSelectedSquare(null)
        }
    }
    // endregion

    fun updatePosition(newPosition: GenericVariant<*>) {
        // Equal positions are ignored, so repeated pushes from the controller's observer do
        // nothing.
        if (newPosition != position) {
            val oldPosition = position
            position = newPosition
            selectedSquare?.let {
                // The selection survives only if it was off turn in the old position and can still
                // be picked up now, for example a premove piece whose side has just come to move.
                if (isLegalForTurn(it, oldPosition) && canStartMove(it)) {
                    // the selection stays, refresh its highlight state
                    publishHighlightState()
                } else {
                    // the selected piece can no longer be moved
                    updateSelectedSquare(null)
                    chessBoardView?.onDragCancel(it)
                }
            }
        }
    }

    fun notifyPromotion(pawnSquare: Square) {
        chessBoardView?.onDragEnd(pawnSquare)
    }
}
