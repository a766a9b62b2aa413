/*
 * Holds a chess position both as the generic Area/Piece model and as a 12x12 byte board that
 * ChessArea and ChessPiece keep updated. From that board it builds a FEN-like string, which also
 * serves as the key for repetition counting. Applying a move calls incrementHalfMoveClock or
 * resetHalfMoveClock and then recordPosition, and the fifty-move and threefold checks read those
 * back. getPieceCounts asserts that each colour has exactly one king, and canMate uses the same
 * counts to judge whether a colour keeps enough material to mate.
 */
package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.GameSetup;
import com.dorvolio.live.rules.Piece;
import com.dorvolio.live.tools.Assert;

import java.util.HashMap;
import java.util.Map;

public final class ChessGameSetup extends GameSetup {

    /**
     * Template copied into each new setup: cells of the two-cell border hold 96 and the 8x8
     * interior holds 0, the empty code.
     */
    private final static byte[][] initialBoard = new byte[12][12];
    /**
     * Board codes are a colour base plus a type value (see ChessPiece): 64+1 = 65 is a colour 1
     * pawn shown as "P", and 32+6 = 38 is a colour 2 king shown as "k".
     */
    private static final Map<Byte, String> symbolByCode = new HashMap<Byte, String>();
    private int halfMoveClock = 0;
    /**
     * Keyed by toFen(false), so positions that differ only in their en passant square count as the
     * same.
     */
    private Map<String, Integer> positionCounts = new HashMap<String, Integer>();

    static {
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 12; j++) {
                int code = (i < 2 || i >= 10 || j < 2 || j >= 10) ? (byte) 96 : (byte) 0;
                initialBoard[i][j] = (byte) code;
            }
        }

        symbolByCode.put(new Byte((byte) 65), "P");
        symbolByCode.put(new Byte((byte) 67), "N");
        symbolByCode.put(new Byte((byte) 68), "B");
        symbolByCode.put(new Byte((byte) 66), "R");
        symbolByCode.put(new Byte((byte) 69), "Q");
        symbolByCode.put(new Byte((byte) 70), "K");

        symbolByCode.put(new Byte((byte) 33), "p");
        symbolByCode.put(new Byte((byte) 35), "n");
        symbolByCode.put(new Byte((byte) 36), "b");
        symbolByCode.put(new Byte((byte) 34), "r");
        symbolByCode.put(new Byte((byte) 37), "q");
        symbolByCode.put(new Byte((byte) 38), "k");

    }

    /**
     * Indexed [column][row] in ChessArea's coordinates and updated square by square through
     * ChessArea.setPieceCode.
     */
    final byte[][] board;
    final byte[][] boardCopy;
    byte pendingFlag;
    boolean[] canCastleKingSide;
    boolean[] canCastleQueenSide;

    public ChessGameSetup() {
        super();

        board = new byte[12][12];
        boardCopy = new byte[12][12];
        canCastleKingSide = new boolean[2];
        canCastleQueenSide = new boolean[2];

        // The row-by-row copy gives each setup its own board, so writes never reach the shared
        // template.
        for (int i = 0; i < 12; i++) {
            System.arraycopy(initialBoard[i], 0, board[i], 0, 12);
        }
    }

    @Override
    public Map<Integer, Map<Piece.Type, Integer>> getPieceCounts() {
        Map<Integer, Map<Piece.Type, Integer>> pieceCounts = new HashMap<Integer, Map<Piece.Type, Integer>>();

        for (int i = 1; i <= 2; i++) {
            Map<Piece.Type, Integer> counts = new HashMap<Piece.Type, Integer>();
            counts.put(Chess.KING, 0);
            counts.put(Chess.QUEEN, 0);
            counts.put(Chess.ROOK, 0);
            counts.put(Chess.BISHOP, 0);
            counts.put(Chess.KNIGHT, 0);
            counts.put(Chess.PAWN, 0);
            pieceCounts.put(i, counts);
        }

        // A piece whose colour is not 1 or 2, or whose type is not one of the six Chess constants,
        // finds no map entry and trips an assertion.
        for (Piece piece : getAllPieces()) {
            Map<Piece.Type, Integer> counts = pieceCounts.get(piece.getColor());
            Assert.assertNotNull(counts);

            Integer count = counts.get(piece.getType());
            Assert.assertNotNull(count);

            counts.put(piece.getType(), count + 1);
        }

        // Each colour must hold exactly one king whenever counts are taken.
        Map<Piece.Type, Integer> playerCounts = pieceCounts.get(1);
        Assert.assertTrue(playerCounts.get(Chess.KING).equals(1));
        Assert.assertTrue(pieceCounts.get(2).get(Chess.KING).equals(1));
        return pieceCounts;
    }

    /**
     * Walks rows 2 to 9 (ranks 8 down to 1) and columns 2 to 9 (files a to h), writing each run of
     * empty cells as its length; a rank holding only a colour 1 pawn on e gives "4P3".
     */
    public String toFen(boolean forPosn) {
        StringBuilder sb = new StringBuilder();

        for (int i = 2; i < 10; i++) {
            int count = 0;
            for (int j = 2; j < 10; j++) {
                byte code = board[j][i];
                if (code != 0) {
                    if (count > 0) {
                        sb.append(count);
                    }
                    count = 0;
                    sb.append(symbolByCode.get(new Byte(code)));
                } else {
                    count++;
                }
            }
            if (count > 0) {
                sb.append(count);
            }
            if (i < 9) {
                sb.append("/");
            }
        }

        // Reletters cs for output: its k/q (colour 1) become K/Q and its K/Q (colour 2) become
        // k/q, in KQkq order, and a string with no rights left gives "-".
        StringBuilder castlingStr = new StringBuilder();
        String castling = getFlagValue("cs");
        if (castling.indexOf("k") != -1) {
            castlingStr.append("K");
        }
        if (castling.indexOf("q") != -1) {
            castlingStr.append("Q");
        }
        if (castling.indexOf("K") != -1) {
            castlingStr.append("k");
        }
        if (castling.indexOf("Q") != -1) {
            castlingStr.append("q");
        }
        String str = castlingStr.toString();
        if (str.length() == 0) {
            str = "-";
        }

        sb.append(" ");
        // An sm value of "1" (colour 1 to move) prints "w"; any other value prints "b".
        sb.append(getFlagValue("sm").equals("1") ? "w" : "b");
        sb.append(" ");
        sb.append(str);
        // The en passant field is added only when forPosn is true; repetition keys pass false.
        if (forPosn) {
            sb.append(" ");
            sb.append(getFlagValue("ep"));
        }
        return sb.toString();
    }

    /**
     * True when the colour has a queen, rook or pawn, two or more bishops, a bishop with a knight,
     * or three or more knights; one lone bishop, or two knights, gives false.
     */
    public boolean canMate(int color) {
        Map<Integer, Map<Piece.Type, Integer>> pieceCounts = getPieceCounts();

        if (pieceCounts.get(color).get(Chess.QUEEN) > 0) {
            return true;
        }
        if (pieceCounts.get(color).get(Chess.ROOK) > 0) {
            return true;
        }
        if (pieceCounts.get(color).get(Chess.PAWN) > 0) {
            return true;
        }

        int bishops = pieceCounts.get(color).get(Chess.BISHOP);
        int knights = pieceCounts.get(color).get(Chess.KNIGHT);
        if (bishops > 1) {
            return true;
        }
        if (bishops == 1 && knights > 0) {
            return true;
        }
        if (knights > 2) {
            return true;
        }
        return false;
    }

    public void incrementHalfMoveClock() {
        halfMoveClock++;
    }

    public boolean isFiftyMoveDraw() {
        // 100 half-moves means fifty moves by each side.
        return halfMoveClock >= 100;
    }

    public boolean isThreefoldRepetition() {
        // Counts come only from recordPosition, so the current position must have been recorded at
        // least three times.
        String fen = toFen(false);
        Integer i = positionCounts.get(fen);
        return i != null && i >= 3;
    }

    public void resetHalfMoveClock() {
        halfMoveClock = 0;
    }

    public void recordPosition() {
        String key = toFen(false);
        Integer i = positionCounts.get(key);
        if (i == null) {
            positionCounts.put(key, 1);
        } else {
            positionCounts.put(key, i + 1);
        }
    }
}
