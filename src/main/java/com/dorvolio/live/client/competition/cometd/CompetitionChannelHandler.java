/*
 * Groups abstract handlers that turn competition channel messages, received as decoded maps, into
 * client objects and pass them to listener hooks that subclasses implement. The state handler
 * builds a competition from the payload, attaches standings, user standing, games and page
 * versions, then merges the result into the cached user competition when one exists. The full
 * handler attaches the same lists but no page versions, and calls notifyClient before
 * callListener. The game and bye handlers read single values and pass them straight on, and the
 * shared base holds the parse hooks and the page-version parsing.
 */
package com.dorvolio.live.client.competition.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageDispatcher;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.EntityParser;
import com.dorvolio.live.client.cometd.handlers.TypedMessageHandler;
import com.dorvolio.live.client.competition.Competition;
import com.dorvolio.live.client.competition.CompetitionGameKey;
import com.dorvolio.live.client.competition.CompetitionParticipant;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;

import java.util.List;
import java.util.Map;

public class CompetitionChannelHandler extends AbstractMessageDispatcher {

    /**
     * The handlers given here are passed unchanged to the dispatcher superclass.
     */
    public CompetitionChannelHandler(TypedMessageHandler... handlers) {
        super(handlers);
    }

    /**
     * Handles incremental competition state, including page versions and a code message, and hands
     * listeners the cached competition object whenever the client already holds one.
     */
    public abstract static class CompetitionStateMessageHandler<C extends Competition<C, CUS>, CUS, CG extends CompetitionGameKey>
            extends AbstractCompetitionMessageHandler<C, CUS, CG> {
        public CompetitionStateMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        /**
         * Returns the client's cached competition with this id, or null when none is cached.
         */
        protected abstract C getUserCompetition(CometDLiveChessClient client, Long competitionId);

        public void handle(String channel, Map message, CometDLiveChessClient client) {
            // The payload lives under the handler's JSON object name, and the parsed entity is
            // cast unchecked to C.
            C competition = (C) parseEntity(message.get(getJsonObjectName()), client);

            List<CUS> standings = parseStandings(message.get("standings"), client);
            CompetitionParticipant userStanding = parseStanding(message.get("userstanding"), client);
            List<CG> games = parseGames(message.get("games"), client);
            String codeMessage = (String) message.get("codemessage");

            // A missing "standingpages" or "gamepages" key yields a null map, not an empty one.
            Map<Integer, Integer> standingsPageVersions = this.parsePageVersions(message.get("standingpages"), client);
            Map<Integer, Integer> gamesPageVersions = this.parsePageVersions(message.get("gamepages"), client);

            competition.setStandings(standings);
            competition.setUserStanding(userStanding);
            competition.setGames(games);
            competition.setStandingsPageVersions(standingsPageVersions);
            competition.setGamesPageVersions(gamesPageVersions);

            //copy state to cached version
            C userCompetition = getUserCompetition(client, competition.getId());
            // The setters above run before copyFrom so that the fresh standings, games and page
            // versions are already on the parsed object when its state is copied onto the cached
            // one. The listener then gets the cached instance, or the freshly parsed one when
            // nothing is cached.
            if (userCompetition != null) {
                userCompetition.copyFrom(competition);
                competition = userCompetition;
            }

            callListener(client, competition, codeMessage);
        }

        public abstract Object parseEntity(Object o, CometDLiveChessClient client);
    }

    /**
     * Reads its payload from the fixed "game" key rather than from the JSON object name.
     */
    public abstract static class CompetitionGameMessageHandler<CG extends CompetitionGameKey>
            extends AbstractMessageHandler {

        public CompetitionGameMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        protected abstract CG parseGame(Object gameObject, CometDLiveChessClient client);

        protected abstract void callListener(CometDLiveChessClient client, CG game);

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            Object gameObject = message.get("game");
            callListener(client, parseGame(gameObject, client));
        }
    }

    public static abstract class CompetitionByeMessageHandler extends AbstractMessageHandler {
        public CompetitionByeMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        protected abstract void callListener(CometDLiveChessClient client, Long competitionId, Integer currentRound, Double opponentScore, String codeMessage);

        /**
         * The nested map under the JSON object name must be present, or the get calls below fail
         * with a NullPointerException. "id" and "currentround" are asserted non-null,
         * "currentround" is narrowed from Long to int, and "points" is passed on as the opponent
         * score.
         */
        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            Map competitionState = (Map) message.get(getJsonObjectName());
            Long competitionId = (Long) competitionState.get("id");
            Long roundNumber = (Long) competitionState.get("currentround");
            Double opponentScore = (Double) competitionState.get("points");
            String codeMessage = (String) competitionState.get("codemessage");

            Assertions.assertNotNull(competitionId);
            Assertions.assertNotNull(roundNumber);

            callListener(client, competitionId, roundNumber.intValue(), opponentScore, codeMessage);
        }
    }

    /**
     * Unlike the state handler, sets no page versions, reads no code message and does no merge
     * into a cached competition.
     */
    public static abstract class FullCompetitionMessageHandler<C extends Competition<C, CUS>, CUS, CG extends CompetitionGameKey> extends AbstractCompetitionMessageHandler<C, CUS, CG> {

        protected FullCompetitionMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        public abstract Object parseEntity(Object o, CometDLiveChessClient client);

        public void handle(String channel, Map message, CometDLiveChessClient client) {

            C competition = (C) parseEntity(message.get(getJsonObjectName()), client);
            List<CUS> standings = parseStandings(message.get("standings"), client);
            CompetitionParticipant userStanding = parseStanding(message.get("userstanding"), client);
            List<CG> currentRoundGames = parseGames(message.get("games"), client);

            competition.setStandings(standings);
            competition.setUserStanding(userStanding);
            competition.setGames(currentRoundGames);

            // notifyClient runs before callListener, so the client side has seen the competition
            // before listeners are told, and listeners get a null code message.
            notifyClient(client, competition);

            callListener(client, competition, null);
        }
    }

    /**
     * Shared base for the state and full handlers. Subclasses supply the entity, game, standings
     * and user-standing parsers, and page versions are parsed here.
     */
    public abstract static class AbstractCompetitionMessageHandler<C extends Competition<C, CUS>, CUS, CG extends CompetitionGameKey> extends AbstractMessageHandler implements EntityParser {
        protected AbstractCompetitionMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        protected abstract List<CG> parseGames(Object gamesObject, CometDLiveChessClient client);

        protected abstract List<CUS> parseStandings(Object standingsObject, CometDLiveChessClient client);

        /**
         * A null input gives null; any other input is handed to
         * CompetitionParseUtils.parsePageVersions, which expects a Map.
         */
        protected Map<Integer, Integer> parsePageVersions(Object pageVersionsObject, CometDLiveChessClient client) {
            if (pageVersionsObject == null) {
                return null;
            } else {
                return CompetitionParseUtils.parsePageVersions(pageVersionsObject);
            }
        }

        protected abstract CompetitionParticipant parseStanding(Object userStandingObject, CometDLiveChessClient client);

        protected abstract void callListener(CometDLiveChessClient client, C competition, String codeMessage);

        protected abstract void notifyClient(CometDLiveChessClient client, C competition);
    }
}
