/*
 * Checks the standard chess rules through counts and results: perft walks the legal-move tree and
 * compares leaf counts with the well-known perft figures, other tests read legalMoves, result and
 * isTurnOf on positions parsed from FEN, and the last test applies moves and compares the FEN that
 * variantName gives back.
 */
package com.dorvolio.chessboard

import com.dorvolio.chessboard.variants.standard.GameOverReason
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.variants.standard.startPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StandardRulesTest {

    /**
     * Counts the positions reached after exactly depth moves: depth 0 counts the position itself
     * as 1, and each further level sums the counts after every legal move, so depth 1 from the
     * start gives 20.
     */
    private fun perft(position: StandardPosition, depth: Int): Int =
        if (depth == 0) 1
        else position.legalMoves.sumOf { perft(position.applyMove(it, position.player).position, depth - 1) }

    @Test
    fun `legal moves from the start position`() {
        assertEquals(20, startPosition.legalMoves.count())
        assertEquals(8902, perft(startPosition, 3))
    }

    @Test
    fun `castling, en passant, promotions and pins are generated`() {
        // A position rich in castling rights, pins, en passant and promotions; counts from perft tables.
        val kiwipete = parseFullFen("r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R w KQkq - 0 1", false)
        assertEquals(48, kiwipete.legalMoves.count())
        assertEquals(2039, perft(kiwipete, 2))
        // Pinned pieces, en passant that would expose the king, and promotion.
        val position3 = parseFullFen("8/2p5/3p4/KP5r/1R3p1k/8/4P1P1/8 w - - 0 1", false)
        assertEquals(2812, perft(position3, 3))
        val position4 = parseFullFen("r3k2r/Pppp1ppp/1b3nbN/nP6/BBP1P3/q4N2/Pp1P2PP/R2Q1RK1 w kq - 0 1", false)
        assertEquals(264, perft(position4, 2))
    }

    @Test
    fun `a king in check must get out of it`() {
        val position = parseFullFen("4k3/8/8/8/8/8/3q4/4K3 w - - 0 1", false)
        assertTrue(position.isTurnOf(position.player))
        // The queen on d2 checks e1 and covers d1, e2 and f2 but not f1, and with the black king
        // on e8 it is undefended, so only the capture on d2 and the step to f1 remain.
        assertEquals(setOf("e1d2", "e1f1"), position.legalMoves.map { (it as BaseMove).let { m -> "${m.from}${m.to}" } }.toSet())
    }

    @Test
    fun `checkmate, stalemate and insufficient material end the game`() {
        val foolsMate = parseFullFen("rnb1kbnr/pppp1ppp/8/4p3/6Pq/5P2/PPPPP2P/RNBQKBNR w KQkq - 1 3", false)
        assertEquals(GameOverReason.BLACK_WINS_CHECKMATE, foolsMate.result)
        val stalemate = parseFullFen("7k/5Q2/6K1/8/8/8/8/8 b - - 0 1", false)
        // Black has no legal move here, and the test expects isTurnOf to be false for the side to
        // move, where it was true for the checked side above.
        assertFalse(stalemate.isTurnOf(stalemate.player))
        assertEquals(GameOverReason.STALEMATE, stalemate.result)
        assertEquals(GameOverReason.CHECKMATE_IMPOSSIBLE, parseFullFen("8/8/4k3/8/8/2N5/4K3/8 w - - 0 1", false).result)
        assertNull(startPosition.result)
    }

    @Test
    fun `FEN is written back as read, and castling rights follow the moves`() {
        val fen = "r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R w KQkq - 0 1"
        assertEquals(fen, parseFullFen(fen, false).variantName)
        val afterKingMove = parseFullFen(fen, false).let { it.applyMove(RawMoveMove(parseSquare("e1"), parseSquare("f1")), it.player).position }
        // Moving the white king drops both white rights, KQkq becoming kq; the halfmove clock goes
        // from 0 to 1 and the move number stays 1 because black now moves.
        assertEquals("r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R4K1R b kq - 1 1", afterKingMove.variantName)
        val doublePush = startPosition.applyMove(RawMoveMove(parseSquare("e2"), parseSquare("e4")), startPosition.player).position
        // A two-square pawn push sets e3, the square behind the pawn, as the en passant square and
        // keeps the halfmove clock at 0.
        assertEquals("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq e3 0 1", doublePush.variantName)
    }
}
