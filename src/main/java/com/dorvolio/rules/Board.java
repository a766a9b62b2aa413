/*
 * Board contract: places or clears pieces on named squares, manages named hands, and returns the
 * pieces stored under a name.
 */
package com.dorvolio.rules;

import java.util.Set;

public interface Board {
    void addPiece(String square, Piece piece);

    void clearSquare(String square);

    String getHandName(int index);

    Set getPieces(String handName);

    void addToHand(String handName, Piece piece);
}
