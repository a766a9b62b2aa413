/*
 * Turns a compact two-character move string into a GameMove on the given setup. The first
 * character names the source square through squareCodes. The second names either the destination
 * square through the same table or one of twelve promotion symbols, which pick a file one to the
 * left of, the same as, or one to the right of the source file, plus the promoted piece. The rank
 * of a promotion target comes from the source rank. Both squares are then resolved in the setup,
 * and the only piece on the source square becomes the moved piece. Failed area lookups, a
 * promotion from an unexpected rank, or a source square without exactly one piece end in a
 * RuntimeException.
 */
package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.Area;
import com.dorvolio.live.rules.GameMove;
import com.dorvolio.live.rules.GameSetup;
import com.dorvolio.live.rules.Piece;
import com.dorvolio.live.tools.Assert;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes chess moves from the internal compact format used.
 */
public final class StandardChessMoveEncoder {
    /**
     * None of the twelve symbols below is a key of squareCodes, so decodeMove checks the second
     * character against them before falling back to that table.
     */
    private static final String OPEN_BRACE = "{"; // Queen promotion, file to the left.
    private static final String TILDE = "~"; // Queen promotion, same file.
    private static final String CLOSE_BRACE = "}"; // Queen promotion, file to the right.
    private static final String OPEN_PAREN = "("; // Knight promotion, file to the left.
    private static final String CARET = "^"; // Knight promotion, same file.
    private static final String CLOSE_PAREN = ")"; // Knight promotion, file to the right.
    private static final String OPEN_BRACKET = "["; // Rook promotion, file to the left.
    private static final String UNDERSCORE = "_"; // Rook promotion, same file.
    private static final String CLOSE_BRACKET = "]"; // Rook promotion, file to the right.
    /**
     * The three bishop symbols set no promotion letter in decodeMove, so the initial "b" stays in
     * place for them.
     */
    private static final String AT_SIGN = "@"; // Bishop promotion, file to the left.
    private static final String HASH = "#"; // Bishop promotion, same file.
    private static final String DOLLAR = "$"; // Bishop promotion, file to the right.
    /**
     * Maps each of the 64 one-character codes to a square name from "a1" to "h8". It serves both
     * the source character and a plain destination character.
     */
    private static final Map<String, String> squareCodes;


    static {
        squareCodes = new HashMap<String, String>();

        // One character code per board square.
        squareCodes.put("a", "a1");
        squareCodes.put("i", "a2");
        squareCodes.put("q", "a3");
        squareCodes.put("y", "a4");
        squareCodes.put("G", "a5");
        squareCodes.put("O", "a6");
        squareCodes.put("W", "a7");
        squareCodes.put("4", "a8");
        squareCodes.put("b", "b1");
        squareCodes.put("j", "b2");
        squareCodes.put("r", "b3");
        squareCodes.put("z", "b4");
        squareCodes.put("H", "b5");
        squareCodes.put("P", "b6");
        squareCodes.put("X", "b7");
        squareCodes.put("5", "b8");
        squareCodes.put("c", "c1");
        squareCodes.put("k", "c2");
        squareCodes.put("s", "c3");
        squareCodes.put("A", "c4");
        squareCodes.put("I", "c5");
        squareCodes.put("Q", "c6");
        squareCodes.put("Y", "c7");
        squareCodes.put("6", "c8");
        squareCodes.put("d", "d1");
        squareCodes.put("l", "d2");
        squareCodes.put("t", "d3");
        squareCodes.put("B", "d4");
        squareCodes.put("J", "d5");
        squareCodes.put("R", "d6");
        squareCodes.put("Z", "d7");
        squareCodes.put("7", "d8");
        squareCodes.put("e", "e1");
        squareCodes.put("m", "e2");
        squareCodes.put("u", "e3");
        squareCodes.put("C", "e4");
        squareCodes.put("K", "e5");
        squareCodes.put("S", "e6");
        squareCodes.put("0", "e7");
        squareCodes.put("8", "e8");
        squareCodes.put("f", "f1");
        squareCodes.put("n", "f2");
        squareCodes.put("v", "f3");
        squareCodes.put("D", "f4");
        squareCodes.put("L", "f5");
        squareCodes.put("T", "f6");
        squareCodes.put("1", "f7");
        squareCodes.put("9", "f8");
        squareCodes.put("g", "g1");
        squareCodes.put("o", "g2");
        squareCodes.put("w", "g3");
        squareCodes.put("E", "g4");
        squareCodes.put("M", "g5");
        squareCodes.put("U", "g6");
        squareCodes.put("2", "g7");
        squareCodes.put("!", "g8");
        squareCodes.put("h", "h1");
        squareCodes.put("p", "h2");
        squareCodes.put("x", "h3");
        squareCodes.put("F", "h4");
        squareCodes.put("N", "h5");
        squareCodes.put("V", "h6");
        squareCodes.put("3", "h7");
        squareCodes.put("?", "h8");
    }

    
    //
    // Public implementation.
    //

    public static GameMove decodeMove(final String encoded, final GameSetup setup) {
        // The encoded string must hold at least two characters, or substring throws
        // StringIndexOutOfBoundsException. Characters after the second are ignored.
        final String fromCode = encoded.substring(0, 1);
        final String toCode = encoded.substring(1, 2);

        // An unknown source code gives null here, and the charAt call below then throws
        // NullPointerException.
        final String fromPosition = squareCodes.get(fromCode);
        String toPosition = null;
        // "b" survives only through the bishop branches. The queen, knight and rook branches
        // overwrite it, and the plain-move branch sets it to null, so ordinary moves carry no
        // promotion.
        String promotion = "b";

        char fromFile = fromPosition.charAt(0);
        // toFile holds the destination file character as an int. For example,
        // source "X" (b7) with "}" gives 'b' + 1 = 'c', so the move is to c8 with a queen.
        final Integer toFile; {
            if (toCode.equals(OPEN_BRACE)) { // Left.
                toFile = fromFile - 1;
                promotion = "q";
            }
            else if (toCode.equals(TILDE)) { // Straight.
                toFile = (int)fromFile;
                promotion = "q";
            }
            else if (toCode.equals(CLOSE_BRACE)) { // Right.
                toFile = fromFile + 1;
                promotion = "q";
            }
            else if (toCode.equals(OPEN_PAREN)) { // Left.
                toFile = fromFile - 1;
                promotion = "n";
            }
            else if (toCode.equals(CARET)) { // Straight.
                toFile = (int)fromFile;
                promotion = "n";
            }
            else if (toCode.equals(CLOSE_PAREN)) { // Right.
                toFile = fromFile + 1;
                promotion = "n";
            }
            else if (toCode.equals(OPEN_BRACKET)) { // Left.
                toFile = fromFile - 1;
                promotion = "r";
            }
            else if (toCode.equals(UNDERSCORE)) { // Straight.
                toFile = (int)fromFile;
                promotion = "r";
            }
            else if (toCode.equals(CLOSE_BRACKET)) { // Right.
                toFile = fromFile + 1;
                promotion = "r";
            }
            else if (toCode.equals(AT_SIGN)) { // Left.
                toFile = fromFile - 1;
            }
            else if (toCode.equals(HASH)) { // Straight.
                toFile = (int)fromFile;
            }
            else if (toCode.equals(DOLLAR)) { // Right.
                toFile = fromFile + 1;
            }
            else {
                // A null file marks a plain move: the destination is looked up in squareCodes
                // below instead of being built from the file.
                toFile = null;
                promotion = null;
            }
        }

        // The target rank is not stored in the code; it follows from the pawn's source rank. For
        // example, "3" (h7) with "{" gives file 'h' - 1 = 'g' and rank 8, so the move is h7 to g8
        // promoting to a queen.
        if (toFile != null) {
            final char fromRank = fromPosition.charAt(1);
            if (fromRank == '7') { // White.
                toPosition = "" + (char)toFile.intValue() + "8";
            }
            else if (fromRank == '2') { // Black.
                toPosition = "" + (char)toFile.intValue() + "1";
            }
            else {
                // A promotion symbol on a source square outside ranks 7 and 2 is rejected with a
                // RuntimeException.
                Assert.fail();
            }
        }
        else {
            // For example, "mC" decodes to e2 to e4 with a null promotion.
            toPosition = squareCodes.get(toCode);
            Assert.assertNotNull(toPosition);
        }

        // Area names built above must exist in the setup. Otherwise the assertion throws instead
        // of returning a move with a null square.
        final Area fromArea = setup.getArea(fromPosition);
        Assert.assertNotNull(fromArea);

        final Area toArea = setup.getArea(toPosition);
        Assert.assertNotNull(toArea);

        final Collection<Piece> pieces = fromArea.getPieces();
        // Exactly one piece must stand on the source square. The move uses that piece as found,
        // without checking its type or colour against the promotion.
        Assert.assertTrue(pieces.size() == 1);
        final Piece piece = pieces.iterator().next();

        return new GameMove(piece, fromArea, toArea, promotion);
    }
}
