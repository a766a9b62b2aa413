/*
 * Derives both sides' captured pieces and material balance from a standard position. For each
 * side, fromPieces counts how far its remaining pieces fall short of a full starting set.
 * capturedPiecesOf then turns the raw material sums into each side's lead over the other.
 */
package com.cydario.chessboard.captures

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.variants.pieceSequence
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color2
import kotlin.Pair
import kotlin.sequences.Sequence

// Starts from a full set and removes every piece still on the board; points sums the remaining material.
private fun fromPieces(pieces: Sequence<Piece>): CapturedPieces {
    // A side holding more of a kind than the starting set, such as after promotion, ends with a
    // negative count.
    var pawns = 8
    var knights = 2
    var bishops = 2
    var rooks = 2
    var queens = 1
    var points = 0
    pieces.forEach { piece ->
        when (piece.kind) {
            PieceType.PAWN -> pawns--
            PieceType.KNIGHT -> knights--
            PieceType.BISHOP -> bishops--
            PieceType.ROOK -> rooks--
            PieceType.QUEEN -> queens--
            PieceType.KING -> {}
        }
        points += piece.kind.intVal
    }
    // The color is always white here; capturedPiecesOf recolors the result built from black's
    // pieces.
    return CapturedPieces(pawns, knights, bishops, rooks, queens, points, Color2.WHITE)
}

fun capturedPiecesOf(position: StandardPosition): Pair<CapturedPieces, CapturedPieces> {
    var (playerLeftOver, opponentLeftOver) = position.pieceSequence(
        Color2.WHITE,
    ) to position.pieceSequence(Color2.BLACK)

    var playerCapturedPieces = fromPieces(opponentLeftOver).copy(color = Color2.BLACK)
    var opponentCapturedPieces = fromPieces(playerLeftOver)

    // Each side's points become its material advantage over the other side.
    val netPlayerPoints = playerCapturedPieces.points - opponentCapturedPieces.points
    // With white material 39 and black 30, the player gets 39 − 30 = +9 and the opponent −9.
    playerCapturedPieces = playerCapturedPieces.copy(points = opponentCapturedPieces.points - playerCapturedPieces.points)
    opponentCapturedPieces = opponentCapturedPieces.copy(points = netPlayerPoints)

    return playerCapturedPieces to opponentCapturedPieces
}
