/*
 * Renders a drop as piece symbol, '@' and destination. The text is computed once in init and
 * returned by body, and range spans only the symbol at the start of the text.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.san.SanMove.Suffix
import kotlin.ranges.IntRange

// Drop notation: piece symbol, '@', destination square
internal class PieceSanMove(
    val pieceKind: PieceType,
    val destination: Square,
    suffix: Suffix?,
) : SanMove(suffix) {

    val range: IntRange?

    private val text: String

    init {
        val builder = StringBuilder()
        builder.append(pieceKind.toSanSymbol())
        // A one-character symbol gives 0..0.
        range = 0..<builder.length
        builder.append('@')
        builder.append(destination)
        text = builder.toString()
    }

    override val body: String get() = text
}
