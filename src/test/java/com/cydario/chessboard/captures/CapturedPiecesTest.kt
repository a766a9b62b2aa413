/*
 * Plays short move sequences from the standard start and checks what capturedPiecesOf reports for
 * each side. Each side gets its count of captured pawns and a points balance. Positions are built
 * by folding raw moves through the generic variant's rules, so the side to move alternates on its
 * own.
 */
package com.cydario.chessboard.captures

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.entities.Color2
import org.junit.Assert.assertEquals
import org.junit.Test

class CapturedPiecesTest {
    /**
     * Builds a plain from-to move; promotion and castling are not expressible here.
     */
    private fun move(fromFile: File, fromRank: Rank, toFile: File, toRank: Rank) =
        RawMoveMove(SquareRegistry.getSquare(fromFile, fromRank), SquareRegistry.getSquare(toFile, toRank))

    /**
     * Applies each move for whichever side is to move, starting from the standard start position;
     * the cast fails if the result is not a standard position.
     */
    private fun play(vararg moves: RawMoveMove): StandardPosition =
        moves.fold(startPosition) { position, move ->
            GenericVariant.Defaults.applyMoveAsCurrentPlayer(move, position).position as StandardPosition
        }

    @Test
    fun aCaptureCountsForTheCapturerAndGivesItTheMaterialLead() {
        // 1. e4 d5 2. exd5: white is a pawn up.
        val afterExchange = play(
            move(File.E, Rank.R2, File.E, Rank.R4),
            move(File.D, Rank.R7, File.D, Rank.R5),
            move(File.E, Rank.R4, File.D, Rank.R5),
        )
        // The pair is destructured as white first, then black.
        val (white, black) = capturedPiecesOf(afterExchange)
        // White's entry carries color BLACK together with its +1 point, while black's carries
        // WHITE and −1, so the two point values always sum to zero.
        assertEquals(CapturedPieces(capturedPawns = 1, points = 1, color = Color2.BLACK), white)
        assertEquals(CapturedPieces(points = -1, color = Color2.WHITE), black)

        // 2... Qxd5 takes the pawn back: one pawn each, level material.
        val (whiteEven, blackEven) = capturedPiecesOf(
            play(
                move(File.E, Rank.R2, File.E, Rank.R4),
                move(File.D, Rank.R7, File.D, Rank.R5),
                move(File.E, Rank.R4, File.D, Rank.R5),
                move(File.D, Rank.R8, File.D, Rank.R5),
            ),
        )
        // After the recapture, each side has taken one pawn, so 1 − 1 gives 0 points on both
        // sides.
        assertEquals(1, whiteEven.capturedPawns)
        assertEquals(1, blackEven.capturedPawns)
        assertEquals(0, whiteEven.points)
        assertEquals(0, blackEven.points)
    }
}
