package com.dorvolio.live.rules;

import java.util.Collection;
import java.util.List;

/**
 * Abstracts the rules of a turn based game applied to a GameSetup.
 */
public interface GameRules {
    /**
     * Applies the move in setup.
     *
     * @param m     to apply
     * @param setup to apply move m to
     */
    void applyMove(GameMove m, GameSetup setup);

    /**
     * @return the GameSetup instance the rules are set for
     */
    GameSetup getSetup();

    /**
     * @param setup Status description
     * @return results of the game in the given setup
     */
    List<GameResult> getResults(GameSetup setup);

    /**
     * Checks if the move is valid.
     *
     * @param move  which might be valid or not
     * @param setup in which the move request is taken
     * @return true if the move is valid
     */
    boolean isValidMove(GameMove move, GameSetup setup);

    /**
     * @param setup with respect to which the moves must be computed
     * @return all the moves generated from the given setup
     */
    Collection<GameMove> getLegalMoves(GameSetup setup);
}
