package com.dorvolio.rules.chess;

import com.dorvolio.rules.PieceType;

/**
 * A <code>Piece</code> implementation that represents a standard lone chess
 * piece.
 */
final class ChessPiece implements com.dorvolio.rules.Piece {
	/** Stores an internal ID counter. */
	private static volatile long idCounter = 0;

	/**
	 * The unique key <code>String</code> object for a distinguishing this piece
	 * from other <code>ChessPiece</code> objects (using
	 * <code>public boolean equals(Object rhs)</code> and
	 * <code>public int hashCode()</code>). This is also used for
	 * <code>public String toString()</code>.
	 */
	private final String key;
	/**
	 * The color of this <code>ChessPiece</code> object (1 for white, any
	 * other value for black).
	 */
	private int color;
	/**
	 * The current square under which this <code>ChessPiece</code> object
	 * currently resides.
	 */
	private String square;
	/** The type of this <code>ChessPiece</code> object (pawn, rook, etc.). */
	private PieceType type;

	/**
	 * Constructs a new <code>ChessPiece</code> object for a given color and
	 * piece type.
	 * 
	 * @param color
	 *            the color of this <code>ChessPiece</code>
	 * @param type
	 *            the piece type of this <code>ChessPiece</code> object (pawn,
	 *            rook, etc.).
	 * @param basis
	 *            a basis for the <code>String</code> key
	 */
	public ChessPiece(String basis, PieceType type, int color) {
		// Validate the parameters passed in.
		com.dorvolio.tools.Assert.assertNotNull(basis);

		// Increment ID counter.
		long id;
		synchronized (ChessPiece.class) {
			id = ++idCounter;
		}

		// Save a copy of internal variables.
		key = basis + id;
		// The key is the basis followed by the counter, for example basis "wp" with counter 7
		// gives "wp7".
		this.type = type;
		this.color = color;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#setType(PieceType)}
	 */
	@Override
	public final void setType(PieceType type) {
		// Type, color and square can change but play no part in equals or hashCode. A piece
		// therefore keeps its place in hash sets after being promoted or recolored.
		this.type = type;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#setColor(int)}
	 */
	@Override
	public final void setColor(int color) {
		this.color = color;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#getColor()}
	 */
	@Override
	public final int getColor() {
		return color;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#setSquare(String)}
	 */
	@Override
	public final void setSquare(String square) {
		this.square = square;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#getSquare()}
	 */
	@Override
	public final String getSquare() {
		return square;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#equals(Object)}
	 */
	@Override
	public final boolean equals(Object rhs) {
		boolean equal = false;
		if (rhs instanceof ChessPiece) {
			// Only ChessPiece arguments can be equal; any other object compares unequal.
			String otherKey = ((ChessPiece) rhs).key;
			if (key.equals(otherKey)) {
				equal = true;
			}
		}
		return equal;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#getType()}
	 */
	@Override
	public final PieceType getType() {
		return type;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#hashCode()}
	 */
	@Override
	public final int hashCode() {
		// This agrees with equals because both depend only on the key.
		return key.hashCode();
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.Piece#toString()}
	 */
	@Override
	public final String toString() {
		// Color 1 prints "w"; any other value prints "b".
		return key + "(" + (color == 1 ? "w" : "b")
				+ type + ")";
	}
}
