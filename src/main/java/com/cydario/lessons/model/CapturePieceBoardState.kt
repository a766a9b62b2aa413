/*
 * Models a small lesson board holding one white player piece plus an optional target, and acts as
 * its own Board and Variant with white always to move and no castling. The constructor fills a
 * 64-slot array from the three fields, and pieceAt, occupiedSquares and getPieceSequence all read
 * that array. applyMove never mutates: it returns a fresh state with the piece moved, possibly
 * promoted, and the target cleared once its square is reached. Equality and hashing use only the
 * three fields.
 */
package com.cydario.lessons.model

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.variants.Variant
import com.dorvolio.chessboard.variants.standard.bitboard.setBit
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex
import com.dorvolio.entities.Color2

internal class CapturePieceBoardState(
    val playerPiece: PieceType,
    val playerPieceSquare: Square,
    val target: SquareHighlight
) : Variant, Board {
    override val rules: CastlingFiles = CastlingFiles.Unknown
    override val state: Boolean = false

    private val turn = Color2.WHITE

    /**
     * Reads the array directly, so a star square reads as empty here even though getPieceSequence
     * draws a pawn there.
     */
    override fun pieceAt(square: Square): Piece? {
        return pieceArray[square.squareIndex()]
    }

    override val board: Board
        get() = this

    override val player: Color2
        get() = turn
    override fun getPieceSequence(): Sequence<SquarePiece> {
            // Works on a copy so the black pawn placed on a star square never leaks into
            // pieceArray, pieceAt or occupiedSquares.
            return pieceArray.copyOf()
                .also { squarePieces ->
                    (target as? SquareHighlight.StarHighlight)?.square
                        ?.let { squarePieces[it.squareIndex()] = Piece.BLACK_PAWN }
                }
                .asSequence()
                .mapIndexedNotNull { index, piece -> BoardPositionFactory().invoke(index, piece) as SquarePiece? }
    }

    /**
     * Always null, so no castling move is ever offered.
     */
    override fun findMove(color: Color2, castlingType: CastlingType): CastlingMove? {
        return null
    }

    // Pieces by bitboard square index: the white player piece and, for a piece target, the black piece.
    private val pieceArray: Array<Piece?> = arrayOfNulls<Piece?>(64).also { pieces ->
        pieces[playerPieceSquare.squareIndex()] =
            Piece.of(kind = playerPiece, color = Color2.WHITE)
        when (target) {
            is SquareHighlight.PieceHighlight -> pieces[target.square.squareIndex()] =
                Piece.of(kind = target.piece, color = Color2.BLACK)
            SquareHighlight.NoHighlight, is SquareHighlight.StarHighlight -> Unit
        }
    }

    /**
     * Folds setBit over each non-null index starting from 0uL; a star square is empty in the
     * array, so it is not counted.
     */
    override val occupiedSquares: ULong
        get() = pieceArray.foldIndexed(0uL) { index, occupancy, piece ->
            if (piece == null) occupancy else setBit(index, occupancy)
        }

    /**
     * Accepts only RawMoveMove and RawMovePromotion and throws UnsupportedOperationException for
     * anything else; the move's origin is never read.
     */
    fun applyMove(move: Move2): CapturePieceBoardState {
        val destSquare = when (move) {
            is RawMoveMove -> move.to
            is RawMovePromotion -> move.to
            else -> throw UnsupportedOperationException("$move is not supported")
        }
        val starSquare: Square? = when (val target = target) {
            is SquareHighlight.PieceHighlight -> target.square
            is SquareHighlight.StarHighlight -> target.square
            SquareHighlight.NoHighlight -> null
        }
        val newPiece = when {
            move is RawMovePromotion -> {
                // A bishop promoted on a square of the other color than the target could never
                // reach it, so it becomes a queen; for example, a bishop promotion on a light
                // square with the target on a dark one yields QUEEN.
                if (move.becomes == PieceType.BISHOP && starSquare != null && !move.to.isSameSquareColor(
                        starSquare
                    )
                ) {
                    PieceType.QUEEN
                } else {
                    move.becomes
                }
            }
            else -> playerPiece
        }
        // Landing on the star or piece square clears the target to NoHighlight; any other move,
        // and a NoHighlight target, keeps the target as is.
        val newHighlight = when {
            target is SquareHighlight.StarHighlight && destSquare == starSquare -> SquareHighlight.NoHighlight
            target is SquareHighlight.PieceHighlight && destSquare == starSquare -> SquareHighlight.NoHighlight
            else -> target
        }
        return CapturePieceBoardState(
            playerPiece = newPiece,
            playerPieceSquare = destSquare,
            target = newHighlight
        )
    }

    /**
     * Compares only the constructor fields; pieceArray is built from them, so equal fields mean
     * equal boards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CapturePieceBoardState

        if (playerPiece != other.playerPiece) return false
        if (playerPieceSquare != other.playerPieceSquare) return false
        if (target != other.target) return false

        return true
    }

    override fun hashCode(): Int {
        var result = playerPiece.hashCode()
        result = 31 * result + playerPieceSquare.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun toString(): String {
        return "CapturePieceBoardState(playerPiece=$playerPiece, playerPieceSquare=$playerPieceSquare, target=$target)"
    }
}
