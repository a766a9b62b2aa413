/*
 * Turns game actions into messages that are published on the Game service of a CometD connection
 * manager, plus top-game queries on the User service, and manages channel subscriptions when a
 * game is observed, left or unobserved. Moves go through makeMove, which validates the move,
 * adjusts the clock, records a pending move on the game and publishes it while holding the game's
 * lock. When critical-action resending is enabled, each sent move also gets a repeating resend
 * task. These tasks sit in a shared per-game map and run on one static timer until they are
 * cancelled. Game-end, clock, stream and grudge-match messages are plain key/value maps whose
 * "tid" entry selects the message type.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.chat.AbstractChatManager;
import com.dorvolio.live.client.chat.ChatManager;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.MessageResendingTask;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.game.AbstractGameManager;
import com.dorvolio.live.client.game.GameListListener;
import com.dorvolio.live.client.game.GameListenerManager;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.game.MoveNotation;
import com.dorvolio.live.client.game.PendingMove;
import com.dorvolio.live.client.game.PlayerNote;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.chat.ChatType;
import com.dorvolio.live.common.game.GameState;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.util.ChessUtils;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

public class CometDGameManager extends AbstractGameManager {
    /**
     * Delay before the first resend and the period between resends, both in milliseconds, so a
     * move is republished every three seconds until its task is cancelled.
     */
    private static final long MESSAGE_RESENDING_INTERVAL = 3000;
    /**
     * One timer is shared by every instance, and it is created as a daemon, so pending resend
     * tasks never keep the JVM alive on their own.
     */
    private static final Timer MESSAGE_RESENDING_TIMER = new Timer("CometDGameManager.MESSAGE_RESENDING_TIMER", true);

    /**
     * Holds a map from game id to that game's move-resend task. The map is created lazily in
     * makeMove and then shared across threads. It stays null until the first resend task is
     * registered, so every reader checks for null before using it.
     */
    private final AtomicReference<ConcurrentMap<Long, MoveMessageResendingTask>> moveResendingTasks = new AtomicReference<>();

    public CometDGameManager(CometDLiveChessClient liveChessClient) {
        super(liveChessClient);
    }

    @Override
    public void abortGame(LiveGame game, String user) {
        sendGameEndMessage(game, user, GameEndType.Abort);
    }

    /**
     * Removes the game's task from the map before cancelling it. A null map or an unknown id
     * yields a null task, which the overload below ignores.
     */
    public void cancelMoveMessageResendingTask(Long gameId) {
        Map<Long, MoveMessageResendingTask> map = moveResendingTasks.get();
        MoveMessageResendingTask task = map != null ? map.remove(gameId) : null;
        cancelMoveMessageResendingTask(task);
    }

    @Override
    public void declineDraw(LiveGame game, String user) {
        Map<String, Object> data = new HashMap<>();
        // Only the "decline" flag is added here, which separates a declined draw from a draw offer
        // that carries "seq".
        data.put("decline", true);
        sendGameEndMessage(game, user, GameEndType.Draw, data);
    }

    @Override
    public void makeDraw(LiveGame game, String user) {
        Map<String, Object> data = new HashMap<>();
        // The current move count goes out as "seq", which ties the draw offer to the position it
        // was made in.
        data.put("seq", game.getMoveCount());
        sendGameEndMessage(game, user, GameEndType.Draw, data);
    }

    @Override
    public void makeMove(LiveGame game, PlayerNote notation) {
        // Texts of two characters or fewer are kept as they are, and longer ones are encoded. This
        // matches the sequence check below, which expects two characters per move in the encoded
        // move string.
        if (notation.getText().length() > 2) {
            notation.setText(MoveNotation.encode(notation.getText()));
        }

        // Validation, the clock read, recording the sent move and publishing all run under the
        // game's lock, so another move on the same game can't read the same move count in between.
        synchronized (game.getLock()) {
            Integer moveCount = game.getMoveCount();
            // The pending move takes the next sequence number, moveCount + 1, while the message
            // itself carries moveCount.
            PendingMove move = new PendingMove(game.getGameId(), getUsername(), notation.getText(),moveCount + 1);
            // Throws IllegalStateException when the user is not a player or it is not their turn,
            // and IllegalArgumentException for an illegal move. Either one leaves makeMove before
            // anything is sent or recorded.
            validateMove(game, notation.getText());
            move.validate();
            long clock = game.getClockValue(getUsername()), clockMs = game.getClockValueMs(getUsername());
            // A clock of zero or less means the player has run out of time, so the else branch
            // sends a timeout instead of the move.
            if (clock > 0) {
                if (game.getStatus() == GameState.InProgress) {
                    // The increment is added only while the game is in progress. For example, an
                    // increment of 5 on a clock of 300 and clockMs of 30000 gives 305 and 30500,
                    // because the milliseconds value grows by a hundred times the increment.
                    Integer increment = game.getGameTimeConfig().getTimeIncrement();
                    clock += increment;
                    clockMs += increment * 100L;
                }
                // Ten moves, for example, should give twenty encoded characters. A mismatch is
                // only logged, and the move is still sent.
                if (moveCount != game.getEncodedMoves().length() / 2) {
                    ClientLogger.logger.error(this.getClass().getSimpleName() + ": Sequence error: seq=" + moveCount + ", encodedMovesLength=" + game.getEncodedMoves().length() + ", gameId=" + game.getGameId() + ", user=" + getUsername());
                }
                Map<String, Object> data = new HashMap<>();
                data.put("tid", MessageType.Move);
                Map<String, Object> moveData = new HashMap<>();
                moveData.put("gid", game.getGameId());
                moveData.put("uid", getUsername());
                moveData.put("seq", moveCount);
                moveData.put("clock", clock);
                moveData.put("clockms", clockMs);
                moveData.put("move", notation.getText());
                if (notation.getFlag() != null) {
                    // The PlayerNote flag goes out under "squared". The string overload of
                    // makeMove fills that flag from its blindFold argument.
                    moveData.put("squared", notation.getFlag());
                }
                setBlurAndFocusEvent(notation, moveData);
                data.put("move", moveData);
                // Any earlier resend task for this game is cancelled before the new move is
                // recorded, so an older move is not republished after this one.
                cancelMoveMessageResendingTask(game.getGameId());
                // The move is marked sent with the adjusted clock and added to the game before
                // publishing, so it stays recorded even if the publish below fails.
                move.markSent(clock);
                game.addSentMove(move);
                if (isCriticalActionsResendingEnabled()) {
                    MoveMessageResendingTask task = new MoveMessageResendingTask((CometDLiveChessClient) getClient(), game, move, data);
                    ConcurrentMap<Long, MoveMessageResendingTask> map = moveResendingTasks.get();
                    if (map == null) {
                        // first time creation
                        map = new ConcurrentHashMap<>();
                        // This loop ends once the field holds some map, either the new one or one
                        // another thread set first. It spins only while the field is still null
                        // after a failed compareAndSet.
                        while (true) {
                            if (!moveResendingTasks.compareAndSet(null, map) && moveResendingTasks.get() == null) {
                                // ...compareAndSet failed
                                continue;
                            }
                            // success: the field is set in map or already set before
                            break;
                        }

                        // The map is read again so that every thread uses whichever map won the
                        // race, not its own candidate.
                        map = moveResendingTasks.get();
                    }
                    // putIfAbsent keeps one task per game. If another thread registered a task in
                    // the meantime, this new task is never scheduled, and the existing one keeps
                    // resending its own data.
                    if (map.putIfAbsent(game.getGameId(), task) == null) {
                        // no previous task associated with the game
                        MESSAGE_RESENDING_TIMER.schedule(task, MESSAGE_RESENDING_INTERVAL, MESSAGE_RESENDING_INTERVAL);
                    }
                }

                // The last-move lag is cleared before publishing, so a lag measured for an earlier
                // move is not taken to belong to this one.
                getLastMoveLag().set(null);
                try {
                    // If publishing throws, listeners get onGameUpdated and the method returns
                    // early. A successful publish leads to onGamesCleared instead.
                    publishMessage(data);
                } catch (Exception e) {
                    GameListenerManager listenerManager = (GameListenerManager) getClient().getComponentManager(GameListenerManager.class);
                    if (listenerManager != null) {
                        MoveNotation.decode(move.getEncodedMove());
                        for (GameListListener item : (Collection<GameListListener>) listenerManager.getListeners())
                            item.onGameUpdated();
                    }
                    return;
                }

                // Reached only after a successful publish.
                GameListenerManager listenerManager = (GameListenerManager) getClient().getComponentManager(GameListenerManager.class);
                if (listenerManager != null) {
                    MoveNotation.decode(move.getEncodedMove());
                    for (GameListListener item : (Collection<GameListListener>) listenerManager.getListeners())
                        item.onGamesCleared();
                }
            } else {
                // Sends a timeout for the game, which also notifies listeners through
                // onGameOpened.
                sendTimeout(game);
            }
        }
    }

    @Override
    public void makeResign(LiveGame game, String user) {
        sendGameEndMessage(game, user, GameEndType.Resign);
    }

    @Override
    public void observeTopGame() {
        observeTopGame(null);
    }

    @Override
    public void queryGameState(Long gameId, Boolean fullGame, Boolean gameState) {
        // Fails fast on a null id. A game that is neither played nor observed is still queried,
        // with game left null.
        Assertions.assertNotNull(gameId);

        // Played games are searched before observed games.
        LiveGame game = getPlayedGameById(gameId);
        if (game == null) {
            game = getObservedGameById(gameId);
        }

        doQueryGameState(gameId, game, fullGame, gameState);
    }

    private void sendGameEndMessage(LiveGame game, String user, GameEndType type) {
        sendGameEndMessage(game, user, type, null);
    }

    private void sendGameEndMessage(LiveGame game, String user, GameEndType type, Map<String, Object> additionalData) {
        // Builds the message from the game's id alone, and no other game field is sent.
        sendGameEndMessage(game.getGameId(), null, user, type, additionalData);
    }

    @Override
    public void abortGame(Long gameId, String user) {
        sendGameEndMessage(gameId, null, user, GameEndType.Abort);
    }

    @Override
    public void makeResign(Long gameId, String user, String message) {
        sendGameEndMessage(gameId, user, message, GameEndType.Resign);
    }

    @Override
    public void observeTopGame(GameVariant gameTypeCode) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.Top);
        data.put("from", getUsername());
        // With no variant the request asks for the "friend" list, the same type that
        // queryForFriendGames uses.
        data.put("type", gameTypeCode == null ? "friend" : gameTypeCode.getCode());
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.User, data);
    }

    private void sendGameEndMessage(Long gameId, String user, String message, GameEndType type) {
        sendGameEndMessage(gameId, user, message, type, null);
    }

    private void sendGameEndMessage(Long gameId, String user, String message, GameEndType type, Map<String, Object> additionalData) {
        Map<String, Object> data = new HashMap<>();
        // The enum name becomes the "tid", so one of "Abort", "Resign" or "Draw" is sent.
        data.put("tid", type.toString());
        data.put("gid", gameId);
        if (user != null) {
            data.put("uid", user);
        }
        // Null and empty messages are both left out of the map.
        if (message != null && message.length() > 0) {
            data.put("message", message);
        }
        if (additionalData != null) {
            // The extra entries are merged last, so they can overwrite the base keys if they share
            // a name.
            data.putAll(additionalData);
        }

        publishMessage(data);
    }

    /**
     * A null task is ignored. Otherwise the task is cancelled, and each listener gets
     * onMoveResendingCancelled once.
     */
    public void cancelMoveMessageResendingTask(MoveMessageResendingTask movePort) {
        if (movePort != null) {
            movePort.cancel();
            GameListenerManager listenerManager = (GameListenerManager) getClient().getComponentManager(GameListenerManager.class);
            if (listenerManager != null) {
                for (GameListListener item : (Collection<GameListListener>) listenerManager.getListeners()) {
                    movePort.getGame();
                    MoveNotation.decode(movePort.getMove().getEncodedMove());
                    item.onMoveResendingCancelled();
                }
            }
        }
    }

    @Override
    public void declineDraw(Long gameId, String user, String message) {
        Map<String, Object> data = new HashMap<>();
        data.put("decline", true);
        sendGameEndMessage(gameId, user, message, GameEndType.Draw, data);
    }

    @Override
    public void makeDraw(Long gameId, Integer seq, String user, String message) {
        Map<String, Object> data = new HashMap<>();
        data.put("seq", seq);
        sendGameEndMessage(gameId, user, message, GameEndType.Draw, data);
    }

    @Override
    public void queryGameState(LiveGame game, Boolean fullGame, Boolean gameState) {
        Assertions.assertNotNull(game);
        doQueryGameState(game.getGameId(), game, fullGame, gameState);
    }

    @Override
    public void makeMove(LiveGame game, String notation, ChessUtils utils, Boolean blindFold) {
        // The blindFold value becomes the note flag, which makeMove sends as "squared".
        PlayerNote note = new PlayerNote(notation);
        note.setFlag(blindFold);
        makeMove(game, note);
    }

    private void doQueryForTopGames(String gameType, int numGames) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.Top);
        data.put("from", getUsername());

        data.put("type", gameType);
        // A positive count is sent as is, for example 5 goes out as 5. Zero or a negative count
        // sends true instead.
        data.put("list", numGames > 0 ? numGames : true);

        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.User, data);
    }

    private void doQueryGameState(Long gameId, LiveGame game, Boolean fullGame, Boolean gameState) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.QueryGameState);
        data.put("gid", gameId);
        // Each flag is added only when it is non-null, so a null flag is absent from the message
        // rather than sent as null.
        if (fullGame != null) {
            data.put("fullgame", fullGame);
        }
        if (gameState != null) {
            data.put("gamestate", gameState);
        }

        CometDLiveChessClient liveChessClient = (CometDLiveChessClient) getClient();
        publishMessage(data);


        GameListenerManager listenerManager = (GameListenerManager) liveChessClient.getComponentManager(GameListenerManager.class);
        if (listenerManager != null) {
            // Listeners get onGamesLoaded right after the query is published, without waiting for
            // any reply.
            for (GameListListener item : (Collection<GameListListener>) listenerManager.getListeners())
                item.onGamesLoaded();

        }
    }

    /**
     * Every game-service message from this class goes through here, including resend-free game-end
     * and clock messages.
     */
    private void publishMessage(Map<String, Object> data) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.Game, data);
    }

    private void setBlurAndFocusEvent(PlayerNote note, Map<String, Object> data) {
        // no blur or focus events are tracked, so nothing is added
        setEventsArrayIfNotNull(data, null, "bm1");
        // Each call passes a null list, so no "bm"/"fm" keys are ever added.
        setEventsArrayIfNotNull(data, null, "bm2");
        setEventsArrayIfNotNull(data, null, "fm1");
        setEventsArrayIfNotNull(data, null, "fm2");
    }

    /**
     * A null list leaves the key out of the map entirely, rather than putting a null value under
     * it.
     */
    private void setEventsArrayIfNotNull(Map<String, Object> data, List<Integer> events, String moveKey) {
        if (events != null) {
            data.put(moveKey, events);
        }
    }

    private void validateMove(LiveGame game, String actualMoveNotation) {
        // The player check runs before the turn check, so a non-player always gets the "Not a
        // player" error.
        if (!game.isPlayer(getUsername()))
            throw new IllegalStateException("Not a player: user=" + getUsername() + ", gameId=" + game.getGameId() + ", whitePlayer=" + game.getWhitePlayer().getGameId() + ", blackPlayer=" + game.getBlackPlayer().getGameId() + ", moveCount=" + game.getMoveCount() + ", move=" + actualMoveNotation + ", moves=" + game.getMoves());
        if (!game.isUserToMove(getUsername()))
            throw new IllegalStateException("move order violation: user=" + getUsername() + ", gameId=" + game.getGameId() + ", whitePlayer=" + game.getWhitePlayer().getGameId() + ", blackPlayer=" + game.getBlackPlayer().getGameId() + ", moveCount=" + game.getMoveCount() + ", move=" + actualMoveNotation + ", moves=" + game.getMoves());

        boolean validMove = false;
        Exception ex = null;

        try {
            // An exception from the move check is kept as the cause and treated as an invalid
            // move, so callers see only IllegalArgumentException here.
            validMove = game.isValidMove(actualMoveNotation);
        } catch (Exception e) {
            ex = e;
        }

        if (!validMove) {
            String message = "Illegal move: user=" + getUsername() + ", gameId=" + game.getGameId() + ", whitePlayer=" + game.getWhitePlayer().getGameId() + ", blackPlayer=" + game.getBlackPlayer().getGameId() + ", moveCount=" + game.getMoveCount() + ", move=" + actualMoveNotation + ", moves=" + game.getMoves();

            if (ex != null) {
                throw new IllegalArgumentException(message, ex);
            } else {
                throw new IllegalArgumentException(message);
            }
        }
    }

    @Override
    public void adjustClocks(Long gameId, String dstUser, Integer clock, Integer adjustment) {
        doAdjustClocks(gameId, dstUser, clock, adjustment);
    }

    @Override
    public void cancelCriticalResendingTasks() {
        // Cancels every task in the map and then empties it. The map object itself stays in the
        // field for later moves.
        Map<Long, MoveMessageResendingTask> map = moveResendingTasks.get();
        if (map != null) {
            Collection<MoveMessageResendingTask> tasks = map.values();
            for (MessageResendingTask task : tasks) {
                task.cancel();
            }
            map.clear();
        }
    }

    protected void doAdjustClocks(Long gameId, String dstUser, Integer clock, Integer adjustClock) {
        Assertions.assertNotNull(gameId);
        Assertions.assertNotNull(dstUser);
        // At most one of an absolute clock and a relative adjustment may be given. Both may be
        // null, which is how grantClockBonus calls this.
        Assertions.assertTrue(clock == null || adjustClock == null);

        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.AdjustClocks);
        data.put("gid", gameId);
        data.put("uid", dstUser);
        // Null values are skipped through addIfNotNull, so only the value that was supplied is
        // sent.
        CometDUtils.addIfNotNull(data, "clock", clock);
        CometDUtils.addIfNotNull(data, "adjustclock", adjustClock);
        publishMessage(data);
    }

    @Override
    public void exitGame(LiveGame game) {
        Client client = getClient();
        CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
        // The game channel is left first, so no more updates for this game arrive after it is
        // removed from the played games.
        CometDSubscriptionId subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Games, null, game.getGameId().toString());
        connectionManager.unsubscribe(subscriptionId);

        Long gameId = game.getGameId();
        removePlayedGameById(gameId);

        // Each game has two chats, one for players and one for observers. Both are left, and the
        // chat manager is told about both.
        ChatId chatId = new ChatId(ChatType.Player, game.getGameId());
        ChatId observeChatId = new ChatId(ChatType.Observer, game.getGameId());

        subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Chats, null, chatId.toString());
        connectionManager.unsubscribe(subscriptionId);

        subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Chats, null, observeChatId.toString());
        connectionManager.unsubscribe(subscriptionId);

        AbstractChatManager chatManager = (AbstractChatManager) client.getComponentManager(ChatManager.class);
        chatManager.notifyChatExited(chatId);
        chatManager.notifyChatExited(observeChatId);

        // A game that is not yet over is marked Inactivated, and a finished game keeps its final
        // status.
        if (!game.isGameOver()) {
            game.setStatus(GameState.Inactivated);
        }
    }

    @Override
    public void featureGame(Long gameId, Boolean featured) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.FeatureGame);
        data.put("gid", gameId);
        data.put("featured", featured);

        publishMessage(data);
    }

    @Override
    public void grantClockBonus(Long gameId, String action) {
        // The action string goes out as the destination "uid", and neither clock field is sent.
        doAdjustClocks(gameId, action, null, null);
    }

    @Override
    public void observeGame(Long gameId) {
        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        // Only the game channel is subscribed here, and chat channels are not joined.
        CometDSubscriptionId subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Games, null, gameId.toString());
        connectionManager.subscribe(subscriptionId);
    }

    @Override
    public void protectGame(Long gameId) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.ProtectGame);
        data.put("gid", gameId);

        publishMessage(data);
    }

    @Override
    public void queryForFriendGames(int count) {
        doQueryForTopGames("friend", count);
    }

    @Override
    public void queryForTopGames(GameVariant gameVariant, int count) {
        // A null variant sends a null "type" value, unlike observeTopGame, which sends "friend"
        // for null.
        String code = gameVariant == null ? null : gameVariant.getCode();
        doQueryForTopGames(code, count);
    }

    /**
     * Runs the game's resend task at once on the caller's thread. The task stays in the map and
     * keeps its timer schedule. An absent map or task does nothing.
     */
    public void runMoveMessageResendingTask(Long gameId) {
        Map<Long, MoveMessageResendingTask> map = moveResendingTasks.get();

        MoveMessageResendingTask task = null;
        if (map != null) {
            task = map.get(gameId);
        }
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void sendTimeout(LiveGame game) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.Timeout);
        data.put("gid", game.getGameId());

        CometDLiveChessClient liveChessClient = (CometDLiveChessClient) getClient();
        // The timeout is published first, and listeners then get onGameOpened.
        publishMessage(data);

        GameListenerManager listenerManager = (GameListenerManager) liveChessClient.getComponentManager(GameListenerManager.class);
        if (listenerManager != null) {
            for (GameListListener item : (Collection<GameListListener>) listenerManager.getListeners())
                item.onGameOpened();

        }
    }

    @Override
    public void startGameStream(Long gameId) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.StartGameStream);
        // The game id is sent under "id", not the "gid" key used by the other game messages.
        data.put("id", gameId);

        publishMessage(data);
    }

    @Override
    public void stopGameStream(String streamId, String stamp, Long tournamentId, Long arenaId, Long teamMatchId) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.StopGameStream);
        data.put("streamid", streamId);
        data.put("stamp", stamp);
        // Null tournament, arena or team-match ids are still put into the map as null values,
        // since HashMap accepts them.
        data.put("tournamentid", tournamentId);
        data.put("arenaid", arenaId);
        data.put("teammatchid", teamMatchId);

        publishMessage(data);
    }

    @Override
    public void unobserveGame(Long gameId) {
        Client client = getClient();
        CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
        // Mirrors exitGame, except that it removes an observed game rather than a played one and
        // never changes the game status.
        CometDSubscriptionId subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Games, null, gameId.toString());
        connectionManager.unsubscribe(subscriptionId);

        removeObservedGameById(gameId);

        ChatId chatId = new ChatId(ChatType.Player, gameId);
        ChatId observeChatId = new ChatId(ChatType.Observer, gameId);

        subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Chats, null, chatId.toString());
        connectionManager.unsubscribe(subscriptionId);

        subscriptionId = connectionManager.createSubscriptionId(ChannelDefinition.Chats, null, observeChatId.toString());
        connectionManager.unsubscribe(subscriptionId);

        AbstractChatManager chatManager = (AbstractChatManager) client.getComponentManager(ChatManager.class);
        chatManager.notifyChatExited(chatId);
        chatManager.notifyChatExited(observeChatId);
    }

    @Override
    public void updateBughouseGrudgeMatchScores(String pair1User1, String pair1User2, String pair2User1, String pair2User2,
                                                Double pair1Score, Double pair2Score) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.BughouseGrudgeMatchUpdate);
        // The four user ids of the two pairs are sent as given, with no check that they differ.
        data.put("pair1uid1", pair1User1);
        data.put("pair1uid2", pair1User2);
        data.put("pair2uid1", pair2User1);
        data.put("pair2uid2", pair2User2);
        data.put("pair1score", pair1Score);
        data.put("pair2score", pair2Score);

        publishMessage(data);
    }

    @Override
    public void updateGrudgeMatchScores(String whiteUser, String blackUser, Double whiteScore, Double blackScore) {
        Map<String, Object> data = new HashMap<>();
        data.put("tid", MessageType.GrudgeMatchUpdate);
        data.put("whiteuid", whiteUser);
        data.put("blackuid", blackUser);
        data.put("whitescore", whiteScore);
        data.put("blackscore", blackScore);

        publishMessage(data);
    }

    /**
     * Picks the "tid" value of the game-end messages built by sendGameEndMessage.
     */
    private enum GameEndType {

        Abort,
        Resign,
        Draw
    }
}
