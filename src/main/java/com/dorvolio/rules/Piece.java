/*
 * Mutable piece contract whose type, integer color and square can each be read or set.
 */
package com.dorvolio.rules;

public interface Piece {

    void setType(PieceType type);

    void setColor(int color);

    void setSquare(String square);

    PieceType getType();

    int getColor();

    String getSquare();
}
