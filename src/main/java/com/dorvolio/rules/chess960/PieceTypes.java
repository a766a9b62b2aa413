package com.dorvolio.rules.chess960;

import com.dorvolio.rules.PieceType;

import java.util.HashMap;

/**
 * Holds one shared PieceType per chess piece and looks each up by its one-letter symbol; the
 * numbers match the piece codes the board array adds to a color.
 */
public final class PieceTypes {
    /**
     * king is set in its declaration, which runs before the static block, so it is ready when the
     * block puts it in the map.
     */
    public static final PieceType king = new PieceType("k", 6);
    public static final PieceType rook;
    public static final PieceType pawn;

    private static final HashMap bySymbol;

    static {
        PieceType queen = new PieceType("q", 5);
        rook = new PieceType("r", 2);
        PieceType bishop = new PieceType("b", 4);
        PieceType knight = new PieceType("n", 3);
        pawn = new PieceType("p", 1);
        bySymbol = new HashMap();

        bySymbol.put(king.getSymbol(), king);
        bySymbol.put(queen.getSymbol(), queen);
        bySymbol.put(rook.getSymbol(), rook);
        bySymbol.put(bishop.getSymbol(), bishop);
        bySymbol.put(knight.getSymbol(), knight);
        bySymbol.put(pawn.getSymbol(), pawn);
    }

    /**
     * Symbols must match the stored lower-case letters; any other string returns null.
     */
    public static PieceType fromSymbol(final String symbol) {
        return (PieceType) bySymbol.get(symbol);
    }
}
