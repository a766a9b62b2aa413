/*
 * Handles messages on the per-tournament channel: full tournament snapshots, state updates, single
 * games and byes. The four handlers are passed to the CompetitionChannelHandler constructor. Each
 * supplies tournament-specific parsing through TournamentParseUtils and then calls one event
 * method on every TournamentRound listener of the client's TournamentManager. Only the
 * full-tournament handler also reports to the manager, as a tournament entered.
 */
package com.dorvolio.live.client.competition.tournament.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.cometd.CompetitionChannelHandler;
import com.dorvolio.live.client.competition.tournament.Tournament;
import com.dorvolio.live.client.competition.tournament.TournamentGame;
import com.dorvolio.live.client.competition.tournament.TournamentInfo;
import com.dorvolio.live.client.competition.tournament.TournamentManager;
import com.dorvolio.live.client.competition.tournament.TournamentRound;
import com.dorvolio.live.common.MessageType;

import java.util.List;

/**
 * <code>Tournament</code> messages handler.
 *
 */
public class TournamentChannelHandler extends CompetitionChannelHandler {

    public TournamentChannelHandler() {
        // The handlers are created inside the super(...) argument list, before this instance
        // exists. That is why all four nested classes are static: an inner class could not be
        // instantiated there.
        super(new FullTournamentMessageHandler(), new TournamentStateMessageHandler(),
                new TournamentGameMessageHandler(), new TournamentByeMessageHandler());
    }

    /*
     * Competition events support
     */

    protected static class FullTournamentMessageHandler extends FullCompetitionMessageHandler<Tournament, TournamentInfo, TournamentGame> {
        public FullTournamentMessageHandler() {
            // Binds FullTournament messages to the "tournament" key.
            super(MessageType.FullTournament, "tournament");
        }

        @Override
        public Tournament parseEntity(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournament(msgConwrapper, client);
        }

        @Override
        protected List<TournamentInfo> parseStandings(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournamentStandings(msgConwrapper);
        }

        @Override
        protected TournamentInfo parseStanding(Object msgConwrapper, CometDLiveChessClient client) {
            // A null standing object yields null without reaching TournamentParseUtils; the state
            // handler below applies the same guard.
            if (msgConwrapper == null) {
                return null;
            }
            return TournamentParseUtils.parseTournamentStanding(msgConwrapper);
        }

        @Override
        protected List<TournamentGame> parseGames(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournamentGames(msgConwrapper, client);
        }

        @Override
        protected void callListener(CometDLiveChessClient client, Tournament newCompetition, String group) {
            // Every round listener gets onCompetitionUpdated. With no manager registered, nothing
            // is called.
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionUpdated();
                }
            }
        }

        @Override
        protected void notifyClient(CometDLiveChessClient client, Tournament newCompetition) {
            // The manager must be a CometDTournamentManager for this cast, or it throws
            // ClassCastException. A full snapshot is reported to it as a tournament entered.
            CometDTournamentManager competitionManager = (CometDTournamentManager) client.getComponentManager(TournamentManager.class);
            competitionManager.notifyCompetitionEntered(newCompetition);
        }
    }

    protected static class TournamentStateMessageHandler extends CompetitionStateMessageHandler<Tournament, TournamentInfo, TournamentGame> {
        /**
         * Handles TournamentState messages. Its parsing matches the full-tournament handler, but
         * it adds a lookup of the known tournament by id.
         */
        public TournamentStateMessageHandler() {
            super(MessageType.TournamentState, "tournament");
        }

        @Override
        public Tournament parseEntity(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournament(msgConwrapper, client);
        }

        @Override
        protected List<TournamentInfo> parseStandings(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournamentStandings(msgConwrapper);
        }

        @Override
        protected TournamentInfo parseStanding(Object msgConwrapper, CometDLiveChessClient client) {
            if (msgConwrapper == null) {
                return null;
            }
            return TournamentParseUtils.parseTournamentStanding(msgConwrapper);
        }

        @Override
        protected List<TournamentGame> parseGames(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournamentGames(msgConwrapper, client);
        }

        @Override
        protected Tournament getUserCompetition(CometDLiveChessClient client, Long competitionId) {
            // Returns whatever the manager holds for this id.
            return client.getComponentManager(TournamentManager.class).getCompetitionById(competitionId);
        }

        @Override
        protected void callListener(CometDLiveChessClient client, Tournament newCompetition, String rating) {
            // A state message leads each round listener to onCompetitionCreated.
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionCreated();
                }
            }
        }

        /**
         * State messages do not notify the manager; only the listeners are called.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Tournament userCompetition) {
        }
    }

    protected static class TournamentGameMessageHandler extends CompetitionGameMessageHandler<TournamentGame> {
        public TournamentGameMessageHandler() {
            // Game messages are bound to the key "game" rather than "tournament".
            super(MessageType.TournamentGame, "game");
        }

        @Override
        protected TournamentGame parseGame(Object msgConwrapper, CometDLiveChessClient client) {
            // A single game is parsed without the client, unlike parseGames in the snapshot
            // handlers, which passes it on.
            return TournamentParseUtils.parseTournamentGame(msgConwrapper);
        }

        @Override
        protected void callListener(CometDLiveChessClient client, TournamentGame newGame) {
            // Each round listener receives onCompetitionReset for every game message.
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionReset();
                }
            }
        }
    }

    protected static class TournamentByeMessageHandler extends CompetitionByeMessageHandler {
        public TournamentByeMessageHandler() {
            super(MessageType.TournamentBye, "tournament");
        }

        /**
         * The competition id, round, bye points and comment arrive here, and only the listeners
         * react, each through onCompetitionStopped.
         */
        @Override
        protected void callListener(CometDLiveChessClient client, Long competitionId, Integer round, Double byePoints, String comment) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionStopped();
                }
            }
        }
    }
}
