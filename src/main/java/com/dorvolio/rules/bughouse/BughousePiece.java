/*
 * Bughouse piece identified by a sector name plus a global counter. equals and hashCode use only
 * that id, so two pieces stay distinct even with the same type, color and square. The starting
 * type is kept while the current type can change.
 */
package com.dorvolio.rules.bughouse;

import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;
import com.dorvolio.rules.crazyhouse.PieceTypes;

final class BughousePiece implements Piece {
    private static volatile long nextId;

    private final PieceType originalType;
    private final String pieceId;
    private PieceType type;
    private int color;
    private String square;

    public BughousePiece(final String sectorName, final PieceType pieceType, final int pieceColor) {
        this.pieceId = sectorName + nextPieceId();
        this.originalType = pieceType;
        this.type = pieceType;
        this.color = pieceColor;
    }

    /**
     * Synchronized so that no two constructions share a number; ids start at 1, so sector "A"
     * yields "A1", then "A2".
     */
    private static synchronized long nextPieceId() {
        return ++nextId;
    }

    @Override
    public final void setType(PieceType type) {
        this.type = type;
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public final void setSquare(String square) {
        this.square = square;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BughousePiece) || (this.pieceId.equals(((BughousePiece) other).pieceId) == false)) {
            return false;
        }
        return true;
    }

    public final boolean isOriginalPawn() {
        // Compares by value rather than identity, checking the starting type against the
        // crazyhouse pawn's value.
        if (this.originalType.getValue() == PieceTypes.PAWN.getValue()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.pieceId.hashCode();
    }

    @Override
    public final String toString() {
        // Color 1 prints "w" and any other color "b"; PieceType has no toString, so the type
        // prints in Object's default form.
        return this.pieceId + "(" + (this.color == 1 ? "w" : "b") + this.type + ")";
    }

    @Override
    public final int getColor() {
        return this.color;
    }

    @Override
    public final String getSquare() {
        return this.square;
    }

    @Override
    public final PieceType getType() {
        return this.type;
    }
}
