package com.dorvolio.live.rules;

/**
 * Generates the notation of a move.
 */
public interface MoveNotationGenerator {
    String generate(GameMove move);
}
