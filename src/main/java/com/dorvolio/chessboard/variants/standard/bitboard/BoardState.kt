/*
 * Holds a chess position as bitboards per color and piece kind, plus a piece array indexed by
 * square, castling entries and an optional en-passant square. BitboardUtils.create builds a first
 * position and derives each castling entry's masks from the castling files. applyMove copies the
 * arrays and updates the bitboards and the piece array together. It then returns a new BoardState
 * with the other side to move. Occupancy is derived once at construction, so both views must agree
 * after every change.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.NullMove2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.backRank
import com.dorvolio.chessboard.castlingMove
import com.dorvolio.chessboard.variants.Variant
import com.dorvolio.entities.Color2
import com.dorvolio.entities.Color2.BLACK
import com.dorvolio.entities.Color2.WHITE
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.sequences.Sequence

/**
 * pieceBitboards holds sideCount * pieceKindCount words, indexed by color.ordinal * pieceKindCount
 * + kind.ordinal; castlingData holds one nullable entry per color and castling type, and null
 * means that right is gone.
 */
class BoardState(
    private val sideToMove: Color2,
    private val pieceBitboards: ULongArray,
    val pieces: Array<Piece?>,
    private val castlingData: Array<CastlingData?>,
    private val castlingFiles: CastlingFiles,
    val enPassantIndex: Int?,
) : Variant,
    Board {
    companion object {
        const val FIRST_INDEX = 0

        private val SIDE_COUNT = Color2.values().size
        private val PIECE_KIND_COUNT = PieceType.values().size
        private val CASTLING_TYPE_COUNT = CastlingType.values().size

        fun sideCount() = SIDE_COUNT
        fun pieceKindCount() = PIECE_KIND_COUNT
        fun castlingTypeCount() = CASTLING_TYPE_COUNT

    }

    /**
     * Each color's occupancy is the OR of its pieceKindCount consecutive bitboards, which start at
     * side * pieceKindCount.
     */
    private val colorOccupancy = ULongArray(sideCount()) { side ->
        var acc = 0uL
        repeat(pieceKindCount()) { piece ->
            acc = acc or pieceBitboards[side * pieceKindCount() + piece]
        }
        acc
    }

    /**
     * The union of both colors' occupancy, computed once since the state is never mutated.
     */
    override val occupiedSquares: ULong = colorOccupancy.fold(0uL) { acc, it -> acc or it }

    /**
     * Returns the stored castling move, or null once that right has been dropped by a king, rook
     * or castling move.
     */
    override fun findMove(
        color: Color2,
        castlingType: CastlingType,
    ): CastlingMove? {
        return castlingData[BitboardUtils.castlingIndex(color, castlingType)]?.move
    }

    override fun pieceAt(square: Square): Piece? = pieces[square.squareIndex()]

    override val board: Board get() = this

    override val player: Color2 get() = sideToMove

    override val rules: CastlingFiles get() = castlingFiles

    /**
     * Built once on first access. The en-passant index is kept only when a pawn of the side to
     * move can actually capture there, so positions that differ only by an unusable en-passant
     * square give equal lists, while equals still compares the raw index.
     */
    override val state: Any by lazy {
        buildList<Any?> {
            addAll(pieceBitboards)
            addAll(castlingDataArray)
            add(player)
            add(enPassantIndex?.takeIf { hasEnPassantCapture() })
        }
    }

    val castlingDataArray get() = castlingData

    val enPassantSquare: Square? get() = enPassantIndex?.let { squareFromIndex(it) }

    /**
     * Reads the opposite color's pawn-attack table at the en-passant square to get the squares
     * from which a pawn of the side to move could capture onto it; returns true if any such pawn
     * is present, and false when there is no en-passant square.
     */
    fun hasEnPassantCapture(): Boolean {
        return enPassantIndex?.let { ep ->
            val attackedSquares = when (sideToMove.opposite()) {
                WHITE -> whitePawnAttacks[ep]
                BLACK -> blackPawnAttacks[ep]
            }
            pieceBitboard(PieceType.PAWN, sideToMove) and attackedSquares != 0.toULong()
        } ?: false
    }

    /**
     * asColor is the mover and the result always hands the turn to asColor.opposite(). The
     * receiver's arrays are copied and never written, so this state stays valid after the call.
     */
    fun applyMove(move: Move2, asColor: Color2): BoardState {
        val boards = pieceBitboards.copyOf()
        val newPieces = pieces.copyOf()
        val newCastlingDataArray = castlingData.copyOf()

        val epFile: Int?
        when (move) {
            is BaseMove -> {
                val fromIndex = move.from.squareIndex()
                val toIndex = move.to.squareIndex()
                // Non-null asserted, so a BaseMove from an empty square throws.
                val oldPiece = pieces[fromIndex]!!
                val oldPieceKind = oldPiece.kind
                val newPieceKind = when (move) {
                    is RawMoveMove,
                    is RawMoveEnPassant -> oldPieceKind
                    is RawMovePromotion -> move.becomes
                }

                // remove a captured piece
                pieces[toIndex]?.let {
                    // Read from the old pieces array, so the captured piece's own color and kind
                    // bitboard is cleared before the mover's bit is set.
                    BitboardUtils.clearPieceBit(boards, it.color, it.kind, toIndex)
                }
                // move a piece
                BitboardUtils.clearPieceBit(boards, asColor, oldPieceKind, fromIndex)
                BitboardUtils.setPieceBit(boards, asColor, newPieceKind, toIndex)

                // if promotion - different piece, gets added to the new square
                newPieces[toIndex] = if (oldPieceKind == newPieceKind) {
                    newPieces[fromIndex]
                } else {
                    // A promotion places a new piece of the promoted kind instead of carrying the
                    // pawn over.
                    Piece.of(newPieceKind, asColor)
                }
                newPieces[fromIndex] = null

                // check if capture was en-passant
                val ep = enPassantIndex
                // A pawn landing on the stored en-passant square captures a pawn 8 indices away,
                // in a direction set by the captured color; that pawn is not on toIndex, so the
                // capture step above missed it.
                if (ep != null && toIndex == ep && oldPieceKind == PieceType.PAWN) {
                    // remove en-passant captured pawn
                    val epCapturedPawnIndex = when (asColor.opposite()) {
                        WHITE -> ep + 8
                        BLACK -> ep - 8
                    }
                    BitboardUtils.clearPieceBit(boards, asColor.opposite(), PieceType.PAWN, epCapturedPawnIndex)
                    // remove the captured pawn from the pieces
                    newPieces[epCapturedPawnIndex] = null
                }

                // A pawn move of 16 indices is a double push and its midpoint is the skipped
                // square, e.g. from 12 to 28 gives 12 + 16 / 2 = 20, the next en-passant index;
                // any other move leaves it null.
                val spacing = toIndex - fromIndex
                // check if new move might be en-passant opportunity
                epFile = if (oldPieceKind == PieceType.PAWN && spacing.absoluteValue == 16) {
                    val index = (spacing / 2) + fromIndex
                    index
                } else null

                // a king move drops all castling rights of its side
                if (oldPieceKind == PieceType.KING) {
                    CastlingType.cachedValues.forEach {
                        newCastlingDataArray[BitboardUtils.castlingIndex(asColor, it)] = null
                    }
                }
                // if rook is involved we need to check if castling is involved and drop castling for that type

                if (move !is RawMoveEnPassant) {
                    // Scans the entries of both colors, so capturing an opponent's castling rook
                    // on its start square also removes that opponent's right.
                    newCastlingDataArray.forEachIndexed { index, castlingData ->
                        // if rook move or captured then drop casting arrangement for it
                        val rookSquare = castlingData?.move?.rookFrom
                        if (rookSquare == move.from || rookSquare == move.to) {
                            newCastlingDataArray[index] = null
                        }
                    }
                }
            }
            is CastlingMove -> {
                val castlingType = when (move) {
                    is RawMoveShortCastle -> CastlingType.KINGSIDE
                    is RawMoveLongCastle -> CastlingType.QUEENSIDE
                }

                // Fails if this right was already dropped; the check below then rejects a castling
                // move that differs from the one stored at create time.
                val castlingData = castlingDataOf(asColor, castlingType) ?: error("$asColor is no longer allow to perform $castlingType castling")

                check(castlingData.move == move) { "Attempted $move is different than expected ${castlingData.move}" }

                // king move
                val kingFrom = move.kingFrom.squareIndex()
                val rookFrom = move.rookFrom.squareIndex()
                val newKingIndex = indexOf(castlingType.kingFinalFile, asColor.backRank())
                val newRookIndex = indexOf(castlingType.rookFinalFile, asColor.backRank())
                // Destinations are cleared first of whatever stands there, which can be the
                // castling king or rook itself when a destination equals a start square; clearing
                // the starts is then a no-op and the sets restore them.
                sequenceOf(newKingIndex, newRookIndex).forEach {
                    pieces[it]?.let { p ->
                        BitboardUtils.clearPieceBit(boards, p.color, p.kind, it)
                    }
                }
                BitboardUtils.clearPieceBit(boards, asColor, PieceType.KING, kingFrom)
                BitboardUtils.clearPieceBit(boards, asColor, PieceType.ROOK, rookFrom)
                BitboardUtils.setPieceBit(boards, asColor, PieceType.KING, newKingIndex)
                BitboardUtils.setPieceBit(boards, asColor, PieceType.ROOK, newRookIndex)

                // Start squares are nulled before the destinations are filled from the old array,
                // so a king or rook whose destination is its own start square is kept.
                newPieces[kingFrom] = null
                newPieces[rookFrom] = null
                newPieces[newKingIndex] = pieces[kingFrom]
                newPieces[newRookIndex] = pieces[rookFrom]

                // remove all castling options
                CastlingType.cachedValues.forEach {
                    newCastlingDataArray[BitboardUtils.castlingIndex(asColor, it)] = null
                }
                epFile = null // drop en-passant opportunity
            }

            is UnsupportedMove -> throw UnsupportedOperationException("$move is not supported")

            // A null move only passes the turn: bitboards, pieces and castling rights stay
            // unchanged.
            NullMove2 -> {
                epFile = null // drop en-passant opportunity
            }
        }

        // castlingFiles is shared with the new state rather than copied.
        return BoardState(
            sideToMove = asColor.opposite(),
            pieceBitboards = boards,
            pieces = newPieces,
            castlingData = newCastlingDataArray,
            castlingFiles = castlingFiles,
            enPassantIndex = epFile,
        )
    }

    /*
     * utils
     */
    fun colorOccupancyOf(color: Color2): ULong = colorOccupancy[color.ordinal]

    // bitboard of all pieces of the given kind and color
    fun pieceBitboard(pieceKind: PieceType, color: Color2): ULong = pieceBitboards[color.ordinal * pieceKindCount() + pieceKind.ordinal]

    /**
     * Null means the color can no longer castle that way.
     */
    fun castlingDataOf(color: Color2, castlingType: CastlingType): CastlingData? {
        return castlingData[BitboardUtils.castlingIndex(color, castlingType)]
    }

    /**
     * Returns a sequence of the pieces on the board together with their squares.
     */
    override fun getPieceSequence(): Sequence<SquarePiece> {
        // Skips empty squares and pairs each piece with the square rebuilt from its index.
        return pieces
            .asSequence()
            .mapIndexedNotNull { index, piece -> piece?.let { p -> SquarePiece(p, squareFromIndex(index)) } }
    }

    /**
     * The pieces array and castlingFiles are not compared; piece placement is covered by the
     * bitboards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoardState

        if (sideToMove != other.sideToMove) return false
        if (!pieceBitboards.contentEquals(other.pieceBitboards)) return false
        if (!castlingData.contentEquals(other.castlingData)) return false
        if (enPassantIndex != other.enPassantIndex) return false

        return true
    }

    /**
     * Uses the same fields as equals; a missing en-passant square adds 0.
     */
    override fun hashCode(): Int {
        var result: Int = sideToMove.hashCode()
        result = 31 * result + pieceBitboards.contentHashCode().toInt()
        result = 31 * result + castlingData.contentHashCode().toInt()
        result = 31 * result + (enPassantIndex ?: 0)
        return result
    }

    /**
     * Gives placement, side letter, castling rights and en-passant square or "-", separated by
     * spaces, without move counters.
     */
    override fun toString(): String {
        val rows = piecePlacement()
        val playerName = if (sideToMove == WHITE) "w" else "b"
        val castlingRightsString = castlingRights()
        val enPassantString = enPassantSquare?.toString() ?: "-"
        return "$rows $playerName $castlingRightsString $enPassantString"
    }

    object BitboardUtils {
        /**
         * The given pieces array becomes the state's own array and is not copied here.
         */
        fun create(
            pieces: Array<Piece?>,
            sideToMove: Color2,
            castlingInfo: CastlingInfo,
            enPassantSquare: Square?,
        ): BoardState {
            val pieceBitboards = ULongArray(sideCount() * pieceKindCount())
            val castlingData = arrayOfNulls<CastlingData>(sideCount() * castlingTypeCount())

            for ((i, piece) in pieces.withIndex()) {
                piece?.also {
                    setPieceBit(
                        boards = pieceBitboards,
                        color = piece.color,
                        pieceKind = piece.kind,
                        i = i,
                    )
                }
            }

            // Only rights listed in castlingInfo get an entry; the other slots stay null.
            for ((color, castlingType) in castlingInfo.castlingRights) {
                val index = castlingIndex(color = color, castlingType = castlingType)

                val castlingMove = castlingInfo.castlingFiles.castlingMove(color, castlingType)

                val kingFrom = castlingMove.kingFrom.squareIndex()
                val rookFrom = castlingMove.rookFrom.squareIndex()
                val kingTo = castlingMove.kingTo.squareIndex()
                val rookFinal = indexOf(castlingType.rookFinalFile, color.backRank())

                // The span covers all four castling squares. For a king on the e-file castling to
                // the g-file with an h-file rook, it runs from e to h; removing the king and rook
                // squares leaves f and g to be empty.
                val lowestIndex = minOf(kingFrom, kingTo, rookFrom, rookFinal)
                val highestIndex = maxOf(kingFrom, kingTo, rookFrom, rookFinal)

                // squares of the king and the rook taking part in castling
                val castlingPiecesMask: ULong = setBit(rookFrom, setBit(kingFrom, 0uL))
                // squares between the lowest and highest castling square, except the king's and rook's own, that need to be unoccupied to allow castling
                val emptySquares = clearBit(
                    rookFrom,
                    clearBit(kingFrom, getRangeBoards()[lowestIndex][highestIndex] /* all in-between squares from lowest to highest */),
                )
                // squares that cannot be under enemy attack to perform castling
                val checkFreeSquares =
                    getRangeBoards()[min(kingFrom, kingTo)][max(kingFrom, kingTo)] // all in-between squares from lowest to highest until king's last square
                castlingData[index] = CastlingData(
                    emptySquaresBitboard = emptySquares,
                    checkFreeSquaresBitboard = checkFreeSquares,
                    castlingPiecesMask = castlingPiecesMask,
                    move = castlingMove,
                )
            }

            return BoardState(
                sideToMove = sideToMove,
                pieceBitboards = pieceBitboards,
                pieces = pieces,
                castlingData = castlingData,
                castlingFiles = castlingInfo.castlingFiles,
                enPassantIndex = enPassantSquare?.squareIndex(),
            )
        }

        /**
         * Sets bit i in the one bitboard for this color and kind, leaving the other boards
         * untouched.
         */
        fun setPieceBit(
            boards: ULongArray,
            color: Color2,
            pieceKind: PieceType,
            i: Int,
        ) {
            val pieceBitboardIndex = color.ordinal * pieceKindCount() + pieceKind.ordinal
            boards[pieceBitboardIndex] = setBit(i, boards[pieceBitboardIndex])
        }

        /**
         * Clears bit i in the bitboard for this color and kind; clearing an already empty bit
         * changes nothing.
         */
        fun clearPieceBit(
            boards: ULongArray,
            color: Color2,
            pieceKind: PieceType,
            i: Int,
        ) {
            val pieceBitboardIndex = color.ordinal * pieceKindCount() + pieceKind.ordinal
            boards[pieceBitboardIndex] = clearBit(i, boards[pieceBitboardIndex])
        }

        /**
         * With c castling types, color ordinal 1 and type ordinal 0 give index c, so each color's
         * entries are adjacent.
         */
        fun castlingIndex(
            color: Color2,
            castlingType: CastlingType,
        ) = color.ordinal * castlingTypeCount() + castlingType.ordinal
    }
}
