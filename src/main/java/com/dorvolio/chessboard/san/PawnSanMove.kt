/*
 * Renders a pawn promotion in SAN: an optional capture file letter plus 'x', the destination, '='
 * and the promotion symbol. The range field records where that symbol sits in the text.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.san.SanMove.Suffix
import kotlin.ranges.IntRange

internal class PawnSanMove(
    val file: File?,
    val destination: Square,
    val promotion: PieceType,
    suffix: Suffix?,
) : SanMove(suffix) {

    val range: IntRange?

    private val text: String

    init {
        val builder = StringBuilder()
        if (file != null) {
            // File columns run from 1 to 8, so column 5 yields "e".
            builder.append("abcdefgh".substring(file.column - 1, file.column))
        }
        if (file != null) {
            builder.append('x')
        }
        builder.append(destination)
        builder.append('=')
        val start = builder.length
        builder.append(promotion.toSanSymbol())
        // Always set here, although the type allows null.
        range = start..<builder.length

        text = builder.toString()
    }

    override val body: String get() = text
}
