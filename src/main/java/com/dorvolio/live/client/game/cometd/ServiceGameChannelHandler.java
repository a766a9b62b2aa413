/*
 * Routes each incoming game-service message, a map keyed by short field names, to one nested
 * handler chosen by its message type. Each handler reads its fields, looks up the matching
 * component manager on the client and calls that manager's listeners. The match, challenge,
 * bughouse, game list, end-of-game, move, abort, resign, draw, clock and stream message types each
 * get their own handler. Three static helpers are shared: filterGames and isGameFeatureEnabled
 * drop games the connection's client features cannot show, and handleLastSentMoveOnMoveFail rolls
 * back the player's own unconfirmed move when the server rejects it. Most handlers return without
 * effect when their manager is not registered on the client.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.chat.ChatManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.game.BughouseManager;
import com.dorvolio.live.client.game.ChallengeManager;
import com.dorvolio.live.client.game.GameEventListener;
import com.dorvolio.live.client.game.MatchEventListener;
import com.dorvolio.live.client.game.GameListener;
import com.dorvolio.live.client.game.GameListener2;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.GameSeek;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.game.MatchManager;
import com.dorvolio.live.client.game.PendingMove;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.live.tools.log.Loggers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Handles the match, challenge, game, bughouse and game stream messages of the game service channel.
 */
public class ServiceGameChannelHandler extends AbstractCompositeMessageHandler {

    /**
     * Passes one instance of each nested handler to the composite base, and each handler names its
     * message type in its own constructor. A handler class that is not listed here is never
     * constructed by this class, so a new message type needs both a handler class and an entry in
     * this list.
     */
    public ServiceGameChannelHandler() {
        super(
                new MatchMessageHandler(),
                new StartGameMessageHandler(),
                new StartGameFailMessageHandler(),

                new ChallengeListMessageHandler(),
                new ChallengeMessageHandler(),
                new ChallengeFailMessageHandler(),
                new ChallengeRsvpMessageHandler(),
                new ChallengeAcceptMessageHandler(),
                new ChallengeAcceptFailMessageHandler(),
                new ChallengeDeclineMessageHandler(),
                new ChallengeDeclineFailMessageHandler(),
                new ChallengeCancelMessageHandler(),
                new ChallengeCancelFailMessageHandler(),
                new ChallengeRemoveMessageHandler(),

                new GameListMessageHandler(),
                new TopGameListMessageHandler(),
                new GameMessageHandler(),
                new EndGameMessageHandler(),

                new BughousePairMessageHandler(),
                new BughousePairCancelHandler(),
                new BughousePairCreateHandler(),
                new RequestBughousePairMessageHandler(),
                new CancelBughousePairRequestMessageHandler(),
                new AcceptBughousePairRequestMessageHandler(),
                new DeclineBughousePairRequestMessageHandler(),

                new MoveFailMessageHandler(),
                new AbortFailMessageHandler(),
                new ResignFailMessageHandler(),
                new DrawFailMessageHandler(),
                new AdjustClocksFailMessageHandler(),

                new StartGameStreamMessageHandler(),
                new StartGameStreamFailMessageHandler(),
                new StopGameStreamMessageHandler(),
                new StopGameStreamFailMessageHandler());
    }

    /**
     * Narrows a game collection in place to what this connection's client features allow. Player
     * games are dropped without GenericGameSupport, and observed games without GameObserve. Of the
     * games that survive that test, the one with the highest id of each kind is remembered.
     * Without MultipleGames every player game is removed and only that best one is added back
     * after the loop; MultipleGamesObserve does the same for observed games. For example, player
     * games with ids 5 and 9, GenericGameSupport on and MultipleGames off, leave only game 9. The
     * collection must support iterator removal and add.
     */
    protected static void filterGames(Collection<LiveGame> games, CometDLiveChessClient liveChessClient) {
        // Features are read once per call from the connection manager, so every game in one list
        // is judged against the same set.
        Set<ClientFeature> clientFeatures = liveChessClient.getConnectionManager().getClientFeatures();
        boolean hasGenericGameSupport = clientFeatures.contains(ClientFeature.GenericGameSupport);
        boolean hasMultipleGames = clientFeatures.contains(ClientFeature.MultipleGames);
        boolean hasGameObserve = clientFeatures.contains(ClientFeature.GameObserve);
        boolean hasMultipleGamesObserve = clientFeatures.contains(ClientFeature.MultipleGamesObserve);

        // Best player game so far, used only when several player games are not allowed.
        LiveGame betterPlayerGame = null;
        // Best observed game so far, used only when several observed games are not allowed.
        LiveGame betterObservedGame = null;
        for (Iterator<LiveGame> iterator = games.iterator(); iterator.hasNext();) {
            LiveGame game = iterator.next();
            // Whether a game counts as played or observed depends on the signed-in username, so
            // the same game can be a player game for one user and an observed game for another.
            if (game.isPlayer(liveChessClient.getUsername())) {
                // A client without generic game support never sees its own games, and such a game
                // is not considered for the best player game either.
                if (!hasGenericGameSupport) {
                    iterator.remove();
                    continue;
                }
                // Tracked before the removal below so the winner can be put back later. The
                // comparison is strict, so of two games with the same id the first one met stays.
                if (betterPlayerGame == null || betterPlayerGame.getGameId() < game.getGameId()) {
                    betterPlayerGame = game;
                }
                // Without support for several games, every player game is removed, the best one
                // included, because it is re-added after the loop. Removing through the iterator
                // keeps the ongoing iteration valid.
                if (!hasMultipleGames) {
                    iterator.remove();
                }
            } else {
                // A client that cannot observe gets no games played by others, and they are not
                // candidates for the best observed game.
                if (!hasGameObserve) {
                    iterator.remove();
                    continue;
                }
                // Same strict highest-id rule as for player games: ids 3, 7 and 4 leave game 7 as
                // the best observed game.
                if (betterObservedGame == null || betterObservedGame.getGameId() < game.getGameId()) {
                    betterObservedGame = game;
                }
                if (!hasMultipleGamesObserve) {
                    iterator.remove();
                }
            }
        }

        // Re-adding waits until the loop ends, because adding to the collection while iterating
        // over it would break the iterator. For a list the game goes to the end, so it loses its
        // original position.
        if (!hasMultipleGames && betterPlayerGame != null) {
            games.add(betterPlayerGame);
        }
        // The observed winner is added after the player winner, so with both limits off for games
        // of neither kind, a list ends with the player game then the observed game.
        if (!hasMultipleGamesObserve && betterObservedGame != null) {
            games.add(betterObservedGame);
        }
    }

    /**
     * Rolls back this client's pending move only when a server rejection clearly refers to it. The
     * user must be a player in the game, a pending move must exist, and it must be neither
     * acknowledged nor already failed. Its encoded move and count must also equal the rejected
     * move and sequence. When all of these hold, the move is marked failed, resending stops and
     * the move is undone. Every other case only writes a log line, so the game state is left as it
     * was.
     */
    protected static void handleLastSentMoveOnMoveFail(String username, CometDGameManager componentManager, LiveGame game,
                                                       Integer seq, String move, ErrorCode codeMessage) {
        // Read before the branch so every log line can show the pending move, including when it is
        // null.
        PendingMove lastSentMove = game.getLastMove();
        if (!game.isPlayer(username)) {
            // An observer never sent moves in this game, so a rejection has nothing of theirs to
            // roll back.
            LiveGame.LOG.info("handleLastSentMoveOnMoveFail: Nothing to do for observer: currentUsername=" + username +
                ", gameId=" + game.getGameId() +
                ", moveCount=" + seq +
                ", move=" + move +
                ", codeMessage=" + codeMessage +
                ", lastSentMove=" + lastSentMove
            );
        } else if (lastSentMove == null) {
            // No pending move exists, so the rejection cannot match anything this client sent.
            LiveGame.LOG.info("handleLastSentMoveOnMoveFail: LastSentMove cannot be failed - 3: currentUsername=" + username +
                ", gameId=" + game.getGameId() +
                ", moveCount=" + seq +
                ", move=" + move +
                ", codeMessage=" + codeMessage +
                ", lastSentMove=" + lastSentMove
            );
        } else if (lastSentMove.isAcknowledged() || lastSentMove.isFailed()) {
            // A move already confirmed or already failed is left alone, so a late or repeated
            // rejection cannot undo it a second time.
            LiveGame.LOG.info("handleLastSentMoveOnMoveFail: LastSentMove cannot be failed - 2: currentUsername=" + username +
                ", gameId=" + game.getGameId() +
                ", moveCount=" + seq +
                ", move=" + move +
                ", codeMessage=" + codeMessage +
                ", lastSentMove=" + lastSentMove
            );
        } else if (!lastSentMove.getEncodedMove().equals(move) || lastSentMove.getCount() != seq) {
            // The rejection names a different move or count than the pending one, for example a
            // rejection for count 12 while move 13 is pending, so the pending move stays as it is.
            LiveGame.LOG.info("handleLastSentMoveOnMoveFail: LastSentMove cannot be failed - 1: currentUsername=" + username +
                ", gameId=" + game.getGameId() +
                ", moveCount=" + seq +
                ", move=" + move +
                ", codeMessage=" + codeMessage +
                ", lastSentMove=" + lastSentMove
            );
        } else {
            // Marks the pending move failed with the server's error code. A later rejection of the
            // same move then stops at the acknowledged-or-failed check instead of undoing it
            // again.
            lastSentMove.fail(codeMessage);
            // Stops the task that resends this game's move message, since the server has now
            // answered it.
            componentManager.cancelMoveMessageResendingTask(game.getGameId());
            // Takes the rejected move back off this game's local state, using the encoded move the
            // server returned.
            game.undoMove(move);
            // This is the only branch that changes state; its log line lets a rollback be told
            // apart from the skipped cases above.
            LiveGame.LOG.info("handleLastSentMoveOnMoveFail: LastSentMove failed: currentUsername=" + username +
                ", gameId=" + game.getGameId() +
                ", moveCount=" + seq +
                ", move=" + move +
                ", codeMessage=" + codeMessage +
                ", lastSentMove=" + lastSentMove
            );
        }
    }

    /**
     * Applies the first test of filterGames to a single game, without the limits on several games.
     * A game the user plays in needs GenericGameSupport, and any other game needs GameObserve. For
     * example, with only GameObserve enabled, an observed game passes and the user's own game does
     * not.
     */
    protected static boolean isGameFeatureEnabled(LiveGame game, CometDLiveChessClient client) {
        Set<ClientFeature> clientFeatures = client.getConnectionManager().getClientFeatures();
        boolean hasGenericGameSupport = clientFeatures.contains(ClientFeature.GenericGameSupport);
        boolean hasGameObserve = clientFeatures.contains(ClientFeature.GameObserve);
        if (game.isPlayer(client.getUsername())) {
            if (!hasGenericGameSupport) {
                return false;
            }
        } else {
            if (!hasGameObserve) {
                return false;
            }
        }
        return true;
    }


    /**
     * Turns a Match message into a listener callback of MatchManager, reporting success, failure
     * or a second game, plus any stream id.
     */
    protected static class MatchMessageHandler extends AbstractMessageHandler {
        public MatchMessageHandler() {
            super(MessageType.Match);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            MatchManager matchManager = liveChessClient.getComponentManager(MatchManager.class);
            if (matchManager != null) {
                // Game ids and the stream id are read as the server sent them, and a missing field
                // gives null.
                Long gameId = (Long) message.get("gid");
                Long observedGameId = (Long) message.get("gid2");
                String sessionId = (String) message.get("streamid");

                // Only an explicit true counts as success, so a missing or false flag sends
                // listeners to onMatchFailed.
                Boolean success = (Boolean) message.get("success");
                // The code string is looked up as an ErrorCode; what a missing or unknown code
                // gives depends on findByCode.
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));
                Object[] busyPlayers = (Object[]) message.get("busyplayers");
                Object[] noPlayers = (Object[]) message.get("absentplayers");

                // Each busy player entry must be a String, or the cast throws ClassCastException.
                if (busyPlayers != null) {
                    List<String> busyPlayersUsernames = new ArrayList<String>();
                    for (Object busyPlayer : busyPlayers) {
                        busyPlayersUsernames.add((String) busyPlayer);
                    }

                }

                // Stays null when the message has no absent-player array, and is otherwise a list
                // of the names in the order sent.
                List<String> webOnlyPlayers = null;
                if (noPlayers != null) {
                    webOnlyPlayers = new ArrayList<String>();
                    for (Object webOnlyPlayer : noPlayers) {
                        webOnlyPlayers.add((String) webOnlyPlayer);
                    }
                }

                // Each listener gets exactly one of three outcome callbacks. A failure gets
                // onMatchFailed, and a success with a "gid2" value gets onMatchMadeWithSecondGame
                // instead of onMatchMade.
                for (MatchEventListener l : matchManager.getListeners()) {
                    if (!Boolean.TRUE.equals(success)) {
                        l.onMatchFailed();
                    } else {
                        if (observedGameId == null) {
                            l.onMatchMade();
                        } else {
                            l.onMatchMadeWithSecondGame();
                        }

                        // The stream id is passed on only after a successful match, and only when
                        // the message carries one.
                        if (sessionId != null) {
                            l.onStreamId(sessionId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a StartGame message into onStartGame on every match listener; the callback takes no
     * arguments.
     */
    protected static class StartGameMessageHandler extends AbstractMessageHandler {
        public StartGameMessageHandler() {
            super(MessageType.StartGame);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            MatchManager matchManager = liveChessClient.getComponentManager(MatchManager.class);
            if (matchManager != null) {
                String hash = (String) message.get("hash");
                Long gameId = (Long) message.get("gid");

                for (MatchEventListener l : matchManager.getListeners()) {
                    l.onStartGame();
                }

            }
        }
    }

    /**
     * Turns a StartGameFail message into onStartGameFailed on every match listener; the callback
     * takes no arguments.
     */
    protected static class StartGameFailMessageHandler extends AbstractMessageHandler {
        public StartGameFailMessageHandler() {
            super(MessageType.StartGameFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            MatchManager matchManager = liveChessClient.getComponentManager(MatchManager.class);
            if (matchManager != null) {
                String hash = (String) message.get("hash");
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (MatchEventListener l : matchManager.getListeners()) {
                    l.onStartGameFailed();
                }

            }
        }
    }

    /**
     * Delivers the full challenge list to ChallengeManager listeners. The base class is built with
     * the key "challenges", and parseEntity converts each raw entry through GameParseUtils.
     */
    protected static class ChallengeListMessageHandler extends AbstractCompositeMessageHandler.ArrayEntityHandler<GameSeek> {
        @Override
        public GameSeek parseEntity(Object objChallenge, CometDLiveChessClient liveChessClient) {
            // Each raw entry is parsed with the client at hand, the same way a single challenge is
            // parsed by ChallengeMessageHandler.
            return GameParseUtils.parseChallenge(objChallenge, liveChessClient);
        }

        public ChallengeListMessageHandler() {
            super(MessageType.ChallengeList, "challenges");
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                List<GameSeek> seeks = parseEntities(channel, message, liveChessClient);
                // A null result from parseEntities skips every listener.
                if (seeks != null) {
                    for (GameEventListener l : challengeManager.getListeners()) {
                        l.onChallengeListReceived(seeks);
                    }
                }
            }
        }
    }

    /**
     * Delivers one new challenge to ChallengeManager listeners.
     */
    protected static class ChallengeMessageHandler extends AbstractMessageHandler {
        public ChallengeMessageHandler() {
            super(MessageType.Challenge);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                GameSeek seek = null;
                Map objChallenge = (Map) message.get("challenge");
                // Without a "challenge" map the seek stays null, and listeners are still called
                // with null.
                if (objChallenge != null) {
                    seek = GameParseUtils.parseChallenge(objChallenge, liveChessClient);
                }
                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeReceived(seek);
                }
            }
        }
    }

    /**
     * Reports a failed challenge to listeners with its UUID and error code.
     */
    protected static class ChallengeFailMessageHandler extends AbstractMessageHandler {
        public ChallengeFailMessageHandler() {
            super(MessageType.ChallengeFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));
                String uuidStr = (String) message.get("uuid");
                // A missing uuid gives null. Text that is not a valid UUID makes UUID.fromString
                // throw IllegalArgumentException before any listener is called.
                UUID uuid = uuidStr == null ? null : UUID.fromString(uuidStr);
                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeFailed(uuid, codeMessage);
                }
            }
        }
    }

    /**
     * Gives the ChallengeRSVP message type a handler whose body does nothing.
     */
    protected static class ChallengeRsvpMessageHandler extends AbstractMessageHandler {
        public ChallengeRsvpMessageHandler() {
            super(MessageType.ChallengeRSVP);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            // ignored
        }
    }

    /**
     * Reports an accepted challenge with its id, creator and error code.
     */
    protected static class ChallengeAcceptMessageHandler extends AbstractMessageHandler {
        public ChallengeAcceptMessageHandler() {
            super(MessageType.ChallengeAccept);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                // Id and creator come from the nested "challenge" map and stay null when it is
                // absent; listeners are called either way. The id must arrive as a Long, or the
                // cast throws.
                Map objChallenge = (Map) message.get("challenge");
                Long challengeId = null;
                String challengeCreator = null;
                if (objChallenge != null) {
                    challengeId = (Long) objChallenge.get("id");
                    challengeCreator = (String) objChallenge.get("by");
                }

                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeAccepted(challengeId, challengeCreator, codeMessage);
                }
            }
        }
    }

    /**
     * Reports a failed accept with the challenge id and error code; the creator is not read.
     */
    protected static class ChallengeAcceptFailMessageHandler extends AbstractMessageHandler {
        public ChallengeAcceptFailMessageHandler() {
            super(MessageType.ChallengeAcceptFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                Map objChallenge = (Map) message.get("challenge");
                Long challengeId = null;
                if (objChallenge != null) {
                    challengeId = (Long) objChallenge.get("id");
                }

                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeAcceptFailed(challengeId, codeMessage);
                }
            }
        }
    }

    /**
     * Reports a declined challenge with its id, creator and error code, read the same way as for
     * an accept.
     */
    protected static class ChallengeDeclineMessageHandler extends AbstractMessageHandler {
        public ChallengeDeclineMessageHandler() {
            super(MessageType.ChallengeDecline);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                Map objChallenge = (Map) message.get("challenge");
                Long challengeId = null;
                String challengeCreator = null;
                if (objChallenge != null) {
                    challengeId = (Long) objChallenge.get("id");
                    challengeCreator = (String) objChallenge.get("by");
                }

                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeDeclined(challengeId, challengeCreator, codeMessage);
                }
            }
        }
    }

    /**
     * Reports a failed decline with the challenge id and error code.
     */
    protected static class ChallengeDeclineFailMessageHandler extends AbstractMessageHandler {
        public ChallengeDeclineFailMessageHandler() {
            super(MessageType.ChallengeDeclineFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                Map objChallenge = (Map) message.get("challenge");
                Long challengeId = null;
                if (objChallenge != null) {
                    challengeId = (Long) objChallenge.get("id");
                }

                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeDeclineFailed(challengeId, codeMessage);
                }
            }
        }
    }

    /**
     * Reports a cancelled challenge with its id and creator; no error code is read.
     */
    protected static class ChallengeCancelMessageHandler extends AbstractMessageHandler {
        public ChallengeCancelMessageHandler() {
            super(MessageType.ChallengeCancel);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                Map objChallenge = (Map) message.get("challenge");
                Long challengeId = null;
                String challengeCreator = null;
                if (objChallenge != null) {
                    challengeId = (Long) objChallenge.get("id");
                    challengeCreator = (String) objChallenge.get("by");
                }

                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeCancelled(challengeId, challengeCreator);
                }
            }
        }
    }

    /**
     * Reports a failed cancel with the challenge id and error code.
     */
    protected static class ChallengeCancelFailMessageHandler extends AbstractMessageHandler {
        public ChallengeCancelFailMessageHandler() {
            super(MessageType.ChallengeCancelFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                Map objChallenge = (Map) message.get("challenge");
                Long challengeId = null;
                if (objChallenge != null) {
                    challengeId = (Long) objChallenge.get("id");
                }

                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeCancelFailed(challengeId, codeMessage);
                }
            }
        }
    }

    /**
     * Tells listeners a challenge was removed, unless the challenge expired.
     */
    protected static class ChallengeRemoveMessageHandler extends AbstractMessageHandler {
        public ChallengeRemoveMessageHandler() {
            super(MessageType.ChallengeRemove);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            ChallengeManager challengeManager = liveChessClient.getComponentManager(ChallengeManager.class);
            if (challengeManager != null) {
                Map objChallenge = (Map) message.get("challenge");
                Long challengeId = (Long) objChallenge.get("id");
                Boolean expired = (Boolean) objChallenge.get("expire");
                // A missing expire flag counts as not expired; only an explicit true ends the
                // handling, and then no listener hears of the removal.
                if (expired != null && expired) {
                    return;
                }

                for (GameEventListener l : challengeManager.getListeners()) {
                    l.onChallengeRemoved(challengeId);
                }
            }
        }
    }


    /**
     * Handles a full game list: it logs a warning each time one arrives, filters it by client
     * features, and hands each game to the manager. It starts observing every game the user does
     * not play, then gives listeners the filtered list.
     */
    protected static class GameListMessageHandler extends AbstractMessageHandler {
        public GameListMessageHandler() {
            super(MessageType.GameList);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            Loggers.warn(getClass().getSimpleName() + " GameList is obsolete, but still received: " +
                    "user=" + liveChessClient.getUsername() +
                    ", data=" + message
            );
            // The cast requires the manager registered under GameManager to be a
            // CometDGameManager, or it throws ClassCastException.
            CometDGameManager gameManager = (CometDGameManager) liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                List<LiveGame> games = GameParseUtils.parseGames(message, liveChessClient);
                if (games != null) {
                    // Filtering comes first, so games the features rule out never reach
                    // notifyOnGame, observeGame or the listeners.
                    filterGames(games, liveChessClient);
                    for (LiveGame game : games) {
                        gameManager.notifyOnGame(game);

                        // Observing is requested only after the manager has been told of the game,
                        // and never for the user's own games.
                        if (!game.isPlayer(liveChessClient.getUsername())) {
                            gameManager.observeGame(game.getGameId());
                        }
                    }
                    // Listeners receive the same list that was filtered in place, so it may be
                    // shorter than the one sent.
                    for (GameListener2 l : gameManager.getListeners()) {
                        l.onGameListReceived(games);
                    }
                }
            }
        }
    }

    /**
     * Passes the top game list to listeners without feature filtering or observing. Any exception
     * in parsing or in a listener is caught and logged with the raw message, so it does not leave
     * this handler.
     */
    protected static class TopGameListMessageHandler extends AbstractMessageHandler {
        public TopGameListMessageHandler() {
            super(MessageType.TopGameList);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            String msg = "TopGameListMessageHandler: " +
                "user=" + liveChessClient.getUsername() +
                ", channel=" + channel +
                ", data=" + message;
            // The full raw message is logged on every call, before any parsing.
            LiveGame.LOG.info(msg);

            try {
                GameManager gameManager = liveChessClient.getComponentManager(GameManager.class);
                if (gameManager != null) {
                    List<LiveGame> games = GameParseUtils.parseGames(message, liveChessClient);
                    if (games != null) {
                        for (GameListener2 l : gameManager.getListeners()) {
                            l.onTopGameListReceived(games);
                        }
                    }
                }
            } catch (Exception e) {
                String msgt = "TopGameListMessageHandler" +
                    " error: " +
                    "user=" + liveChessClient.getUsername() +
                    ", channel=" + channel +
                    ", data=" + message;
                Loggers.errorLogger.errorWithCause(msgt, e);
            }
        }
    }

    /**
     * Handles one game update. It parses the game, and when the client features allow it, attaches
     * the observer and top flag, tells the manager, and starts observing if the user is not a
     * player.
     */
    protected static class GameMessageHandler extends AbstractMessageHandler {
        public GameMessageHandler() {
            super(MessageType.Game);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            String msg = getClass().getSimpleName() + ": " +
                "user=" + liveChessClient.getUsername() +
                ", data=" + message;
            Loggers.debugLogger.info(msg);

            CometDGameManager gameManager = (CometDGameManager) liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                // The game map sits under "game"; parseGame builds the LiveGame from it.
                LiveGame game = GameParseUtils.parseGame(message.get("game"), liveChessClient);
                Object observedUsername = message.get("observed");
                Object top = message.get("top");
                // A game the client features rule out is dropped here: the manager and observing
                // are not touched.
                if (isGameFeatureEnabled(game, liveChessClient)) {
                    if (observedUsername != null) {
                        // The observed user is parsed from whatever value the message carried, as
                        // a User.
                        User observer = UserParseUtils.parseUser(observedUsername);
                        game.setObserver(observer);
                    }
                    if (top != null) {
                        // The "top" value must be a Boolean, or the cast throws.
                        game.setTopObserved((Boolean) top);
                    }
                    gameManager.notifyOnGame(game);
                    // Same order as in the game list handler: notify first, then observe, and only
                    // for games the user does not play.
                    if (!game.isPlayer(liveChessClient.getUsername())) {
                        gameManager.observeGame(game.getGameId());
                    }
                }
            }
        }
    }

    /**
     * Finishes a game already known to the client. It stores the result text and code, merges
     * final ratings and rating changes, applies the final state, and may leave the game chat.
     * Listeners hear of the ended game last.
     */
    protected static class EndGameMessageHandler extends AbstractMessageHandler {
        public EndGameMessageHandler() {
            super(MessageType.EndGame);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            User currentUser = liveChessClient.getUser();
            GameManager gameManager = liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                Map gameMap = GameParseUtils.extractGameMap(message);
                // extractGame resolves the game from its map; when it gives null, nothing below
                // runs.
                LiveGame game = GameParseUtils.extractGame(liveChessClient, gameMap);
                if (game != null) {
                    String reason = (String) message.get("message");
                    Object[] ratingsArr = (Object[]) message.get("ratings");
                    Object[] ratingsChangeArr = (Object[]) message.get("ratingchanges");
                    String codeMessage = (String) message.get("codemessage");

                    game.setResultMessage(reason);
                    game.setCodeMessage(codeMessage);

                    // Ratings are taken only as a pair, matched by index to the game's players.
                    // Any other length, or a missing array, leaves the game's ratings untouched.
                    if (ratingsArr != null && ratingsArr.length == 2) {
                        List<Integer> gameRatings = new ArrayList<Integer>(2);
                        for (int i = 0; i < ratingsArr.length; i++) {
                            Object rating = ratingsArr[i];
                            // A null entry keeps that player's known rating, so the list indexes
                            // still line up with the players. With ratings [null, 1510], the
                            // second player gets 1510.
                            if (rating != null) {
                                // Ratings arrive as Long, and intValue narrows them, for example
                                // 1510L becomes 1510.
                                int intRating = ((Long) rating).intValue();
                                gameRatings.add(intRating);

                                User player = game.getPlayers().get(i);
                                // The rating is stored under the game's rating class, so a game in
                                // one variant does not change a player's rating in another.
                                GameVariant variant = game.getGameRatingClass();

                                player.setRating(variant, intRating);

                                // Keeps the signed-in user's own rating in step when they played
                                // in this game, matched by username.
                                if (currentUser.getUsername().equals(player.getUsername())) {
                                    currentUser.setRating(variant, intRating);
                                }
                            } else {
                                gameRatings.add(game.getPlayers().get(i).getRating(game.getGameRatingClass()));
                            }
                        }
                        // The list always has two entries once built, because null entries are
                        // filled from the known ratings.
                        game.setRatings(gameRatings);
                    }
                    // Rating changes need exactly two entries; a null entry counts as no change.
                    if (ratingsChangeArr != null && ratingsChangeArr.length == 2) {
                        List<Integer> ratingChanges = new ArrayList<Integer>(2);
                        for (Object ratingChange : ratingsChangeArr) {
                            // For example, changes [8, null] become [8, 0].
                            ratingChanges.add(ratingChange != null ? ((Long) ratingChange).intValue() : 0);
                        }
                        game.setRatingChanges(ratingChanges);
                    }

                    // Applied after ratings and changes are set, so listeners notified below see
                    // the final state together with the new numbers.
                    game.applyUpdate(GameParseUtils.parseGameState(gameMap), true);

                    // Leaving the chat is the user's own setting. A player leaves the player chat
                    // and an observer leaves the observer chat.
                    if (currentUser.isLeaveChatOnGameEnd()) {
                        ChatId chatId;
                        if (game.isPlayer(currentUser.getUsername())) {
                            chatId = game.getPlayerChat();
                        } else {
                            chatId = game.getObserverChat();
                        }
                        ChatManager chatManager = liveChessClient.getComponentManager(ChatManager.class);
                        // The chat is exited only when a chat manager exists and already knows
                        // this chat id.
                        if ((chatManager != null ? chatManager.getChatById(chatId) : null) != null) {
                            chatManager.exitChat(chatId);
                        }
                    }
                    // Listeners are notified after ratings, state and chat handling, so they see
                    // the finished game.
                    for (GameListener2 l : gameManager.getListeners()) {
                        l.onGameEnded(game);
                    }
                }
            }
        }
    }

    /**
     * Each bughouse handler below notifies BughouseManager listeners with a callback that takes no
     * arguments. The fields parsed from the message are not passed on.
     */
    protected static class BughousePairMessageHandler extends AbstractMessageHandler {
        public BughousePairMessageHandler() {
            super(MessageType.BughousePair);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            BughouseManager bughouseManager = liveChessClient.getComponentManager(BughouseManager.class);
            if (bughouseManager != null) {
                User from = UserParseUtils.parseUser(message.get("from"));
                User to = UserParseUtils.parseUser(message.get("to"));
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                // Every listener gets onBughousePair, whatever the message's error code.
                for (GameListener l : bughouseManager.getListeners()) {
                    l.onBughousePair();
                }

            }
        }
    }

    /**
     * Notifies bughouse listeners that a pairing was cancelled.
     */
    protected static class BughousePairCancelHandler extends AbstractMessageHandler {
        public BughousePairCancelHandler() {
            super(MessageType.BughousePairCancel);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            BughouseManager bughouseManager = liveChessClient.getComponentManager(BughouseManager.class);
            if (bughouseManager != null) {
                User from = UserParseUtils.parseUser(message.get("from"));
                User to = UserParseUtils.parseUser(message.get("to"));
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (GameListener l : bughouseManager.getListeners()) {
                    l.onBughousePairCancel();
                }

            }
        }
    }

    /**
     * Notifies bughouse listeners that a pair was created.
     */
    protected static class BughousePairCreateHandler extends AbstractMessageHandler {
        public BughousePairCreateHandler() {
            super(MessageType.BughousePairCreate);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            BughouseManager bughouseManager = liveChessClient.getComponentManager(BughouseManager.class);
            if (bughouseManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));
                Boolean.TRUE.equals(message.get("success"));

                for (GameListener l : bughouseManager.getListeners()) {
                    l.onBughousePairCreate();
                }

            }
        }
    }

    /**
     * Notifies bughouse listeners of a pair request. Each field is parsed only when present, so a
     * request without from, to or codemessage still reaches listeners.
     */
    protected static class RequestBughousePairMessageHandler extends AbstractMessageHandler {
        public RequestBughousePairMessageHandler() {
            super(MessageType.RequestBughousePair);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            BughouseManager bughouseManager = liveChessClient.getComponentManager(BughouseManager.class);
            if (bughouseManager != null) {
                User from = null;
                if (message.get("from") != null) {
                    from = UserParseUtils.parseUser(message.get("from"));
                }
                User to = null;
                if (message.get("to") != null) {
                    to = UserParseUtils.parseUser(message.get("to"));
                }
                ErrorCode codeMessage = null;
                if (message.get("codemessage") != null) {
                    codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));
                }

                for (GameListener l : bughouseManager.getListeners()) {
                    l.onBughousePairRequest();
                }

            }
        }
    }

    /**
     * Notifies bughouse listeners that a pair request was cancelled.
     */
    protected static class CancelBughousePairRequestMessageHandler extends AbstractMessageHandler {
        public CancelBughousePairRequestMessageHandler() {
            super(MessageType.CancelBughousePairRequest);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            BughouseManager bughouseManager = liveChessClient.getComponentManager(BughouseManager.class);
            if (bughouseManager != null) {
                User from = UserParseUtils.parseUser(message.get("from"));
                User to = UserParseUtils.parseUser(message.get("to"));
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (GameListener l : bughouseManager.getListeners()) {
                    l.onBughousePairRequestCancel();
                }

            }
        }
    }

    /**
     * Notifies bughouse listeners that a pair request was accepted.
     */
    protected static class AcceptBughousePairRequestMessageHandler extends AbstractMessageHandler {
        public AcceptBughousePairRequestMessageHandler() {
            super(MessageType.AcceptBughousePairRequest);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            BughouseManager bughouseManager = liveChessClient.getComponentManager(BughouseManager.class);
            if (bughouseManager != null) {
                User from = UserParseUtils.parseUser(message.get("from"));
                User to = UserParseUtils.parseUser(message.get("to"));
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (GameListener l : bughouseManager.getListeners()) {
                    l.onBughousePairRequestAccept();
                }

            }
        }
    }

    /**
     * Notifies bughouse listeners that a pair request was declined.
     */
    protected static class DeclineBughousePairRequestMessageHandler extends AbstractMessageHandler {
        public DeclineBughousePairRequestMessageHandler() {
            super(MessageType.DeclineBughousePairRequest);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            BughouseManager bughouseManager = liveChessClient.getComponentManager(BughouseManager.class);
            if (bughouseManager != null) {
                User from = UserParseUtils.parseUser(message.get("from"));
                User to = UserParseUtils.parseUser(message.get("to"));
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (GameListener l : bughouseManager.getListeners()) {
                    l.onBughousePairRequestDecline();
                }

            }
        }
    }

    /**
     * Handles the server's rejection of a move. It rolls back the matching pending move when the
     * game is known, then reports the rejection to every game listener.
     */
    protected static class MoveFailMessageHandler extends AbstractMessageHandler {
        public MoveFailMessageHandler() {
            super(MessageType.MoveFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            Long gameId = (Long) message.get("gid");
            Long seq = (Long) message.get("seq");
            String move = (String) message.get("move");
            ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));
            // The sequence is narrowed to an Integer and kept null when absent, for example 42L
            // becomes 42.
            Integer moveCount = seq != null ? seq.intValue() : null;

            CometDGameManager gameManager = (CometDGameManager) liveChessClient.getComponentManager(GameManager.class);
            LiveGame game = gameManager.getGameById(gameId);
            // Rollback runs only for a game this client knows; an unknown game id skips straight
            // to the listeners.
            if (game != null) {
                handleLastSentMoveOnMoveFail(liveChessClient.getUsername(), gameManager, gameManager.getGameById(gameId), moveCount, move, codeMessage);
            }

            PendingMove lastSentMove = game != null ? game.getLastMove() : null;
            boolean alreadyReceivedMoveAck;
            if (lastSentMove == null) {
                alreadyReceivedMoveAck = false;
            } else {
                alreadyReceivedMoveAck = lastSentMove.getEncodedMove().equals(move);
            }


            // Listeners hear of every rejection, whether or not a move was rolled back and whether
            // or not the game is known.
            for (GameListener2 l : gameManager.getListeners()) {
                l.onMoveFailed(gameId, moveCount, move, codeMessage);
            }
        }
    }

    /**
     * Shared handling for failure messages that carry a game id and an error code. handle reads
     * both fields, then calls callListener once per game listener, so each subclass only decides
     * what a single listener is told.
     */
    protected static abstract class AbstractFailMessageHandler extends AbstractMessageHandler {
        protected AbstractFailMessageHandler(MessageType messageType) {
            super(messageType);
        }

        /**
         * Called once per registered listener, with the same game id and code each time.
         */
        protected abstract void callListener(GameListener2 l, Long gameId, ErrorCode codeMessage);

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            Long gameId = (Long) message.get("gid");
            ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));
            GameManager gameManager2 = liveChessClient.getComponentManager(GameManager.class);
            for (GameListener2 l : gameManager2.getListeners()) {
                callListener(l, gameId, codeMessage);
            }
        }
    }

    /**
     * AbortFail handler built on the shared failure handling.
     */
    protected static class AbortFailMessageHandler extends AbstractFailMessageHandler {
        public AbortFailMessageHandler() {
            super(MessageType.AbortFail);
        }

        @Override
        protected void callListener(GameListener2 l, Long gameId, ErrorCode codeMessage) {
            // listeners are not notified of this failure
        }
    }

    /**
     * ResignFail handler built on the shared failure handling.
     */
    protected static class ResignFailMessageHandler extends AbstractFailMessageHandler {
        public ResignFailMessageHandler() {
            super(MessageType.ResignFail);
        }

        @Override
        protected void callListener(GameListener2 l, Long gameId, ErrorCode codeMessage) {
            // listeners are not notified of this failure
        }
    }

    /**
     * DrawFail handler built on the shared failure handling.
     */
    protected static class DrawFailMessageHandler extends AbstractFailMessageHandler {
        public DrawFailMessageHandler() {
            super(MessageType.DrawFail);
        }

        @Override
        protected void callListener(GameListener2 l, Long gameId, ErrorCode codeMessage) {
            // listeners are not notified of this failure
        }
    }

    /**
     * Reports a failed clock adjustment. Listeners receive the username from "uid" and the error
     * code, but not the game id.
     */
    protected static class AdjustClocksFailMessageHandler extends AbstractMessageHandler {
        public AdjustClocksFailMessageHandler() {
            super(MessageType.AdjustClocksFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            GameManager gameManager = liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                Long gameId = (Long) message.get("gid");
                String username = (String) message.get("uid");
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (GameListener2 l : gameManager.getListeners()) {
                    l.onAdjustClocksFailed(username, codeMessage);
                }
            }
        }
    }


    /**
     * Reports a started game stream. The stream id comes from "streamid", and the game id here is
     * read from "id", not "gid".
     */
    protected static class StartGameStreamMessageHandler extends AbstractMessageHandler {
        public StartGameStreamMessageHandler() {
            super(MessageType.StartGameStream);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            GameManager gameManager = liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                Long gameId = (Long) message.get("id");
                String sessionId = (String) message.get("streamid");
                for (GameListener2 l : gameManager.getListeners()) {
                    // Listeners receive only the stream id.
                    l.onGameStreamStarted(sessionId);
                }
            }
        }
    }

    /**
     * Reports a failed stream start to listeners with the error code only.
     */
    protected static class StartGameStreamFailMessageHandler extends AbstractMessageHandler {
        public StartGameStreamFailMessageHandler() {
            super(MessageType.StartGameStreamFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            GameManager gameManager = liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                Long gameId = (Long) message.get("id");
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (GameListener2 l : gameManager.getListeners()) {
                    l.onGameStreamStartFailed(codeMessage);
                }
            }
        }
    }

    /**
     * Reads the ids of stopped streams from "streamids" through ListConverter.
     */
    protected static class StopGameStreamMessageHandler extends AbstractMessageHandler {
        public StopGameStreamMessageHandler() {
            super(MessageType.StopGameStream);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            GameManager gameManager = liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                Object[] arr = (Object[]) message.get("streamids");
                List<String> streamIds = ListConverter.stringsToList(arr);

                for (GameListener2 l : gameManager.getListeners()) {
                    // listeners are not notified of stopped streams
                }

            }
        }
    }

    /**
     * Reads the error code of a failed stream stop.
     */
    protected static class StopGameStreamFailMessageHandler extends AbstractMessageHandler {
        public StopGameStreamFailMessageHandler() {
            super(MessageType.StopGameStreamFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient liveChessClient) {
            GameManager gameManager = liveChessClient.getComponentManager(GameManager.class);
            if (gameManager != null) {
                ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));

                for (GameListener2 l : gameManager.getListeners()) {
                    // listeners are not notified of this failure
                }

            }
        }
    }
}
