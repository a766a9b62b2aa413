/*
 * Holds an immutable chess position: a bitboard BoardState, a move counter and the history that
 * led to it. The Variant queries are delegated to the board state. applyMove never changes the
 * receiver. It builds a new position with the history extended and the same result checks, so the
 * checks carry through the whole game. The result and the FEN string are each computed once, on
 * first read.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.GameResult2
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.MoveCounter
import com.dorvolio.chessboard.variants.Variant
import com.dorvolio.chessboard.variants.standard.bitboard.legalMoves
import com.dorvolio.chessboard.variants.capturesPiece
import com.dorvolio.chessboard.variants.standard.bitboard.BoardState
import com.dorvolio.chessboard.variants.standard.bitboard.bishopAttacks
import com.dorvolio.chessboard.variants.standard.bitboard.blackPawnAttacks
import com.dorvolio.chessboard.variants.standard.bitboard.castlingRights
import com.dorvolio.chessboard.variants.standard.bitboard.knightAttacks
import com.dorvolio.chessboard.variants.standard.bitboard.legalMovesFrom
import com.dorvolio.chessboard.variants.standard.bitboard.legalPremovesFrom
import com.dorvolio.chessboard.variants.standard.bitboard.piecePlacement
import com.dorvolio.chessboard.variants.standard.bitboard.rookAttacks
import com.dorvolio.chessboard.variants.standard.bitboard.whitePawnAttacks
import com.dorvolio.entities.Color2

/**
 * [GenericVariant] implementation for standard chess, backed by a [BoardState].
 *
 * [history] holds the previous positions together with the moves played from them, oldest first.
 * [result] is the first result reported by the game result checks, or null while the game goes on.
 */
class StandardPosition internal constructor(
    override val ruleSet: MoveCounter,
    val boardState: BoardState,
    override val history: List<PositionAndMove<StandardPosition>> = listOf(),
    private val gameResultChecks: List<(GenericVariant<*>) -> GameResult2?> = resultCheckers,
) : GenericVariant<StandardPosition>,
    Variant by boardState {

    /**
     * The sequence runs the checks in list order and stops at the first non-null result. Later
     * checks are not run, and lazy keeps the answer for later reads.
     */
    override val result: GameResult2? by lazy {
        gameResultChecks.asSequence()
            .mapNotNull { it(this) }
            .firstOrNull()
    }

    override val board: Board
        get() = boardState

    val enPassantSquare: Square?
        get() = boardState.enPassantSquare

    /** FEN of this position. */
    override val variantName: String by lazy {
        // The fields are joined with single spaces in FEN order: placement, side to move, castling
        // rights, en-passant square ("-" if none), half-move clock and move number.
        val originPlacement = board.piecePlacement()
        val toMove = if (player == Color2.WHITE) "w" else "b"
        val castling = castlingRights()
        val enPassant = enPassantSquare?.toString() ?: "-"
        "$originPlacement $toMove $castling $enPassant ${ruleSet.halfMoveClock} ${ruleSet.moveNumber}"
    }

    override fun applyMove(move: Move2, asColor: Color2): ApplyMoveResult<StandardPosition> {
        val newBoard = boardState.applyMove(move, asColor)
        // The capture test and the piece lookup below both use this position, not the new board,
        // because the moving piece still stands on its start square here.
        val pieceCaptured = move.capturesPiece(this)
        val isIrreversible =
            pieceCaptured || // capture
                if (move == NullMove2) {
                    // A null move moves no piece, so it never counts as irreversible.
                    false
                } else {
                    // If a move has no start square, the piece is null, so the move is not treated
                    // as a pawn move.
                    val piece = move.fromSquare()?.let { boardState[it] }
                    piece?.kind == PieceType.PAWN
                }
        // A move is irreversible when it captures or moves a pawn. This flag is passed together
        // with the mover's color.
        val newRuleSet = ruleSet.afterMove(asColor, isIrreversible)
        // Appended, so the history stays oldest first, as its readers index it.
        val newHistory = history + PositionAndMove(move, this, pieceCaptured)
        return ApplyMoveResult(
            position = StandardPosition(
                ruleSet = newRuleSet,
                boardState = newBoard,
                history = newHistory,
                gameResultChecks = gameResultChecks,
            ),
            capture = pieceCaptured,
        )
    }

    override fun getMovesBetween(square: Square, withinSquares: Square?): Sequence<Move2> {
        return boardState.legalMovesFrom(square, withinSquares)
    }

    override fun getMovesFrom(square: Square): Sequence<Move2> {
        return boardState.legalPremovesFrom(square)
    }

    override val legalMoves: Sequence<Move2>
        get() = boardState.legalMoves()

    /**
     * Moves the board can't handle are always illegal. A null move is always accepted, and no
     * board state is checked for it.
     */
    override fun isLegalMove(move: Move2): Boolean {
        if (move is UnsupportedMove) {
            return false
        }
        if (move == NullMove2) {
            return true
        }
        val startSquare = when (move) {
            is CastlingMove -> move.kingFrom
            is BaseMove -> move.from
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the moves from the start square to this move's target are generated. Legality is
        // then membership in that set, which uses the move's equals.
        return boardState.legalMovesFrom(startSquare, move.toSquare()).contains(move)
    }

    /**
     * Tells whether the single king of [color] is attacked by a piece of the other color.
     */
    override fun isTurnOf(color: Color2): Boolean {
        // With zero kings or more than one king of this color, the answer is false.
        val king = boardState.pieceBitboard(PieceType.KING, color)
            .takeIf { it.countOneBits() == 1 }
            ?: return false
        // The index of the single set bit is the king's square. For example, a bitboard of 1UL shl
        // 4 gives square 4.
        val kingSquare = king.countTrailingZeroBits()
        val queens = boardState.pieceBitboard(PieceType.QUEEN, color.opposite())
        // Slider attacks are generated from the king's square through the current occupancy. Any
        // bishop or queen of the other color on those rays attacks the king. The same holds for
        // rooks and queens below.
        val diagonalAttackers = boardState.pieceBitboard(PieceType.BISHOP, color.opposite()) or queens
        if (diagonalAttackers != 0UL &&
            (diagonalAttackers and bishopAttacks(kingSquare, boardState.occupiedSquares)) != 0UL
        ) {
            return true
        }
        val straightAttackers = queens or boardState.pieceBitboard(PieceType.ROOK, color.opposite())
        if (straightAttackers != 0UL &&
            (straightAttackers and rookAttacks(kingSquare, boardState.occupiedSquares)) != 0UL
        ) {
            return true
        }
        val knights = boardState.pieceBitboard(PieceType.KNIGHT, color.opposite())
        if (knights != 0UL && (knights and knightAttacks[kingSquare]) != 0UL) {
            return true
        }
        val pawns = boardState.pieceBitboard(PieceType.PAWN, color.opposite())
        // Without opposing pawns, the pawn table lookup is skipped.
        if (pawns == 0UL) {
            return false
        }
        // The table is chosen by the king's own color and indexed by the king's square. Its mask
        // is then matched against the opposing pawns.
        val pawnAttackers = when (color) {
            Color2.WHITE -> whitePawnAttacks[kingSquare]
            Color2.BLACK -> blackPawnAttacks[kingSquare]
        }
        return (pawnAttackers and pawns) != 0UL
    }

    /**
     * Only the history length is hashed, not its entries, so this matches equals below.
     */
    override fun hashCode(): Int {
        var result = ruleSet.hashCode()
        result = 31 * result + boardState.hashCode()
        result = 31 * result + history.size.hashCode()
        return result
    }

    /**
     * Two positions are equal when their rule set, board and history length match, even if the
     * moves in their histories differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StandardPosition

        if (ruleSet != other.ruleSet) return false
        if (boardState != other.boardState) return false
        return history.size == other.history.size
    }

    override fun toString(): String {
        return "StandardPosition(result=$result, fen=\"$variantName\", historySize=${history.size})"
    }
}
