/*
 * Shared game bookkeeping for game managers. Two concurrent maps keyed by game id hold the games
 * this user plays and the games it only observes. notifyOnGame files each incoming game into one
 * map, depending on whether the user is a player. On first insert it links bughouse boards across
 * the two maps and, for played games, refreshes seek subscriptions. clearData, which also runs
 * when reauthentication reports a disconnect, cancels resending tasks and marks every stored game
 * inactive before emptying both maps.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.ClientState;
import com.dorvolio.live.client.lags.GameStartLag;
import com.dorvolio.live.client.lags.MoveLag;
import com.dorvolio.live.common.game.GameState;
import com.dorvolio.live.util.ChessUtils;
import com.dorvolio.rules.GameResult2;
import com.dorvolio.rules.Variant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract game manager
 *
 */
public abstract class AbstractGameManager extends AbstractClientComponentManager<GameListener2> implements GameManager {

    /**
     * Concurrent maps allow lookups and updates from several threads without external locking; a
     * given game id is expected in at most one of these maps at a time.
     */
    private final ConcurrentMap<Long, LiveGame> playedGames = new ConcurrentHashMap<Long, LiveGame>();
    private final ConcurrentMap<Long, LiveGame> observedGames = new ConcurrentHashMap<Long, LiveGame>();

    /**
     * Volatile so a change made by one thread is seen by readers on other threads; resending
     * starts enabled.
     */
    private volatile boolean criticalActionsResendingEnabled = true;
    private final AtomicReference<GameStartLag> lastGameStartLag = new AtomicReference<GameStartLag>();
    private final AtomicReference<MoveLag> lastMoveLag = new AtomicReference<MoveLag>();

    @Override
    public void makeMove(LiveGame game, String move) {
        makeMove(game, new PlayerNote(move));
    }

    /**
     * Only the move text is passed on; the proposal argument does not reach the PlayerNote.
     */
    @Override
    public void makeMove(LiveGame game, String move, ChessUtils proposal) {
        makeMove(game, new PlayerNote(move));
    }

    /**
     * withClaim is stored as the note's flag before the move goes through the PlayerNote overload.
     */
    @Override
    public void makeMove(LiveGame game, String move, Boolean withClaim) {
        PlayerNote playerNote = new PlayerNote(move);
        playerNote.setFlag(withClaim);
        makeMove(game, playerNote);
    }

    public AbstractGameManager(Client client) {
        super(client);
    }

    /**
     * Acts only on bughouse games. It looks up the partner board by the game's linked id in the
     * given map and does nothing if the partner is not there yet. notifyOnGame passes the opposite
     * map, so a played board links to an observed partner and vice versa.
     */
    private void linkBughouseGame(LiveGame game, Map<Long, LiveGame> games) {
        if (game.getGameType() == Variant.Bughouse) {
            LiveGame linkedToGame = games.get(game.getLinkedGameId());
            if (linkedToGame != null) {
                game.linkBughouseBoards(linkedToGame);
            }
        }
    }

    /**
     * Skipped when no seek list manager is registered. The cast requires the registered one to
     * extend AbstractPublicSeekListManager.
     */
    private void updateGameSeekSubscriptions() {
        AbstractPublicSeekListManager publicSeekListManager = (AbstractPublicSeekListManager) getClient().
                getComponentManager(PublicSeekListManager.class);
        if (publicSeekListManager != null) {
            publicSeekListManager.updateGameSeekSubscriptions();
        }
    }

    public abstract void cancelCriticalResendingTasks();

    public abstract void sendTimeout(LiveGame game);

    /**
     * Logs the map sizes before they are emptied. Pending resends are cancelled before the games
     * are invalidated.
     */
    @Override
    public void clearData() {
        ClientLogger.logger.debug("Invalidating Games: user=" + getUsername()
                + ", playedGames.size=" + playedGames.size()
                + ", observedGames.size=" + observedGames.size());
        cancelCriticalResendingTasks();
        invalidateGames(playedGames);
        invalidateGames(observedGames);
    }

    @Override
    public LiveGame getGameById(Long gameId) {
        LiveGame game = getPlayedGameById(gameId);
        if (game == null) {
            game = getObservedGameById(gameId);
        }
        return game;
    }

    public AtomicReference<GameStartLag> getLastGameStartLag() {
        return lastGameStartLag;
    }

    public AtomicReference<MoveLag> getLastMoveLag() {
        return lastMoveLag;
    }

    @Override
    public LiveGame getObservedGameById(Long gameId) {
        if (gameId != null) {
            return observedGames.get(gameId);
        }
        return null;
    }

    @Override
    public Collection<LiveGame> getObservedGames() {
        return new ArrayList<LiveGame>(observedGames.values());
    }

    @Override
    public LiveGame getPlayedGameById(Long gameId) {
        if (gameId != null) {
            return playedGames.get(gameId);
        }
        return null;
    }

    @Override
    public Collection<LiveGame> getPlayedGames() {
        Collection<LiveGame> playedGames = new ArrayList<LiveGame>(this.playedGames.values());
        return playedGames;
    }

    /**
     * Each game is set to Inactivated and given two NONE results before the map is cleared. A game
     * object still held elsewhere therefore stays marked as finished. Each game gets its own list,
     * so changing one game's results cannot alter another's.
     */
    protected void invalidateGames(ConcurrentMap<Long, LiveGame> games) {
        for (LiveGame game : games.values()) {
            List<GameResult2> results = new ArrayList<GameResult2>(2);
            Collections.addAll(results, GameResult2.NONE, GameResult2.NONE);
            game.setStatus(GameState.Inactivated);
            game.setResults(results);
        }
        games.clear();
    }

    @Override
    public boolean isCriticalActionsResendingEnabled() {
        return criticalActionsResendingEnabled;
    }

    @Override
    public boolean isPlaying() {
        for (LiveGame game : getPlayedGames()) {
            if (!game.isGameOver()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the game by whether the current username is one of its players. put replaces any
     * stored game with the same id, but linking and the seek refresh run only when the id was new.
     * For example, the first notice for played game 42 gets null from put, then links and
     * refreshes. A second notice for 42 only swaps in the new object.
     */
    public void notifyOnGame(LiveGame liveGame) {
        if (liveGame.isPlayer(getUsername())) {
            ClientLogger.logger.debug("Adding Played Game: user=" + getUsername()
                    + ", gameId=" + liveGame.getGameId());
            if (playedGames.put(liveGame.getGameId(), liveGame) == null) {
                linkBughouseGame(liveGame, observedGames);
                updateGameSeekSubscriptions();
            }
        } else {
            ClientLogger.logger.debug("Adding Observed Game: user=" + getUsername()
                    + ", gameId=" + liveGame.getGameId());
            if (observedGames.put(liveGame.getGameId(), liveGame) == null) {
                linkBughouseGame(liveGame, playedGames);
            }
        }
    }

    @Override
    protected void notifyOnReauthentication(ClientState state) {
        if (state == ClientState.Disconnected) {
            clearData();
        }
    }

    /**
     * The log line is written even for a null id, which then returns null without touching the
     * map.
     */
    public LiveGame removeObservedGameById(Long gameId) {
        ClientLogger.logger.debug("Removing Observed Game: user=" + getUsername()
                + ", gameId=" + gameId);
        if (gameId != null) {
            return observedGames.remove(gameId);
        }
        return null;
    }

    /**
     * Returns the removed game, or null if the id was absent or null.
     */
    public LiveGame removePlayedGameById(Long gameId) {
        ClientLogger.logger.debug("Removing Played Game: user=" + getUsername()
                + ", gameId=" + gameId);
        if (gameId != null) {
            return playedGames.remove(gameId);
        }
        return null;
    }

    @Override
    public void setCriticalActionsResendingEnabled(boolean criticalActionsResendingEnabled) {
        this.criticalActionsResendingEnabled = criticalActionsResendingEnabled;
    }
}
