/*
 * Chess piece whose identity is a string id, made unique by a global counter, while its type,
 * color and square can change freely. equals and hashCode use only the id, so a piece stays the
 * same set member after promotion changes its type or a move changes its square.
 */
package com.dorvolio.rules.kingofthehill;

import com.dorvolio.rules.PieceType;

final class Piece implements com.dorvolio.rules.Piece
{
    private static volatile long counter = 0;

    private final String id;

    private PieceType type;

    private int color;

    private String square;

    /**
     * The counter is incremented under the class lock, so the first piece ever created gets suffix
     * 1; on the first board created, the king with id WA becomes WA5.
     */
    public Piece(final String id, final PieceType type, final int color)
    {
        synchronized (Piece.class)
        {
            this.id = id + ++counter;
        }
        this.type = type;
        this.color = color;
    }

    @Override
    public final boolean equals(final Object pieceObj)
    {
        if (pieceObj instanceof Piece)
        {
            final String pieceId = ((Piece) pieceObj).id;
            return id.equals(pieceId);
        }
        else
        {
            return false;
        }
    }

    @Override
    public final PieceType getType()
    {
        return type;
    }

    @Override
    public final void setType(final PieceType pieceType)
    {
        this.type = pieceType;
    }

    @Override
    public final int getColor()
    {
        return color;
    }

    @Override
    public final void setColor(final int color)
    {
        this.color = color;
    }

    @Override
    public final String getSquare()
    {
        return square;
    }

    @Override
    public final void setSquare(final String square)
    {
        this.square = square;
    }

    @Override
    public final int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public final String toString()
    {
        // Color 1 prints as w and any other color as b, followed by the type's string form.
        return id + "(" + (color == 1 ? "w" : "b") + type + ")";
    }
}
