/*
 * Routes game-channel messages by their "tid" value to handlers that parse game data and report it
 * to the system user's listeners. There are two kinds of event. List events (full list, add,
 * remove and the inherited pagination event) go to the game list listener for the channel's
 * subscription. Full-game, state and clock events update GameImpl objects and notify the game
 * listener. Full-game and state events compare move counts, so a received state with fewer moves
 * than the known game is not applied. Failures surface as exceptions that the base channel handler
 * logs.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.Game;
import com.dorvolio.live.client.GameListener;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.UserRoleEnum;
import com.dorvolio.live.client.impl.ChatImpl;
import com.dorvolio.live.client.impl.GameImpl;
import com.dorvolio.live.client.impl.GameState;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameChannelHandler extends GenericListChannelHandler {

    protected static final String GAME_REMOVE_EVENT = "GameRemove";
    protected static final String FULL_GAME_EVENT = "FullGame";
    protected static final String GAME_STATE_EVENT = "GameState";
    protected static final String ADJUST_CLOCKS_EVENT = "AdjustClocks";

    protected static final String GAME_LIST_EVENT = "GameList";
    protected static final String GAME_EVENT = "Game";

    /**
     * Adds six game events to the map built by the superclass, which already holds the pagination
     * handler, so seven event ids are dispatched in all.
     */
    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(GAME_LIST_EVENT, new GameListEventHandler());
        handlers.put(GAME_EVENT, new GameAddedEventHandler());
        handlers.put(GAME_REMOVE_EVENT, new GameRemovedEventHandler());
        handlers.put(FULL_GAME_EVENT, new FullGameEventHandler());
        handlers.put(GAME_STATE_EVENT, new GameStateEventHandler());
        handlers.put(ADJUST_CLOCKS_EVENT, new AdjustClocksEventHandler());
        return handlers;
    }

    /**
     * Pagination info on this channel goes to the same listener that receives game lists.
     */
    @Override
    protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl systemUser) {
        return systemUser.getGameListListener();
    }

    /**
     * Extends GenericListEventHandler rather than GenericEventHandler, so parse errors are not
     * rewrapped here and reach handleChannel directly, where they are logged.
     */
    protected class GameListEventHandler extends GenericListEventHandler<Game> {

        @Override
        public void handleEvent(String channelId, SystemUserImpl systemUser, Map data, String messageId)
                throws HandlerException {
            // parseEntityMap calls createEntity for each element of the "games" array and throws
            // when that array is absent or not an array.
            Map<String, Game> map = parseEntityMap(channelId, systemUser, data, GAME_LIST_EVENT, "games");
            // A missing total reaches the listener as null rather than zero; a present one is
            // narrowed to int.
            Long longTotal = (Long) data.get("total");
            if (map != null && systemUser.getGameListListener() != null) {
                systemUser.getGameListListener().onGameListReceived(
                        systemUser.getSubscription(channelId),
                        map.values(),
                        longTotal != null ? longTotal.intValue() : null);
            }

        }

        @Override
        public Game createEntity(
                Map<String, Game> map, Object entity, SystemUserImpl systemUser, String channelId) {
            // Games are keyed by their id as a string, so a repeated id replaces the earlier game
            // but keeps its first position in the ordered map.
            GameImpl game = ParseUtils.parseGame(entity, systemUser);
            if (map != null) {
                map.put(game.getId().toString(), game);
            }
            return game;
        }
    }

    protected class GameAddedEventHandler extends GenericEventHandler {

        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map map, String messageId)
                throws HandlerException {
            // A missing "game" entry fails with an error naming the Game event; a non-map value
            // fails on the cast and is wrapped by GenericEventHandler.
            Map gameMap = (Map) map.get("game");
            if (gameMap == null) {
                throw new HandlerException(buildErrorMessage(channelId, GAME_EVENT));
            }
            GameImpl game = ParseUtils.parseGame(gameMap, systemUser);
            if (systemUser.getGameListListener() != null) {
                systemUser.getGameListListener().onGameAdded(
                        systemUser.getSubscription(channelId), game);
            }
        }
    }

    protected class GameRemovedEventHandler extends GenericEventHandler {

        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map map, String messageId)
                throws HandlerException {
            // Only the id is read from the removed game's map, so the listener gets an id, which
            // is null if the map has no "id" entry.
            Object game = map.get("game");
            if (game == null || !(game instanceof Map)) {
                throw new HandlerException(buildErrorMessage(channelId, GAME_REMOVE_EVENT));
            }
            Long id = (Long) ((Map) game).get("id");
            if (systemUser.getGameListListener() != null) {
                systemUser.getGameListListener().onGameRemoved(
                        systemUser.getSubscription(channelId), id);
            }
        }
    }

    protected class FullGameEventHandler extends GenericEventHandler {

        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map values, String eventId) throws HandlerException {
            // The same game data map is used to find the already known game and to parse the
            // received state.
            Map gameMap = ParseUtils.parseGameData(values);

            GameImpl existingGame = ParseUtils.getGameById(systemUser, gameMap);
            // Example: a known game at 20 moves accepts a received state of 20 or more moves and
            // ignores one of 18; a game not yet known accepts any state.
            GameState gameState = ParseUtils.parseGameState(gameMap);
            // Skip the update when the known game is already further than the received state
            if (existingGame == null || existingGame.getMoveCount() <= gameState.moveCount) {
                // A fresh GameImpl is built even for a known game, and the state is applied with
                // true as the third argument, where GameStateEventHandler passes false.
                GameImpl game = ParseUtils.parseGame(gameMap, systemUser);
                game.applyStateUpdate(systemUser, gameState, true);

                // Rating changes are used only when sent as an array of exactly two values; each
                // Long is narrowed to Integer and a null entry stays null, while an array of any
                // other length is ignored.
                Object ratingChangesArray = values.get("ratingchanges");
                if (ratingChangesArray != null && ratingChangesArray instanceof Object[]) {
                    Object[] objectRatingChanges = (Object[]) ratingChangesArray;
                    if (objectRatingChanges.length == 2) {
                        List<Integer> ratingChanges = new ArrayList<Integer>();
                        for (Object ratingChange : objectRatingChanges) {
                            ratingChanges.add(ratingChange != null ? ((Long) ratingChange).intValue() : null);

                        }
                        game.setPossibleRatingChanges(ratingChanges);
                    }
                }

                // A present "top" value must be a Boolean, otherwise the cast fails and the event
                // is wrapped as a HandlerException.
                Object top = values.get("top");
                Boolean topObserved = top != null ? (Boolean) top : null;
                if (topObserved != null) {
                    game.setTopObserved(topObserved);
                }

                if (existingGame != null) {
                    User whitePlayer = existingGame.getWhitePlayer();
                    if (whitePlayer != null) {
                        game.setObserver(whitePlayer);
                    }
                    if (topObserved == null) {
                        game.setTopObserved(existingGame.isPrivate());
                    }
                }

                // A game carrying the user's name as an attribute is filed as played; any other
                // game is filed as observed and its game chat is joined.
                if (game.hasAttribute(systemUser.getUsername())) {
                    systemUser.addPlayedGame(game);
                }
                else {
                    systemUser.addObservedGame(game);
                    // Subscribe to game chat in Observer role.
                    systemUser.subscribeChat(ChatImpl.createGameChat(game, UserRoleEnum.Observer, systemUser));
                }

                // onGameReset fires only when the update was accepted, after the game has been
                // filed as played or observed.
                if (systemUser.getGameListener() != null) {
                    systemUser.getGameListener().onGameReset(game);
                }
            }
        }

    }

    protected class GameStateEventHandler extends GenericEventHandler {

        @Override
        @SuppressWarnings({"unchecked"})
        protected void doHandle(String channelId, SystemUserImpl systemUser, Map values, String eventId) throws Exception {

            Map gameMap = ParseUtils.parseGameData(values);

            // Only games the system user already knows are updated; an unknown game makes the
            // event a no-op, including the state record below.
            GameImpl game = ParseUtils.getGameById(systemUser, gameMap);
            if (game != null) {
                GameState gameState = ParseUtils.parseGameState(gameMap);
                // The previous state is read before the new one is stored, so the change check
                // below compares against the last received state.
                GameState curGameState = systemUser.getGameState(gameState.gameId);
                // Same move-count rule as the full-game event: a game at 30 moves takes states of
                // 30 or more.
                if (game.getMoveCount() <= gameState.moveCount) {
                    game.applyStateUpdate(systemUser, gameState, false);

                    // The listener is told only when the state differs from the last stored one,
                    // so a repeated identical state updates the game silently.
                    if (systemUser.getGameListener() != null && !gameState.equals(curGameState)) {
                        systemUser.getGameListener().onGameUpdated(game);
                    }
                }
                // The received state is recorded even when its move count was too low to apply.
                systemUser.putGameState(gameState.gameId, gameState);
            }
        }
    }

    protected class AdjustClocksEventHandler extends GenericEventHandler {

        @Override
        @SuppressWarnings({"unchecked"})
        protected void doHandle(String channelId, SystemUserImpl systemUser, Map values, String eventId) throws Exception {
            // Fields are cast straight to Long, so a value of another type fails and is wrapped by
            // GenericEventHandler.
            Long gameId = (Long) values.get("gid");
            Object nick = values.get("player");
            Long timeLeft = (Long) values.get("clock");
            Long increment = (Long) values.get("adjustclock");
            Long newTimeLeft = (Long) values.get("resultclock");

            UserImpl user = ParseUtils.parseUser(nick);
            GameImpl game = systemUser.getGame(gameId);
            if (game != null) {
                // The clock is set only when both the player and the resulting time are present,
                // keyed by getName2 of the parsed player.
                if (user != null && newTimeLeft != null) {
                    game.updateClock(user.getName2(), newTimeLeft);
                }

                // The listener still hears the event when fields are missing: each absent Long is
                // passed as a null Integer, and present ones are narrowed with intValue.
                Integer tl = timeLeft != null ? timeLeft.intValue() : null;
                Integer inc = increment != null ? increment.intValue() : null;
                Integer ntl = newTimeLeft != null ? newTimeLeft.intValue() : null;

                GameListener gameListener = systemUser.getGameListener();
                if (gameListener != null) {
                    gameListener.onGameClockAdjusted(game, user, tl, inc, ntl);
                }
            }
        }
    }
}
