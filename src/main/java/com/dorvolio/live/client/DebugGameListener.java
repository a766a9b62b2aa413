package com.dorvolio.live.client;

/**
 * Listener interface for receiving debug events notifications.
 */
public interface DebugGameListener {
    /**
     * Called when the state of the game changes.
     *
     * @param game changed game
     */
    void onGameStateChanged(Game game);

    /**
     * The debug, error and warning callbacks pass an integer code and message text along with the
     * game.
     */
    void onDebugMessage(Game game, int code, String message);

    void onGameStarted(Game game);

    void onGameFinished(Game game);

    void onGameAborted(Game game);

    void onGameError(Game game, int code, String message);

    void onGameResynced(Game game);

    void onGameWarning(Game game, int code, String message);

    void onGameUpdated(Game game);
}
