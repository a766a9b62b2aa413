package com.dorvolio.rules.chess;

import com.dorvolio.rules.PieceType;

import java.util.HashMap;

/**
 * Container class holding standard <code>PieceType</code> objects for
 * each type of chess piece.
 */
public final class PieceTypes {
	/** The <code>PieceType</code> object for the king. */
	public static final PieceType KING = new PieceType("k", 6);
	/** The <code>PieceType</code> object for the queen. */
	public static final PieceType QUEEN = new PieceType("q", 5);
	/** The <code>PieceType</code> object for the rook. */
	public static final PieceType ROOK = new PieceType("r", 2);
	/** The <code>PieceType</code> object for the bishop. */
	public static final PieceType BISHOP = new PieceType("b", 4);
	/** The <code>PieceType</code> object for the knight. */
	public static final PieceType KNIGHT = new PieceType("n", 3);
	/** The <code>PieceType</code> object for the pawn. */
	public static final PieceType PAWN = new PieceType("p", 1);

	/** The <code>Map</code> for converting a string symbol into its object. */
	private static final HashMap BY_SYMBOL = new HashMap();

	/**
	 * Initializes the <code>BY_SYMBOL</code> map for looking up symbols into
	 * their corresponding <code>PieceType</code> objects.
	 */
	static {
		// Static fields initialise in textual order, so the constants above already exist when
		// this block runs. Moving the block above them would store null values.
		BY_SYMBOL.put(KING.getSymbol(), KING);
		BY_SYMBOL.put(QUEEN.getSymbol(), QUEEN);
		BY_SYMBOL.put(ROOK.getSymbol(), ROOK);
		BY_SYMBOL.put(BISHOP.getSymbol(), BISHOP);
		BY_SYMBOL.put(KNIGHT.getSymbol(), KNIGHT);
		BY_SYMBOL.put(PAWN.getSymbol(), PAWN);
	}

	/**
	 * Performs a lookup of a <code>PieceType</code> object by its internal
	 * symbol.
	 * 
	 * @param symbol
	 *            the symbol whose piece type to look up
	 * @return the <code>PieceType</code> object if <code>symbol</code> is valid
	 *         and represents a valid standard chess piece, null if not
	 */
	public static PieceType forSymbol(String symbol) {
		// The lookup is exact and case-sensitive on the lowercase symbols. Any other string,
		// including null, gives null.
		return (PieceType) BY_SYMBOL.get(symbol);
	}
}
