/*
 * Shared bughouse piece-type constants, each a symbol with a value, plus a symbol index that
 * returns these same instances, so identity comparisons with the constants hold.
 */
package com.dorvolio.rules.bughouse;

import com.dorvolio.rules.PieceType;

import java.util.HashMap;

public final class BughousePieceTypes {
    public static final PieceType KING = new PieceType("k", 6);

    public static final PieceType QUEEN = new PieceType("q", 5);

    public static final PieceType ROOK = new PieceType("r", 2);

    public static final PieceType BISHOP = new PieceType("b", 4);

    public static final PieceType KNIGHT = new PieceType("n", 3);

    public static final PieceType PAWN = new PieceType("p", 1);

    /**
     * WILDCARD is not registered in the index below, so fromSymbol("x") returns null.
     */
    public static final PieceType WILDCARD = new PieceType("x", 7);

    private static final HashMap pieceTypesBySymbol = new HashMap();

    static {
        pieceTypesBySymbol.put(BughousePieceTypes.KING.getSymbol(), BughousePieceTypes.KING);
        pieceTypesBySymbol.put(BughousePieceTypes.QUEEN.getSymbol(), BughousePieceTypes.QUEEN);
        pieceTypesBySymbol.put(BughousePieceTypes.ROOK.getSymbol(), BughousePieceTypes.ROOK);
        pieceTypesBySymbol.put(BughousePieceTypes.BISHOP.getSymbol(), BughousePieceTypes.BISHOP);
        pieceTypesBySymbol.put(BughousePieceTypes.KNIGHT.getSymbol(), BughousePieceTypes.KNIGHT);
        pieceTypesBySymbol.put(BughousePieceTypes.PAWN.getSymbol(), BughousePieceTypes.PAWN);
    }

    /**
     * Returns null for any unregistered symbol; lookup is case-sensitive, so "K" gives null.
     */
    public static PieceType fromSymbol(String symbol) {
        return (PieceType) pieceTypesBySymbol.get(symbol);
    }
}
