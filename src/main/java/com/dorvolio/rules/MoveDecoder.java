package com.dorvolio.rules;

/**
 * Converts a move code to a {@code Move} object
 * with concrete {@code Piece}, {@code from} and {@code to} values
 */
public interface MoveDecoder {

    /**
     * The board is needed to find the actual Piece on the source square or in a hand.
     */
    Move decode(String code, Board board);
}
