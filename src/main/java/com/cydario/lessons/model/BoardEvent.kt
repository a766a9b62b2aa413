/*
 * Sealed set of three board events, each carrying a Square; CapturePiece also carries a PieceType.
 */
package com.cydario.lessons.model

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square

sealed class BoardEvent {

    data class Star(val square: Square) : BoardEvent()

    data class CapturePiece(private val piece: PieceType, private val square: Square) : BoardEvent()

    data class CheckTheKing(private val square: Square) : BoardEvent()
}
