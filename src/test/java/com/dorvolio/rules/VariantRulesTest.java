package com.dorvolio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The live game's move validation: moves arrive as two-character codes, the variant's decoder makes
 * them moves on the game's board and its rules accept or refuse them, as LiveGame replays them.
 */
public class VariantRulesTest {

    private static Board play(Variant variant, String... codes) {
        Board board = variant.getGameRules().createInitialBoard();
        for (String code : codes) {
            Move move = variant.getMoveEncoder().decode(code, board);
            assertTrue(code, variant.getGameRules().isLegal(move, board));
            variant.getGameRules().applyMove(move, board);
        }
        return board;
    }

    private static boolean legal(Variant variant, Board board, String code) {
        return variant.getGameRules().isLegal(variant.getMoveEncoder().decode(code, board), board);
    }

    @Test
    public void chessAcceptsLegalMovesAndRefusesOthers() {
        Board board = play(Variant.Chess, "mC", "0K"); // e2-e4 e7-e5
        assertEquals("1", board.getHandName(0)); // white to move again
        assertFalse(legal(Variant.Chess, board, "CK")); // e4-e5: the pawn is blocked
        assertFalse(legal(Variant.Chess, board, "aq")); // a1-a3: the rook is blocked by its pawn
        assertTrue(legal(Variant.Chess, board, "gv")); // g1-f3
    }

    @Test
    public void checkmatedSideHasNoLegalMove() {
        // f2-f3 e7-e5 g2-g4 Qd8-h4 mate
        Board board = play(Variant.Chess, "nv", "0K", "oE", "7F");
        assertFalse(legal(Variant.Chess, board, "iq")); // a2-a3 leaves the king in check
    }

    @Test
    public void enPassantCaptureRemovesThePassedPawn() {
        // e2-e4 a7-a6 e4-e5 d7-d5, then e5xd6 en passant
        Board board = play(Variant.Chess, "mC", "WO", "CK", "ZJ", "KR");
        assertTrue(board.getPieces("d5").isEmpty());
        assertEquals(1, board.getPieces("d6").size());
    }

    @Test
    public void crazyhouseCapturesGoToTheCapturersHandAndDropFromIt() {
        // e2-e4 d7-d5 e4xd5 Qd8xd5: each side holds the pawn it took
        Board board = play(Variant.Crazyhouse, "mC", "ZJ", "CJ", "7J");
        assertEquals(1, board.getPieces("whitehand").size());
        assertEquals(1, board.getPieces("blackhand").size());
        assertFalse(legal(Variant.Crazyhouse, board, "=J")); // a drop on the queen's square
        assertTrue(legal(Variant.Crazyhouse, board, "=S")); // a pawn dropped on e6

        Variant.Crazyhouse.getGameRules().applyMove(Variant.Crazyhouse.getMoveEncoder().decode("=S", board), board);
        assertTrue(board.getPieces("whitehand").isEmpty());
        assertEquals(1, board.getPieces("e6").size());
    }

    @Test
    public void sanNamesMovesCapturesAndCastlingFromThePositionBeforeTheMove() {
        // e2-e4 d7-d5 Ng1-f3 Bc8-g4 Bf1-e2 Nb8-c6, then e4xd5 and O-O
        Board board = play(Variant.Chess, "mC", "ZJ", "gv", "6E", "fm", "5Q");
        MoveEncoder san = new com.dorvolio.rules.chess.ChessSanFormatter(board, Variant.Chess.getGameRules());
        Move capture = Variant.Chess.getMoveEncoder().decode("CJ", board);
        assertEquals("exd5", san.encode(capture));
        Variant.Chess.getGameRules().applyMove(capture, board);
        Variant.Chess.getGameRules().applyMove(Variant.Chess.getMoveEncoder().decode("7J", board), board); // Qd8xd5
        assertEquals("O-O", san.encode(Variant.Chess.getMoveEncoder().decode("eg", board)));
    }
}
