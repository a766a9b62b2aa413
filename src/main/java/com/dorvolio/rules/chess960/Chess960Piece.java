/*
 * A game piece whose identity is a string id made of a caller-given prefix and a counter shared by
 * all instances. Type, color and square can change and play no part in equality or hashing.
 */
package com.dorvolio.rules.chess960;

import com.dorvolio.rules.PieceType;
import com.dorvolio.tools.Assert;

final class Chess960Piece implements com.dorvolio.rules.Piece {
    private static volatile long idCounter;

    private final String id;
    private PieceType type;
    private int color;
    private String square;


    public Chess960Piece(final String idPrefix, final PieceType type, final int color) {
        Assert.assertNotNull(idPrefix);

        final long next;
        synchronized (Chess960Piece.class) {
            // The increment runs under the class lock, so concurrent constructors get distinct
            // numbers, e.g. prefix "p" with counter 7 gives "p7".
            next = ++idCounter;
        }
        this.id = idPrefix + next;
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
    public final int getColor() {
        return this.color;
    }

    @Override
    public final void setSquare(final String square) {
        this.square = square;
    }

    @Override
    public final String getSquare() {
        return this.square;
    }

    @Override
    public final boolean equals(final Object other) {
        // Only id is compared, so a piece stays equal to itself and keeps its hash after setType,
        // setColor or setSquare.
        if (other instanceof Chess960Piece) {
            final String otherId = ((Chess960Piece) other).id;

            if (this.id.equals(otherId)) {
                return  true;
            }
        }
        return false;
    }


    @Override
    public final PieceType getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append(id);
        buf.append("(");
        // Color 1 prints "w" and any other value prints "b".
        buf.append(color == 1 ? "w" : "b");
        buf.append(type);
        buf.append(")");

        return buf.toString();
    }
}
