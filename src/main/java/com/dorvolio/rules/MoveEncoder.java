package com.dorvolio.rules;

/**
 * Converts a {@link Move} object with concrete {@code Piece}
 * value to a move code
 */
public interface MoveEncoder {

    /**
     * Works in the opposite direction to MoveDecoder; the move must carry a concrete Piece.
     */
    String encode(Move move);
}
