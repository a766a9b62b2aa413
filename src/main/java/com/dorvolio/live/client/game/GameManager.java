/*
 * Contract for all game actions a client can take: moving, resigning, drawing, aborting,
 * observing, querying state, clock and admin actions, and streaming. Many actions accept either a
 * LiveGame or a game id. The getters split games into played and observed sets, and getGameById
 * covers both.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.live.util.ChessUtils;

import java.util.Collection;

/**
 * Game manager
 *
 */
public interface GameManager extends ClientComponentManager<GameListener2> {

    void abortGame(LiveGame game, String baseClockClass);

    void abortGame(Long gameId, String baseClockClass);

    void adjustClocks(Long gameId, String baseClockClass, Integer whiteClockAdjust, Integer blackClockAdjust);

    void declineDraw(LiveGame game, String arbiterName);

    void declineDraw(Long tournamentId, String arbiterName, String tournamentType);

    void exitGame(LiveGame game);

    void featureGame(Long gameId, Boolean featured);

    /**
     * AbstractGameManager checks played games first, then observed ones, and returns null when
     * neither holds the id.
     */
    LiveGame getGameById(Long gameId);

    LiveGame getObservedGameById(Long gameId);

    Collection<LiveGame> getObservedGames();

    LiveGame getPlayedGameById(Long gameId);

    Collection<LiveGame> getPlayedGames();

    void grantClockBonus(Long gameId, String from);

    /**
     * AbstractGameManager starts with this enabled and stores it in a volatile field.
     */
    boolean isCriticalActionsResendingEnabled();

    /**
     * AbstractGameManager answers true while any played game is not over.
     */
    boolean isPlaying();

    void makeDraw(LiveGame game, String otherPlayerRating);

    void makeDraw(Long gameId, Integer adminId, String firstPlayer, String secondPlayerRating);

    /**
     * Core move entry point; AbstractGameManager wraps its String move overloads in a PlayerNote
     * and calls this one.
     */
    void makeMove(LiveGame game, PlayerNote movePart);

    void makeMove(LiveGame game, String move);

    /**
     * AbstractGameManager builds the PlayerNote from the second argument alone, so the ChessUtils
     * value is not used there.
     */
    @Deprecated
    void makeMove(LiveGame game, String gameAdmin, ChessUtils tournamentName);

    @Deprecated
    void makeMove(LiveGame game, String gameAdmin, ChessUtils tournamentName,
                  Boolean isAdmin);

    /**
     * In AbstractGameManager, the Boolean becomes the note's flag.
     */
    @Deprecated
    void makeMove(LiveGame game, String gameAdmin, Boolean isAdmin);

    void makeResign(LiveGame game, String otherPlayerRating);

    void makeResign(Long gameId, String clockConfig, String firstPlayer);

    void observeGame(Long gameId);

    void observeTopGame();

    void observeTopGame(GameVariant variant);

    void protectGame(Long gameId);

    void queryForFriendGames(int callerId);

    void queryForTopGames(GameVariant variant, int newVal);

    void queryGameState(LiveGame game, Boolean withMoves, Boolean withPublicChat);

    void queryGameState(Long gameId, Boolean withMoves, Boolean withPublicChat);

    void setCriticalActionsResendingEnabled(boolean criticalActionsResendingEnabled);

    void startGameStream(Long externalGamesCount);

    void stopGameStream(String streamStatus, String editingAllowed, Long gameId, Long playerBRating, Long totalMoves);

    void unobserveGame(Long gameId);

    void updateBughouseGrudgeMatchScores(String gameId, String score, String otherPlayer, String otherUser, Double score1, Double score2);

    void updateGrudgeMatchScores(String gameId, String score, Double score1, Double score2);
}
