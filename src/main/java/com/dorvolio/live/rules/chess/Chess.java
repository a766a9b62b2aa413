/*
 * Defines the six chess piece types as shared constants, each with a one-letter name and a byte
 * value, plus a lookup from that name back to the type. ChessPiece adds the byte value to a colour
 * base to form board codes, and pawn promotion resolves its letter through typeByName.
 */
package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.Piece;

import java.util.HashMap;
import java.util.Map;

public final class Chess {

    public static final ChessPiece.Type KING = new ChessPiece.Type("k", (byte) 6);
    public static final ChessPiece.Type QUEEN = new ChessPiece.Type("q", (byte) 5);
    public static final ChessPiece.Type ROOK = new ChessPiece.Type("r", (byte) 2);
    public static final ChessPiece.Type BISHOP = new ChessPiece.Type("b", (byte) 4);
    public static final ChessPiece.Type KNIGHT = new ChessPiece.Type("n", (byte) 3);
    public static final ChessPiece.Type PAWN = new ChessPiece.Type("p", (byte) 1);

    private static final Map<String, Piece.Type> typesByName = new HashMap<String, Piece.Type>();

    static {
        typesByName.put(KING.getName(), KING);
        typesByName.put(QUEEN.getName(), QUEEN);
        typesByName.put(ROOK.getName(), ROOK);
        typesByName.put(BISHOP.getName(), BISHOP);
        typesByName.put(KNIGHT.getName(), KNIGHT);
        typesByName.put(PAWN.getName(), PAWN);
    }

    /**
     * Returns null for any name but the six lowercase letters registered above; case matters, so
     * "Q" finds nothing.
     */
    public static Piece.Type typeByName(String name) {
        return typesByName.get(name);
    }
}
