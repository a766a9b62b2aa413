/*
 * Defines the six chess piece types, each with a one-letter symbol and a numeric code, plus a
 * lookup from symbol back to type.
 */
package com.dorvolio.rules.kingofthehill;

import com.dorvolio.rules.PieceType;

import java.util.HashMap;

public final class PieceTypes
{
    /**
     * The numbers match the piece codes in the low three bits of a board cell, which
     * KingOfTheHillRules.isLegal switches on.
     */
    public final static PieceType king = new PieceType("k", 6);
    public final static PieceType queen = new PieceType("q", 5);
    public final static PieceType rook = new PieceType("r", 2);
    public final static PieceType bishop = new PieceType("b", 4);
    public final static PieceType knight = new PieceType("n", 3);
    public final static PieceType pawn = new PieceType("p", 1);

    /**
     * Filled once in the static block below. fromSymbol is case sensitive and returns null for any
     * symbol other than k, q, r, b, n or p.
     */
    private static final HashMap bySymbol = new HashMap();

    static
    {
        bySymbol.put(king.getSymbol(), king);
        bySymbol.put(queen.getSymbol(), queen);
        bySymbol.put(rook.getSymbol(), rook);
        bySymbol.put(bishop.getSymbol(), bishop);
        bySymbol.put(knight.getSymbol(), knight);
        bySymbol.put(pawn.getSymbol(), pawn);
    }

    public static PieceType fromSymbol(final String symbol)
    {
        return (PieceType) bySymbol.get(symbol);
    }
}
