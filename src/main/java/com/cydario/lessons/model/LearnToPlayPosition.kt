/*
 * Adapts a lesson's goal and board state to the chessboard variant interfaces, so the board can
 * play and judge a lesson like a game. Move lists and legality checks come from a bitboard that is
 * built lazily from the board state. The exception is a star lesson played with a king, where the
 * king's neighbouring squares are generated directly. Each applyMove returns a new position with
 * the history extended by one entry. statusOf turns the goal and the board state into a result,
 * and result caches that answer.
 */
package com.cydario.lessons.model

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.GameResult2
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.MoveCounter
import com.dorvolio.chessboard.variants.Variant
import com.dorvolio.chessboard.variants.filterByFile
import com.dorvolio.chessboard.variants.isCastlingPiece
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.bitboard.BoardState
import com.dorvolio.chessboard.variants.standard.bitboard.legalMoves
import com.dorvolio.chessboard.variants.standard.bitboard.legalMovesFrom
import com.dorvolio.chessboard.variants.standard.bitboard.piecePlacement
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex
import com.dorvolio.entities.Color2
import kotlin.sequences.Sequence
import kotlin.sequences.emptySequence

/**
 * A lesson position: a goal, the board state and an oldest-first history. The game ends as soon as
 * statusOf reports the goal met.
 */
internal class LearnToPlayPosition(
    val goal: BoardEvent,
    val boardState: CapturePieceBoardState,
    override val history: List<PositionAndMove<LearnToPlayPosition>>,
) : GenericVariant<LearnToPlayPosition>, Variant {
    /**
     * Board, player, castling files and state all read through to boardState, so this class holds
     * nothing of its own beyond goal and history.
     */
    override val board: Board
        get() = boardState
    override val player: Color2
        get() = boardState.player
    override val rules: CastlingFiles
        get() = boardState.rules

    override val state: Any
        get() = boardState.state

    /**
     * For a star lesson with a king, the moves are the king's neighbour squares, built without
     * asking the bitboard. Every other case asks the bitboard for its legal moves.
     */
    override val legalMoves: Sequence<Move2>
        get() = if (goal is BoardEvent.Star && boardState.playerPiece == PieceType.KING) {
            boardState
                .playerPieceSquare
                .adjacentSquares()
        } else {
            bitboard.legalMoves()
        }

    /**
     * Computed once, on first access. statusOf returns null while the goal is unmet, so result
     * stays null and play goes on. Any of the three outcomes is passed through unchanged.
     */
    override val result: GameResult2? by lazy {
        statusOf(this)
            ?.let {
                when (it) {
                    LearnToPlayResult.CHECK,
                    LearnToPlayResult.STAR_CAPTURED,
                    LearnToPlayResult.PIECE_CAPTURED,
                    -> it
                }
            }
    }

    /**
     * Star lessons answer false for every colour. The other goals wrap the bitboard in a
     * StandardPosition with a zero move counter and ask it. statusOf relies on this answer for
     * check lessons.
     */
    override fun isTurnOf(color: Color2): Boolean = when (goal) {
        is BoardEvent.Star -> false
        is BoardEvent.CheckTheKing,
        is BoardEvent.CapturePiece,
        -> StandardPosition(MoveCounter(0), bitboard).isTurnOf(color)
    }

    /**
     * The same zero counter that isTurnOf passes to StandardPosition.
     */
    override val ruleSet: MoveCounter = MoveCounter(0)

    /**
     * asColor is not read. The target is taken from this position's boardState, the one before the
     * move. A move counts as a capture when isCastlingPiece reports it or when it lands on the
     * current star square. That flag goes both into the history entry and into the result.
     */
    override fun applyMove(move: Move2, asColor: Color2): ApplyMoveResult<LearnToPlayPosition> =
        boardState
            .applyMove(move)
            .let { newBoardState ->
                val capture =
                    move.isCastlingPiece(this) || (boardState.target as? SquareHighlight.StarHighlight)?.square == move.toSquare()
                // The move and the position it left are appended, so history stays oldest first.
                ApplyMoveResult(
                    LearnToPlayPosition(
                        goal = goal,
                        boardState = newBoardState,
                        history = history + PositionAndMove(move, this, capture),
                    ),
                    capture,
                )
            }

    /**
     * Built once: each piece from getPieceSequence is placed in a 64-slot array at its square
     * index, and empty slots stay null. The array, the side to move and the castling info from
     * rules then go to BitboardUtils.create.
     */
    private val bitboard: BoardState by lazy {
        val turn = boardState.player
        val castlingRights = CastlingInfo(boardState.rules)
        val pieces = arrayOfNulls<Piece?>(64)
        boardState.getPieceSequence().forEach { (square, piece) ->
            pieces[square.squareIndex()] = piece
        }
        BoardState.BitboardUtils.create(pieces, turn, castlingRights, null)
    }

    /**
     * The king shortcut applies only when asked about the king's own square. Both branches narrow
     * their moves with filterByFile against the optional target.
     */
    override fun getMovesBetween(square: Square, to: Square?): Sequence<Move2> =
        if (goal is BoardEvent.Star && boardState.playerPiece == PieceType.KING && square == boardState.playerPieceSquare) {
            square.adjacentSquares().filterByFile(to)
        } else {
            bitboard.legalMovesFrom(square, to).filterByFile(to)
        }

    // Positions with the same goal and board are equal when their histories have the same length.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LearnToPlayPosition
        if (goal != other.goal) return false
        if (boardState != other.boardState) return false
        return history.size == other.history.size
    }

    /**
     * Mixes the same three values that equals compares, so equal positions always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = goal.hashCode()
        result = 31 * result + boardState.hashCode()
        result = 31 * result + history.size.hashCode()
        return result
    }

    companion object {

        // King moves to every neighbouring square that lies on the board.
        private fun Square.adjacentSquares() =
            sequenceOf(-1, 0, 1)
                .flatMap { rank ->
                    (-1..1)
                        .mapNotNull {
                            // Offsets -1..1 pick the neighbouring file columns. firstOrNull yields
                            // null past the board edge.
                            val file = File.cachedValues.firstOrNull { f -> f.column == this.file.column + it }
                            // findByRow gives null for a row off the board, so edge squares
                            // produce fewer moves: a corner square keeps 3 of its 8 neighbours.
                            val rank = Rank.findByRow(this.rank.row + rank)
                            if (file != null && rank != null) {
                                RawMoveMove(from = this, to = SquareRegistry.getSquare(file, rank))
                            } else {
                                null
                            }
                        }
                        .filterNot { it.to == this }
                }

        /**
         * Capture and star goals are met once the board state has no highlight left. The check
         * goal is met when isTurnOf reports true for the opponent of boardState.player.
         */
        fun statusOf(position: LearnToPlayPosition): LearnToPlayResult? = with(position) {
            when (val goal = goal) {
                is BoardEvent.CapturePiece -> {
                    if (boardState.target == SquareHighlight.NoHighlight) {
                        LearnToPlayResult.PIECE_CAPTURED
                    } else {
                        null
                    }
                }
                is BoardEvent.Star -> {
                    if (boardState.target == SquareHighlight.NoHighlight) {
                        LearnToPlayResult.STAR_CAPTURED
                    } else {
                        null
                    }
                }
                is BoardEvent.CheckTheKing -> {
                    if (isTurnOf(boardState.player.opposite())) {
                        LearnToPlayResult.CHECK
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * The piece placement of the board, computed once on first access.
     */
    override val variantName: String by lazy { boardState.piecePlacement() }

    // Castling moves are never offered here.
    override fun findMove(color: Color2, castlingType: CastlingType): CastlingMove? {
        boardState.findMove(color, castlingType)
        return null
    }

    /**
     * A move without a from square is rejected at once. Otherwise it must appear among the
     * bitboard moves from that square, unfiltered, so the king shortcut of star lessons plays no
     * part here.
     */
    override fun isLegalMove(move: Move2): Boolean =
        bitboard.legalMovesFrom(move.fromSquare() ?: return false, null).contains(move)

    /**
     * Empty for every square, whatever piece stands on it.
     */
    override fun getMovesFrom(square: Square): Sequence<Move2> {
        return emptySequence()
    }
}
