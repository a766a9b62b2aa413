/*
 * A mutable chess piece whose type, color and square can all change while its identity stays
 * fixed. The identity is a uid made of a prefix and a global running number, and equals and
 * hashCode use only that uid, so a piece keeps its place in hash collections after it moves,
 * changes owner or is promoted. The starting type is kept apart so the piece can be told to have
 * begun as a pawn.
 */
package com.dorvolio.rules.crazyhouse;


import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;

final class CrazyhousePiece implements Piece {
	
	private PieceType type;
	
	private String square;
	
	private int color;
	
	private final String uid;
	
	private final PieceType originalType;
	
	private static volatile long idCounter = 0;
	
	
	public CrazyhousePiece(final String prefix, final PieceType type, final int color) {
		synchronized (CrazyhousePiece.class) {
			// The counter is bumped under the class lock, so no two constructions draw the same
			// number; if the counter stands at 4, prefix "WA" gives uid "WA5".
			uid = new StringBuilder(prefix).append(++idCounter).toString();
		}
		this.originalType = type;
		this.type = type;
		this.color = color;
	}
	
	@Override
	public final void setType(final PieceType type) {
		this.type = type;
	}
	
	@Override
	public final void setColor(final int color) {
		this.color = color;
	}
	
	@Override
	public final void setSquare(final String square) {
		this.square = square;
	}
	
	@Override
	public final PieceType getType() {
		return type;
	}
	
	@Override
	public final int getColor() {
		return color;
	}

	@Override
	public final String getSquare() {
		return square;
	}
	
	@Override
	public final int hashCode() {
		return uid.hashCode();
	}
	
	@Override
	public final boolean equals(final Object other) {	
		return other instanceof CrazyhousePiece && uid.equals(((CrazyhousePiece) other).uid);
	}
	
	/**
	 * This compares type values, so it reports the starting type even after setType has changed
	 * the current one.
	 */
	public final boolean isOriginallyPawn() {
		return originalType.getValue() == PieceTypes.PAWN.getValue();
	}
	
	@Override
	public final String toString() {	
		return new StringBuilder(uid)
			.append("(").append(color == 1 ? "w" : "b").append(type).append(")").toString();
	}
	
}
