/*
 * Checks the chessboard notation code on real move sequences: SAN reading and writing, TCN and UCI
 * move strings, PGN headers and PGN variations. play folds SAN strings over a start position,
 * parsing each against the position it is played in and applying it for the side to move, so the
 * final position's history feeds the writers under test.
 */
package com.dorvolio.chessboard

import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.pgn.PgnHeaders
import com.dorvolio.chessboard.pgn.PgnParser
import com.dorvolio.entities.PgnResult
import com.dorvolio.chessboard.san.SanException
import com.dorvolio.chessboard.san.parseSingleSanMove
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.tcn.toTcnString
import com.dorvolio.chessboard.compengine.historyToNotation
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.variants.standard.startPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NotationTest {

    private fun play(start: StandardPosition, sans: List<String>): StandardPosition =
        sans.fold(start) { position, san ->
            val parsed = position.parseSingleSanMove(san)!!
            position.applyMove(parsed.rawMove, position.player).position
        }

    /** En passant, a check, castling on both sides, captures. */
    private val game = "e4 d5 e5 f5 exf6 Nxf6 Nf3 e6 Bb5+ c6 O-O cxb5 Nc3 Bd6 Nxb5 O-O Nxd6 Qxd6 d4 Nc6 Re1".split(" ")

    @Test
    fun `SAN of a played game is written back as read`() {
        val end = play(startPosition, game)
        // After 21 plies, with both sides castled, black is to move on move 11, and the halfmove
        // clock is 2: d4 reset it after Qxd6, then Nc6 and Re1 counted.
        assertEquals("r1b2rk1/pp4pp/2nqpn2/3p4/3P4/5N2/PPP2PPP/R1BQR1K1 b - - 2 11", end.variantName)
        // Each history entry written back matches its input, check signs and castling included.
        assertEquals(game, end.history.map { it.toSanMove().toString() })
    }

    @Test
    fun `SAN marks mate, promotion and disambiguation`() {
        // After f3 e5 g4 the queen mates on h4, and the written move keeps the mate sign.
        val foolsMate = play(startPosition, listOf("f3", "e5", "g4"))
        assertEquals("Qh4#", PositionAndMove(foolsMate.parseSingleSanMove("Qh4#")!!.rawMove, foolsMate, false).toSanMove().toString())
        // The a7 pawn takes the b8 rook and queens, checking the king on h8 along the eighth rank.
        val promotion = parseFullFen("1r5k/P7/8/8/8/8/8/K7 w - - 0 1", false)
        assertEquals("axb8=Q+", play(promotion, listOf("axb8=Q+")).history.single().toSanMove().toString())
        // Knights on b1 and f3 both reach d2, so the written move needs the file, and bare Nd2 is
        // rejected.
        val knights = parseFullFen("K7/8/8/8/8/5N2/8/1N5k w - - 0 1", false)
        assertEquals("Nbd2", play(knights, listOf("Nbd2")).history.single().toSanMove().toString())
        assertThrows(SanException::class.java) { knights.parseSingleSanMove("Nd2") }
        // An impossible pawn move throws SanException rather than returning null.
        assertThrows(SanException::class.java) { startPosition.parseSingleSanMove("e5") }
    }

    @Test
    fun `TCN and UCI notation of a played game round trip`() {
        val end = play(startPosition, game)
        val tcn = end.history.toTcnString()
        assertEquals(end.variantName, startPosition.fromTcn(tcn).variantName)
        // UCI gives from and to squares; castling short is written as the king's move e1g1.
        assertEquals(
            listOf("e2e4", "d7d5", "e4e5", "f7f5", "e5f6", "g8f6", "g1f3", "e7e6", "f1b5", "c7c6", "e1g1"),
            end.history.take(11).map { it.historyToNotation() },
        )
        assertThrows(IllegalArgumentException::class.java) { startPosition.fromTcn("mK") }
    }

    @Test
    fun `PGN headers carry the players, ratings, a set-up position and the result`() {
        // White's name and rating, the result and a position are given; the null black name and
        // zero black rating are left out of the expected text, and the FEN adds SetUp 1.
        val pgn = PgnHeaders.buildHeaders(true, "alice", null, PgnResult.WHITE_WINS, 1500, 0, "8/8/4k3/8/8/8/4K3/8 w - - 0 1", "1. Kd2")
        assertEquals(
            "[Site \"games.example\"]\n[White \"alice\"]\n[Result \"1-0\"]\n[WhiteElo \"1500\"]" +
                "\n[SetUp \"1\"]\n[FEN \"8/8/4k3/8/8/8/4K3/8 w - - 0 1\"]\n[Variant \"Chess960\"]\n\n1. Kd2 1-0",
            pgn,
        )
        // An OTHER result with no position and no moves is rejected.
        assertThrows(IllegalArgumentException::class.java) {
            PgnHeaders.buildHeaders(true, result = PgnResult.OTHER, fen = null, moves = "")
        }
    }

    @Test
    fun `PGN variations hang on the move they replace, each in its own line`() {
        // Each parenthesised line replaces the move before it: c5 and e6 replace e5, and c3
        // replaces Nf3 inside the c5 line.
        val moves = PgnParser.parse("1. e4 e5 (1... c5 2. Nf3 (2. c3) d6) (1... e6) 2. Nf3 *").moves
        assertEquals(listOf("e4", "e5", "Nf3"), moves.map { it.sanString })
        val replies = moves[1].variationMoves
        assertEquals(listOf(listOf("c5", "Nf3", "d6"), listOf("e6")), replies.map { line -> line.map { it.sanString } })
        assertEquals(listOf(listOf("c3")), replies[0][1].variationMoves.map { line -> line.map { it.sanString } })
    }
}
