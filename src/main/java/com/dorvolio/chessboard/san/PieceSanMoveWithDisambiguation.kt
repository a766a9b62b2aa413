/*
 * Renders a piece or pawn move with optional origin file and rank hints and a capture mark. The
 * text is built once in init and returned by body. The range field locates the piece symbol and is
 * null for pawns, which print no symbol.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.san.SanMove.Suffix
import kotlin.ranges.IntRange

internal class PieceSanMoveWithDisambiguation(
    val pieceKind: PieceType,
    val file: File?,
    val rank: Rank?,
    capture: Boolean,
    val destination: Square,
    suffix: Suffix?,
) : SanMove(suffix) {

    val range: IntRange?

    private val text: String

    init {
        val builder = StringBuilder()
        if (pieceKind == PieceType.PAWN) {
            this.range = null
        } else {
            builder.append(pieceKind.toSanSymbol())
            this.range = 0..<builder.length
        }
        if (file != null) {
            // Column 2 maps to "b", so a capturing knight from the b-file renders its symbol, then
            // b, x and the destination.
            builder.append("abcdefgh".substring(file.column - 1, file.column))
        }
        if (rank != null) {
            builder.append(rank.row)
        }
        if (capture) {
            builder.append('x')
        }
        builder.append(destination)

        text = builder.toString()
    }

    override val body: String get() = text
}
