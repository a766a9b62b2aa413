/*
 * Adapts a library chess board controller and its gesture handler to Compose. Each piece of UI it
 * owns (board state, square highlights, move destinations, promotion picker, check highlight, hint
 * arrow, feedback) lives in a mutable state and is read through a getter. Outside updates enter
 * through updateBoardState. That method stores the side, the highlighted square and the feedback,
 * builds the hint arrow, and then either re-applies the current state or hands the new one to the
 * library controller. applyState plays a move sound for a changed state and rebuilds the derived
 * layers. The helper objects wired up in init get this controller, and the companion functions
 * give access to its private state.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.isCastlingPiece
import com.dorvolio.chessboard.variants.standard.getUserMovesFrom
import com.dorvolio.chessboard.variants.standard.isCapture
import com.dorvolio.chessboard.v2.AllowedMovesSetting
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.v2.ChessBoardView
import com.dorvolio.chessboard.v2.ChessBoardController
import com.dorvolio.chessboard.v2.GestureInputHandler
import com.dorvolio.chessboard.v2.PossibleMoveHighlight
import com.dorvolio.chessboard.v2.PremoveSetting
import com.dorvolio.chessboard.v2.PromotionPiece
import com.dorvolio.chessboard.v2.SelectedSquare
import com.dorvolio.chessboard.v2.SquareHighlight
import com.dorvolio.chessboard.vm.movesinput.HintArrow
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.CheckKind
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.chessboard.findKingSquare
import com.cydario.chessboard.isSideMatching
import com.cydario.utils.interfaces.SoundPlayer

class ChessboardController(
    initialPosition: GenericVariant<*>,
    onStateChanged: (ChessBoardState) -> Unit,
    private val soundPlayer: SoundPlayer,
    private val showLegalMoves: Boolean,
) {

    /**
     * The selected square. It adds a highlight and drives the destination dots only while it is
     * non-null.
     */
    private var premove: SelectedSquare? = null
    /**
     * A single gesture handler is shared. The library controller receives it here, and attachView
     * connects it to the view.
     */
    private val gestureListener = GestureInputHandler(initialPosition)

    private val boardController: ChessBoardController = ChessBoardController(
        ChessBoardState(initialPosition),
        gestureListener,
    )

    /**
     * Kept apart from the library controller's state. applyState compares against it to decide
     * whether a real change happened.
     */
    private val state = mutableStateOf(ChessBoardState(initialPosition))

    /**
     * PromotionPiece values serve as highlight tags here: Rook marks the last move's squares,
     * Knight the selected square, and Queen the hinted squares and the externally highlighted
     * square.
     */
    private val layers: MutableState<List<SquareHighlight>> = mutableStateOf(listOf())
    private val destinations: MutableState<Set<PossibleMoveHighlight>> = mutableStateOf(emptySet())
    private val promotionState: MutableState<DisplayState> = mutableStateOf(DisplayState.NoneState)
    private val dialog: MutableState<CheckHighlight?> = mutableStateOf(null)
    private val movesInput: MutableState<HintArrow?> = mutableStateOf(null)

    private val feedback =
        mutableStateOf(OverboardFeedbackList.empty())

    /**
     * Keyed by the number of moves in the displayed history. After 3 moves, the entry under key 3
     * is shown, or an empty list when there is none.
     */
    private var feedbackByMoveCount: Map<Int, OverboardFeedbackList> = emptyMap()

    private var highlightedSquare: Square? = null

    private var side: SideFilter = SideFilter.NONE
    private var hintedSquares = ""

    /**
     * Wires the binding, the renderer, the board handle and the move listener. Each one receives
     * this controller.
     */
    init {
        boardController.attachBoardBinding(BoardLayerConfig(onStateChanged, this))
        boardController.boardRenderer = BoardStateWrapper(this)
        gestureListener.boardHandle = MaskedCanvasDrawer(this)
        gestureListener.listener = BoardMoveListener(this)
    }

    /**
     * Sounds, clearing the promotion picker and the check highlight happen only when the new state
     * differs from the stored one. The layers, the destinations and the feedback are rebuilt on
     * every call, so re-applying the same state refreshes the overlays without a sound.
     */
    private fun applyState(newState: ChessBoardState) {
        val position = newState.displayedPosition
        if (newState != state.value) {
            position
                .takeIf { it.history.isNotEmpty() }
                ?.let {
                    val lastHistoryState = it.history.last()
                    val prevPos = lastHistoryState.positionCopy
                    val move = lastHistoryState.moveCopy

                    // The first matching branch picks the sound: isTurnOf(player) gives the check
                    // sound, then isCastlingPiece gives the capture sound, then castling, then
                    // promotion. Otherwise the side filter decides between the opponent sound and
                    // the self sound.
                    if (position.isTurnOf(position.player)) {
                        soundPlayer.playMoveCheck()
                    } else if (move.isCastlingPiece(prevPos)) {
                        soundPlayer.playCapture()
                    } else if (move is CastlingMove) {
                        soundPlayer.playCastle()
                    } else if (move is RawMovePromotion) {
                        soundPlayer.playPromote()
                    } else if (position.isSideMatching(side)) {
                        soundPlayer.playMoveOpponent()
                    } else {
                        soundPlayer.playMoveSelf()
                    }
                }
                ?: run {
                    // Displayed position went back to the start while the game itself has moves
                    if (position.history.isEmpty() && newState.latestPosition.history.isNotEmpty()) {
                        // The sound depends on whether the position before the first move matches
                        // the side filter.
                        val pos = newState.latestPosition
                        if (pos.history.first().positionCopy.isSideMatching(
                                side,
                            )
                        ) {
                            soundPlayer.playMoveOpponent()
                        } else {
                            soundPlayer.playMoveSelf()
                        }
                    }
                }
            // Any state change closes an open promotion picker.
            promotionState.value = DisplayState.NoneState

            // The check highlight on the king square is set only while the game has no result, the
            // position matches the side filter and isTurnOf(player) holds.
            if (position.result == null) {
                if (position.isSideMatching(side)) {
                    if (position.isTurnOf(position.player)) {
                        setDialog(position.findKingSquare().let { CheckHighlight(it, CheckKind.NEW_CHECK) })
                    }
                }
            }
        }

        // Stored only after the comparison above, so that comparison sees the previous state.
        state.value = newState
        layers.value = buildList {
            addAll(
                position.history.lastOrNull()?.let { it.moveCopy }?.let {
                    // A move with no from or to square adds only the squares that exist.
                    listOfNotNull(it.fromSquare(), it.toSquare())
                        .map { square -> SquareHighlight(square, PromotionPiece.Rook) }
                } ?: listOf(),
            )
            if (position.result == null) {
                // The selected square is highlighted only while the game has no result.
                if (premove != null) {
                    add(
                        SquareHighlight(premove!!.square, PromotionPiece.Knight),
                    )
                }
            }

            addAll(buildList {
                // Ranks are separated by '/', each character stands for one file
                val hints = hintedSquares
                // The segment index is the rank and the character index is the file. Only '2' or
                // '3' marks a square, so in "a2/..3" file 1 of rank 0 and file 2 of rank 1 are
                // marked. Indexes outside 0..7 are ignored.
                hints.split("/").forEachIndexed { rank, s ->
                    s.forEachIndexed { file, c ->
                        if (c == '2' || c == '3') {
                            val square = if (file in 0..7 && rank in 0..7) {
                                SquareRegistry.getSquare(File.cachedValues[file], Rank.cachedValues[rank])
                            } else {
                                null
                            }
                            square?.let { add(SquareHighlight(it, PromotionPiece.Queen)) }
                        }
                    }
                }
            })
            highlightedSquare?.let { highlightedSquare ->
                add(
                    SquareHighlight(
                        highlightedSquare,
                        PromotionPiece.Queen,
                    ),
                )
            }
        }

        // With showLegalMoves off, or with nothing selected, no dots are shown. Otherwise each
        // move from the selected square gives one dot, flagged when the target is null or the move
        // captures.
        destinations.value = if (showLegalMoves) {
            premove?.let { selectedPiece ->
                position.getUserMovesFrom(selectedPiece.square)
                    .map { PossibleMoveHighlight(it.toSquare, it.toSquare == null || it.isCapture(position.board)) }
                    .toSet()
            } ?: setOf()
        } else {
            setOf()
        }

        feedback.value = feedbackByMoveCount[position.history.size] ?: OverboardFeedbackList.empty()
    }

    /**
     * Links both ways: the view sends gestures to the handler, and the handler keeps the view.
     * detachView undoes both links.
     */
    fun attachView(chessboardView: ChessBoardView) {
        gestureListener.let {
            chessboardView.setChessBoardGestureListener(it)
            it.chessBoardView = chessboardView
        }
    }

    fun detachView(chessboardView: ChessBoardView) {
        chessboardView.setChessBoardGestureListener(null)
        gestureListener.chessBoardView = null
    }

    /**
     * Reading these getters inside composition subscribes the reader, so it recomposes when the
     * value changes.
     */
    val movesInputFlow: HintArrow?
        get() = movesInput.value

    val destinationsFlow: Set<PossibleMoveHighlight>
        get() = destinations.value

    val promotionStateFlow: DisplayState
        get() = promotionState.value

    val dialogFlow: CheckHighlight?
        get() = dialog.value

    val layersFlow: List<SquareHighlight>
        get() = layers.value

    val stateFlow: ChessBoardState
        get() = state.value

    val feedbackFlow: OverboardFeedbackList
        get() = feedback.value

    /**
     * Does nothing unless the picker is shown. It closes the picker and asks the library
     * controller to promote from the from square of the first stored promotion move.
     */
    fun confirmPromotion() {

        val promotionState = promotionState.value
        if (promotionState is DisplayState.Displayed) {
            this.promotionState.value = DisplayState.NoneState
            // The pawn of the first offered promotion move goes back to its square.
            val pawnSquare = promotionState.moves.first().from
            boardController.requestPromotion(pawnSquare)
        }
    }

    /**
     * first throws when none of the stored promotion moves becomes the chosen piece type. The
     * picker is closed before that lookup.
     */
    fun choosePromotion(piece: PieceType) {

        val promotionState = promotionState.value
        if (promotionState is DisplayState.Displayed) {
            this.promotionState.value = DisplayState.NoneState
            promotionState.moves
                .first { it.becomes == piece }
                .let { rawMovePromotion ->
                    boardController.onPieceRemoved(rawMovePromotion, promotionState.position)
                }
        }
    }

    fun setDialog(checkHighlight: CheckHighlight?) {
        dialog.value = checkHighlight
    }

    /**
     * Order matters: side, hints, the highlighted square and the feedback must be stored before
     * applyState runs, because it reads them.
     */
    fun updateBoardState(
        newState: ChessBoardState,
        side: SideFilter,
        hintMove: Move2?,
        highlightedSquare: Square?,
        feedbackMetadata: Map<Int, OverboardFeedbackList>,
    ) {
        // The gesture settings are rebuilt only when the side changes, and premoves are always
        // disabled in them.
        if (side != this.side) {
            gestureListener.allowedMovesSetting =
                AllowedMovesSetting(
                    side,
                    premoves = PremoveSetting.DISABLED,
                )
        }
        this.side = side
        hintedSquares = ""
        this.highlightedSquare = highlightedSquare
        feedbackByMoveCount = feedbackMetadata

        // Throws when the hint move lacks a from or to square. The arrow's flag is true only when
        // a knight stands on the from square.
        movesInput.value = hintMove?.let { move ->
            val piece = newState.displayedPosition.board.pieceAt(move.fromSquare()!!)
            HintArrow(move.fromSquare()!!, move.toSquare()!!, piece?.kind == PieceType.KNIGHT)
        }

        // An equal state is applied directly, which refreshes the overlays with no sound. A
        // different state goes to the library controller.
        if (state.value == newState) {
            applyState(newState)
        } else {
            boardController.updateState(ChessboardViewProvider(newState))
        }
    }

    companion object {
        /**
         * The outside callback sees the state before applyState compares and stores it.
         */
        fun notifyStateChanged(
            function: (ChessBoardState) -> Unit,
            controller: ChessboardController,
            it: ChessBoardState,
        ) {
            function(it)
            controller.applyState(it)
        }

        /**
         * Opens the picker. choosePromotion later uses the stored moves and position from here.
         */
        fun setPromotionMoves(
            controller: ChessboardController,
            promoMoves: ArrayList<RawMovePromotion>,
            position: GenericVariant<*>,
        ) {
            controller.promotionState.value = DisplayState.Displayed(promoMoves, position)
        }

        /**
         * Re-applies the unchanged current state, so the highlights and destinations follow the
         * new selection without playing a sound.
         */
        internal fun setPremove(controller: ChessboardController, p: SelectedSquare?) {
            controller.premove = p
            controller.applyState(controller.state.value)
        }

        fun getSoundPlayer(controller: ChessboardController): SoundPlayer {
            return controller.soundPlayer
        }

        fun getBoardController(controller: ChessboardController): ChessBoardController {
            return controller.boardController
        }
    }
}
