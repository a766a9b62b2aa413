/*
 * Six shared piece types, each a symbol with a numeric value, plus a map from symbol to type. The
 * values are the type codes that the rules read from the low three bits of board bytes and compare
 * with drop candidates.
 */
package com.dorvolio.rules.crazyhouse;

import com.dorvolio.rules.PieceType;

import java.util.HashMap;

public final class PieceTypes {
	
	public static final PieceType KING = new PieceType("k", 6);
	
	public static final PieceType QUEEN = new PieceType("q", 5);
	
	public static final PieceType ROOK = new PieceType("r", 2);
	
	public static final PieceType BISHOP = new PieceType("b", 4);
	
	public static final PieceType KNIGHT = new PieceType("n", 3);
	
	public static final PieceType PAWN = new PieceType("p", 1);
	
	
	private static final HashMap typesBySymbol = new HashMap();
	
	static {
		typesBySymbol.put(KING.getSymbol(), KING);
		typesBySymbol.put(QUEEN.getSymbol(), QUEEN);
		typesBySymbol.put(ROOK.getSymbol(), ROOK);
		typesBySymbol.put(BISHOP.getSymbol(), BISHOP);
		typesBySymbol.put(KNIGHT.getSymbol(), KNIGHT);
		typesBySymbol.put(PAWN.getSymbol(), PAWN);
	}

	/**
	 * Lookup is an exact string match, so "Q" or any unknown symbol returns null.
	 */
	public static PieceType fromSymbol(final String s) {
		return (PieceType) typesBySymbol.get(s);
	}
	
}
