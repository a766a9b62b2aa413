/*
 * Defines a square for custom piece layouts, where a private mirrored flag decides how its file
 * and rank become distances. Two fixed tables each place all six piece kinds for both colours: the
 * regular table lines them along files A to F on ranks 1 and 2 using unmirrored squares, and the
 * special table stacks them up ranks 1 to 6 on files A and B using mirrored squares. Private
 * reverse maps turn either table around so a piece leads back to its square.
 */
package com.dorvolio.chessboard.variants.custom

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color2

/**
 * The mirrored flag is read only by the two distance overrides below.
 */
class CustomSquare(
    file: File,
    rank: Rank,
    private val mirrored: Boolean
) : Square(file, rank, false) {

    companion object {
        /**
         * Unmirrored layout: pawn, knight, bishop, rook, queen, king run from file A to F, white
         * on rank 1 and black on rank 2.
         */
        val regularPieces = mapOf(
            CustomSquare(File.A, Rank.R1, false) to Piece.of(PieceType.PAWN, Color2.WHITE),
            CustomSquare(File.B, Rank.R1, false) to Piece.of(PieceType.KNIGHT, Color2.WHITE),
            CustomSquare(File.C, Rank.R1, false) to Piece.of(PieceType.BISHOP, Color2.WHITE),
            CustomSquare(File.D, Rank.R1, false) to Piece.of(PieceType.ROOK, Color2.WHITE),
            CustomSquare(File.E, Rank.R1, false) to Piece.of(PieceType.QUEEN, Color2.WHITE),
            CustomSquare(File.F, Rank.R1, false) to Piece.of(PieceType.KING, Color2.WHITE),
            CustomSquare(File.A, Rank.R2, false) to Piece.of(PieceType.PAWN, Color2.BLACK),
            CustomSquare(File.B, Rank.R2, false) to Piece.of(PieceType.KNIGHT, Color2.BLACK),
            CustomSquare(File.C, Rank.R2, false) to Piece.of(PieceType.BISHOP, Color2.BLACK),
            CustomSquare(File.D, Rank.R2, false) to Piece.of(PieceType.ROOK, Color2.BLACK),
            CustomSquare(File.E, Rank.R2, false) to Piece.of(PieceType.QUEEN, Color2.BLACK),
            CustomSquare(File.F, Rank.R2, false) to Piece.of(PieceType.KING, Color2.BLACK),
        )

        /**
         * Mirrored layout: the same kind order runs up ranks 1 to 6, white on file A and black on
         * file B.
         */
        val specialPieces = mapOf(
            CustomSquare(File.A, Rank.R1, true) to Piece.of(PieceType.PAWN, Color2.WHITE),
            CustomSquare(File.A, Rank.R2, true) to Piece.of(PieceType.KNIGHT, Color2.WHITE),
            CustomSquare(File.A, Rank.R3, true) to Piece.of(PieceType.BISHOP, Color2.WHITE),
            CustomSquare(File.A, Rank.R4, true) to Piece.of(PieceType.ROOK, Color2.WHITE),
            CustomSquare(File.A, Rank.R5, true) to Piece.of(PieceType.QUEEN, Color2.WHITE),
            CustomSquare(File.A, Rank.R6, true) to Piece.of(PieceType.KING, Color2.WHITE),
            CustomSquare(File.B, Rank.R1, true) to Piece.of(PieceType.PAWN, Color2.BLACK),
            CustomSquare(File.B, Rank.R2, true) to Piece.of(PieceType.KNIGHT, Color2.BLACK),
            CustomSquare(File.B, Rank.R3, true) to Piece.of(PieceType.BISHOP, Color2.BLACK),
            CustomSquare(File.B, Rank.R4, true) to Piece.of(PieceType.ROOK, Color2.BLACK),
            CustomSquare(File.B, Rank.R5, true) to Piece.of(PieceType.QUEEN, Color2.BLACK),
            CustomSquare(File.B, Rank.R6, true) to Piece.of(PieceType.KING, Color2.BLACK),
        )

        // Reverse lookups from piece to its square
        private val squaresByRegularPiece = regularPieces.entries.associateBy({ it.value }, { it.key })
        /**
         * Each piece appears once per table, so inverting with associateBy drops no entry; a
         * repeated piece would keep only its last square.
         */
        private val squaresBySpecialPiece = specialPieces.entries.associateBy({ it.value }, { it.key })
    }

    /**
     * Mirrored squares add 7 to the column and regular ones subtract 1, so a column of 3 gives 10
     * mirrored and 2 regular.
     */
    override fun fileDistance(forward: Boolean): Int =
        if (mirrored) file.column + 7 else file.column - 1

    /**
     * The offsets are swapped relative to fileDistance: mirrored subtracts 1 from the row and
     * regular adds 7, so row 3 gives 2 mirrored and 10 regular.
     */
    override fun rankDistance(forward: Boolean): Int =
        if (mirrored) rank.row - 1 else rank.row + 7
}
