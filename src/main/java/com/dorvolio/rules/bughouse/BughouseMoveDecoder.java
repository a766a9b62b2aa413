/*
 * Decodes two-character bughouse move codes into Move objects, using static symbol tables and the
 * pieces on the given board. The first character names the source square or a piece type dropped
 * from the side's hand. The second names the target square, or a promotion marker that encodes
 * both the promotion type and the file shift from the source. decode settles the source and target
 * squares first and then fetches the moving piece, so the board must already hold that piece at
 * the source square or in the hand.
 */
package com.dorvolio.rules.bughouse;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveDecoder;
import com.dorvolio.rules.Piece;
import com.dorvolio.tools.Assert;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BughouseMoveDecoder implements MoveDecoder {

    /**
     * Maps each one-character code to one of the 64 squares a1 to h8, and each square appears
     * once.
     */
    private static final HashMap squareCodes;
    /**
     * Built from squareCodes and maps each square name back to its code; no entry is lost because
     * each square appears once.
     */
    private static final HashMap squareCodesInverse;
    private static final HashSet markerSymbols;
    private static final HashMap handCodes;

    static {
        squareCodes = new HashMap();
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

        squareCodesInverse = new HashMap();
        for (Object e : squareCodes.entrySet()) {
            squareCodesInverse.put((String) ((Map.Entry) e).getValue(),
                    (String) ((Map.Entry) e).getKey());
        }

        // Membership here decides whether the second character is read as a promotion marker or as
        // a target square code.
        markerSymbols = new HashSet();
        // Promotion markers: file offset (-1, 0, +1) for each promoted piece type
        markerSymbols.add("{");
        markerSymbols.add("~");
        markerSymbols.add("}");
        markerSymbols.add("(");
        markerSymbols.add("^");
        markerSymbols.add(")");
        markerSymbols.add("[");
        markerSymbols.add("_");
        markerSymbols.add("]");
        markerSymbols.add("@");
        markerSymbols.add("#");
        markerSymbols.add("$");

        // Piece type dropped from the hand
        handCodes = new HashMap();
        // None of these keys is a square code, so a first character names either a square or a
        // drop, never both.
        handCodes.put("%", "k");
        handCodes.put("&", "q");
        handCodes.put("*", "r");
        handCodes.put("+", "b");
        handCodes.put("-", "n");
        handCodes.put("=", "p");
    }

    @Override
    public final Move decode(String moveStr, Board board) {
        // moveStr needs at least two characters or substring throws; any characters after the
        // second are ignored.
        String symbol = moveStr.substring(0, 1);
        String marker = moveStr.substring(1, 2);
        String fromSquare = null;
        String toSquare = null;

        // For a drop symbol this lookup yields null, and the hand name replaces it below.
        fromSquare = (String) squareCodes.get(symbol);

        String promoType = null;
        String putPieceType = null;
        Integer toFile = null;
        if (markerSymbols.contains(marker)) {
            // A promotion needs a square code as its first character; otherwise fromSquare is null
            // and charAt throws a NullPointerException.
            char fromFile = fromSquare.charAt(0);
            // Each marker adds -1, 0 or +1 to the file letter's char code. Example: "X{" has
            // fromSquare b7, so toFile is 'a', and the move is a queen promotion to a8.
            if (marker.equals("{")) {
                toFile = Integer.valueOf(fromFile - 1);
                promoType = "q";
            } else if (marker.equals("~")) {
                toFile = Integer.valueOf(fromFile);
                promoType = "q";
            } else if (marker.equals("}")) {
                toFile = Integer.valueOf(fromFile + 1);
                promoType = "q";
            } else if (marker.equals("(")) {
                toFile = Integer.valueOf(fromFile - 1);
                promoType = "n";
            } else if (marker.equals("^")) {
                toFile = Integer.valueOf(fromFile);
                promoType = "n";
            } else if (marker.equals(")")) {
                toFile = Integer.valueOf(fromFile + 1);
                promoType = "n";
            } else if (marker.equals("[")) {
                toFile = Integer.valueOf(fromFile - 1);
                promoType = "r";
            } else if (marker.equals("_")) {
                toFile = Integer.valueOf(fromFile);
                promoType = "r";
            } else if (marker.equals("]")) {
                toFile = Integer.valueOf(fromFile + 1);
                promoType = "r";
            } else if (marker.equals("@")) {
                toFile = Integer.valueOf(fromFile - 1);
                promoType = "b";
            } else if (marker.equals("#")) {
                toFile = Integer.valueOf(fromFile);
                promoType = "b";
            } else if (marker.equals("$")) {
                toFile = Integer.valueOf(fromFile + 1);
                promoType = "b";
            } else {
                toFile = null;
                promoType = null;
            }
            // Each symbol in markerSymbols has a branch above, so promoType is always set when
            // this point is reached.
            Assert.assertNotNull(promoType);
        } else {
            // If the first character is not a drop symbol either, putPieceType stays null and this
            // is an ordinary move from fromSquare.
            putPieceType = (String) handCodes.get(symbol);
            if (putPieceType != null) {
                // The hand comes from the board's hand name at this slot: "1" selects whitehand,
                // any other name blackhand.
                String handName = board.getHandName(BughouseBoard.Slot.SM.ordinal());
                if (handName.equals("1")) {
                    fromSquare = "whitehand";
                } else {
                    fromSquare = "blackhand";
                }
            }
        }

        // toFile is non-null only after a promotion marker matched.
        if (toFile != null) {
            // Promotion: the target square is on the last rank
            char fromRank = fromSquare.charAt(1);
            // A source on rank 7 promotes on rank 8 and one on rank 2 on rank 1, while any other
            // rank throws; for example, "p^" has source h2, so toFile is 'h' and the move is a
            // knight promotion to h1.
            if (fromRank == '7') {
                toSquare = (char) toFile.intValue() + "8";
            } else {
                if (fromRank != '2') {
                    throw new RuntimeException("Assertion failed.");
                }
                toSquare = (char) toFile.intValue() + "1";
            }
        } else {
            // Plain move: the second character is itself a square code, so "mC" decodes to e2-e4.
            toSquare = (String) squareCodes.get(marker);
            Assert.assertNotNull(toSquare);
        }

        Piece piece = null;
        // For a drop, the first hand piece whose type symbol matches is taken; if none matches,
        // piece stays null and the assertion below fails.
        if (putPieceType != null) {
            Set pieces = board.getPieces(fromSquare);
            Assert.assertTrue(pieces.size() > 0);
            for (Object p : pieces) {
                if (((Piece) p).getType().getSymbol().equals(putPieceType)) {
                    piece = (Piece) p;
                    break;
                }
            }
        } else {
            // A board square must hold exactly one piece, which becomes the mover.
            Set pieces = board.getPieces(fromSquare);
            Assert.assertTrue(pieces.size() == 1);
            piece = (Piece) pieces.iterator().next();
        }
        Assert.assertNotNull(piece);

        // Drops carry the hand name as from, and promoType is null for every move that is not a
        // promotion.
        return new Move(piece, fromSquare, toSquare, promoType);
    }
}
