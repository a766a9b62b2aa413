/*
 * Routes tournament service messages from the CometD client to the client's TournamentManager and
 * its TournamentRound listeners. Each nested handler is tied to one MessageType, and the instance
 * initializer registers all of them; the overrides here are the tournament-specific hooks of the
 * inherited competition handler classes. Most overrides follow the same two steps. First they look
 * up the TournamentManager and, if one exists, call one event method on every listener it returns.
 * Then, for some messages, they cast the manager to CometDTournamentManager and report a
 * tournament as received, finished, cancelled or withdrawn. isFeatureEnabled ties the handler to
 * the Tournaments client feature.
 */
package com.dorvolio.live.client.competition.tournament.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.competition.cometd.ServiceCompetitionChannelHandler;
import com.dorvolio.live.client.competition.tournament.Tournament;
import com.dorvolio.live.client.competition.tournament.TournamentInfo;
import com.dorvolio.live.client.competition.tournament.TournamentManager;
import com.dorvolio.live.client.competition.tournament.TournamentRound;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.MessageType;

import java.util.Collection;
import java.util.Map;

/**
 * <code>Service Tournament</code> messages handler.
 *
 */
public class ServiceTournamentChannelHandler extends ServiceCompetitionChannelHandler {

	{
        // Runs as part of every construction, before any constructor body, so each instance starts
        // with the same eleven handlers. Three of them (TournamentList, TournamentReceived and
        // EndTournament) are inner classes that capture this enclosing instance, which is why they
        // can be created here.
        registerEventHandler(new TournamentListMessageHandler());
        registerEventHandler(new TournamentReceivedMessageHandler());

        registerEventHandler(new EndTournamentMessageHandler());

        registerEventHandler(new TournamentScheduledMessageHandler());
        registerEventHandler(new TournamentCancelledMessageHandler());

        registerEventHandler(new TournamentJoinedMessageHandler());
        registerEventHandler(new TournamentWithdrawnMessageHandler());

        registerEventHandler(new TournamentUserAddedMessageHandler());
        registerEventHandler(new TournamentUserRemovedMessageHandler());

        registerEventHandler(new UserTournamentListHandler());
        registerEventHandler(new TournamentPausedMessageHandler());
    }

	/**
	 * True only when the connection manager's client feature set contains
	 * ClientFeature.Tournaments; any other feature set gives false.
	 */
	@Override
    protected boolean isFeatureEnabled(CometDLiveChessClient client) {
        return client.getConnectionManager().getClientFeatures().contains(ClientFeature.Tournaments);
    }

    /*
     * Competition events support
     */

    protected class TournamentListMessageHandler extends CompetitionListMessageHandler<Tournament, TournamentInfo> {
        /**
         * Binds TournamentList messages and hands the superclass the key "tournaments", the same
         * key UserTournamentListHandler uses.
         */
        public TournamentListMessageHandler() {
            super(MessageType.TournamentList, "tournaments");
        }

        @Override
        public Tournament parseEntity(Object msgConwrapper, CometDLiveChessClient client) {
            // Every parse of a Tournament in this file and in the per-tournament channel handler
            // delegates to TournamentParseUtils.parseTournament, so a change there affects all of
            // them.
            return TournamentParseUtils.parseTournament(msgConwrapper, client);
        }

        @Override
        protected boolean callListener(CometDLiveChessClient client, Collection<Tournament> newCompetitions) {
            // The result is true when at least one round listener reports isRunning. The |= keeps
            // a true once it has been seen, so listeners answering false, true, false give true.
            // With no manager or no listeners the result stays false.
            boolean startGame = false;
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    startGame |= tournamentRound.isRunning();
                }
            }

            return startGame;
        }

        @Override
        protected void notifyClient(CometDLiveChessClient client, Tournament newCompetition) {
            // The cast requires the registered TournamentManager to be a CometDTournamentManager;
            // any other implementation makes this line throw ClassCastException.
            CometDTournamentManager componentManager = (CometDTournamentManager) client.getComponentManager(TournamentManager.class);

            // Each newly listed tournament is reported to the manager as received, the same call
            // the single Tournament message makes.
            componentManager.notifyCompetitionReceived(newCompetition);
        }
    }

    protected class TournamentReceivedMessageHandler extends AbstractTournamentReceivedMessageHandler {

        /**
         * Handles a single Tournament message. Parsing and the lookup of an already known
         * tournament come from AbstractTournamentReceivedMessageHandler.
         */
        public TournamentReceivedMessageHandler() {
            super(MessageType.Tournament);
        }

        @Override
        protected void callListener(CometDLiveChessClient client, Tournament newCompetition) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                // Every round listener is told the competition started. Nothing is called when the
                // client has no TournamentManager.
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionStarted();
                }
            }
        }

        @Override
        protected void notifyClient(CometDLiveChessClient client, Tournament newCompetition) {
            // Same cast requirement as the list handler: the manager must be a
            // CometDTournamentManager.
            CometDTournamentManager componentManager = (CometDTournamentManager) client.getComponentManager(TournamentManager.class);

            componentManager.notifyCompetitionReceived(newCompetition);
        }
    }

    protected class EndTournamentMessageHandler extends AbstractTournamentReceivedMessageHandler {

        /**
         * Shares its parsing and lookup with the plain Tournament handler. It differs only in the
         * listener call and the manager notification below.
         */
        public EndTournamentMessageHandler() {
            super(MessageType.EndTournament);
        }

        @Override
        protected void callListener(CometDLiveChessClient client, Tournament newCompetition) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                // Each round listener is finished, in the order the manager returns them.
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.finish();
                }
            }
        }

        /**
         * Unlike a plain Tournament message, this reports the tournament to the manager as
         * finished rather than received.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Tournament newCompetition) {
            CometDTournamentManager componentManager = (CometDTournamentManager) client.getComponentManager(TournamentManager.class);

            componentManager.notifyCompetitionFinished(newCompetition);
        }
    }

    protected static class TournamentScheduledMessageHandler extends TournamentRsvpMessageHandler {

        /**
         * Built on the RSVP base, so it receives the competition id, reason, a flag, the group URL
         * and name, and a map of further fields. Being static, it needs no enclosing instance.
         */
        public TournamentScheduledMessageHandler() {
            super(MessageType.TournamentScheduled);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long competitionId, String reason, Boolean scheduled,
                                      String chessGroupUrl, String chessGroupName, Map unanswered) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                String newState = client.getUsername();
                // Each value read from the map must match its cast or be absent. A missing key
                // yields null, and a value of another type makes the cast throw
                // ClassCastException.
                Boolean paired = (Boolean) unanswered.get("official");

                // The servertime and starttime strings are each passed to
                // ListConverter.parseDateTime. Along with each string go the current username,
                // this handler's simple class name and the field name.
                String beginDateStr = (String) unanswered.get("servertime");
				ListConverter.parseDateTime(beginDateStr, newState, getClass().getSimpleName(),
						"servertime");
                String startTimeStr = (String) unanswered.get("starttime");
				ListConverter.parseDateTime(startTimeStr, newState, getClass().getSimpleName(),
						"starttime");

                // Listeners are called only after both parseDateTime calls return, so if either
                // one throws, no listener is told of the schedule.
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionScheduled();
                }
            }
        }

        /**
         * Leaves the manager untouched: a scheduled tournament reaches only the round listeners,
         * through invokeListener.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long competitionId, String reason, Boolean sure,
                                    String chessGroupUrl, String chessGroupName, Map unanswered) {
        }
    }

    protected static class TournamentCancelledMessageHandler extends TournamentRsvpMessageHandler {

        public TournamentCancelledMessageHandler() {
            // Binds TournamentCancelled messages; unlike the scheduled handler, it notifies both
            // the listeners and the manager.
            super(MessageType.TournamentCancelled);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long competitionId, String reason, Boolean cancelled,
                                      String chessGroupUrl, String chessGroupName, Map unanswered) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                // Each round listener hears of the cancellation. The manager is told separately in
                // notifyClient.
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionCancelled();
                }
            }
        }

        @Override
        protected void notifyClient(CometDLiveChessClient client, Long competitionId, String reason, Boolean sure,
                                    String chessGroupUrl, String chessGroupName, Map unanswered) {
            // Same cast requirement as above.
            CometDTournamentManager componentManager = (CometDTournamentManager) client.getComponentManager(TournamentManager.class);

            // A cancellation is reported to the manager by competition id only, not as a parsed
            // Tournament.
            componentManager.notifyCompetitionCancelled(competitionId);
        }
    }

    protected static class TournamentJoinedMessageHandler extends TournamentRsvpMessageHandler {

        public TournamentJoinedMessageHandler() {
            super(MessageType.TournamentJoined);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long competitionId, String reason, Boolean joined,
                                      String chessGroupUrl, String chessGroupName, Map unanswered) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                // The group name and URL are read from the map under chessgroupname and
                // chessgroupurl, and both must be strings or absent.
                String newState = (String) unanswered.get("chessgroupname");

                String endDateStr = (String) unanswered.get("chessgroupurl");

                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onJoinedCompetition();
                }
            }
        }

        /**
         * A join produces no manager notification; only the listeners are called.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long competitionId, String reason, Boolean sure,
                                    String chessGroupUrl, String chessGroupName, Map unanswered) {
        }
    }

    protected static class TournamentWithdrawnMessageHandler extends TournamentRsvpMessageHandler {

        public TournamentWithdrawnMessageHandler() {
            super(MessageType.TournamentWithdrawn);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long competitionId, String reason, Boolean withdrawn,
                                      String chessGroupUrl, String chessGroupName, Map unanswered) {
            // Every round listener is told of the withdrawal; the manager is told in notifyClient.
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionWithdrawn();
                }
            }
        }

        @Override
        protected void notifyClient(CometDLiveChessClient client, Long competitionId, String reason, Boolean sure,
                                    String chessGroupUrl, String chessGroupName, Map unanswered) {
            CometDTournamentManager componentManager = (CometDTournamentManager) client.getComponentManager(TournamentManager.class);

            // The withdrawal passes the competition id together with the chessGroupUrl argument to
            // the manager.
            componentManager.notifyCompetitionWithdrawn(competitionId, chessGroupUrl);
        }
    }

    protected static class TournamentUserAddedMessageHandler extends TournamentRsvpMessageHandler {

        public TournamentUserAddedMessageHandler() {
            super(MessageType.TournamentUserAdded);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long competitionId, String reason, Boolean added,
                                      String chessGroupUrl, String chessGroupName, Map unanswered) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                // The uid, chessgroupname and chessgroupurl entries must each be strings or absent
                // for these casts to succeed.
                String userNotFound = (String) unanswered.get("uid");

                String newState = (String) unanswered.get("chessgroupname");
                String endDateStr = (String) unanswered.get("chessgroupurl");

                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionUserAdded();
                }
            }
        }

        /**
         * Adding a user reaches only the round listeners; the manager is not told.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long competitionId, String reason, Boolean sure,
                                    String chessGroupUrl, String chessGroupName, Map unanswered) {
        }
    }

    protected static class TournamentUserRemovedMessageHandler extends TournamentRsvpMessageHandler {

        public TournamentUserRemovedMessageHandler() {
            super(MessageType.TournamentUserRemoved);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long competitionId, String reason, Boolean removed,
                                      String chessGroupUrl, String chessGroupName, Map unanswered) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {
                // The uid entry must be a string or absent.
                String methodArgs = (String) unanswered.get("uid");

                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionUserRemoved();
                }
            }
        }

        /**
         * Removing a user reaches only the round listeners; the manager is not told.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long competitionId, String reason, Boolean sure,
                                    String chessGroupUrl, String chessGroupName, Map unanswered) {
        }
    }

    protected static class UserTournamentListHandler extends UserCompetitionListHandler<Tournament> {
        /**
         * Binds UserTournamentList messages under the same "tournaments" key as the general list
         * handler.
         */
        public UserTournamentListHandler() {
            super(MessageType.UserTournamentList, "tournaments");
        }

        @Override
        protected Tournament parseCompetition(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournament(msgConwrapper, client);
        }

        @Override
        protected Collection<TournamentRound> getCompetitionListeners(CometDLiveChessClient client) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            // Starts as null and stays null when the client has no TournamentManager, so in that
            // case the caller receives null rather than an empty collection.
            Collection<TournamentRound> tournamentRoundListeners = null;
            if (componentManager != null) {
                tournamentRoundListeners = componentManager.getListeners();
            }

            return tournamentRoundListeners;
        }
    }

    protected static class TournamentPausedMessageHandler extends TournamentRsvpMessageHandler {

        public TournamentPausedMessageHandler() {
            super(MessageType.TournamentPaused);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long competitionId, String reason, Boolean paused,
                                      String chessGroupUrl, String chessGroupName, Map unanswered) {
            TournamentManager componentManager = client.getComponentManager(TournamentManager.class);
            if (componentManager != null) {

                // The delay entry must be stored as a Long, not an Integer, or be absent for this
                // cast to succeed.
                Long delay = (Long) unanswered.get("delay");

                for (TournamentRound tournamentRound : componentManager.getListeners()) {
                    tournamentRound.onCompetitionPaused();
                }
            }
        }

        @Override
        protected void notifyClient(CometDLiveChessClient client, Long competitionId, String reason, Boolean sure,
                                    String chessGroupUrl, String chessGroupName, Map unanswered) {
        }
    }

    protected static abstract class TournamentRsvpMessageHandler extends CompetitionRsvpMessageHandler {

        /**
         * Every RSVP-style handler in this class extends this to fix the key "tournament", so each
         * subclass chooses only its MessageType.
         */
        public TournamentRsvpMessageHandler(MessageType type) {
            super(type, "tournament");
        }
    }

    protected abstract class AbstractTournamentReceivedMessageHandler extends CompetitionReceivedMessageHandler<Tournament, TournamentInfo> {
        /**
         * Shared by the Tournament and EndTournament handlers. It is non-static, so each instance
         * needs an enclosing ServiceTournamentChannelHandler, which the instance initializer
         * supplies.
         */
        protected AbstractTournamentReceivedMessageHandler(MessageType type) {
            super(type, "tournament");
        }

        @Override
        protected Tournament getUserCompetition(CometDLiveChessClient client, Long competitionId) {
            // Whatever the manager's getCompetitionById returns for this id is passed straight
            // back.
            return client.getComponentManager(TournamentManager.class).getCompetitionById(competitionId);
        }

        @Override
        public Tournament parseEntity(Object msgConwrapper, CometDLiveChessClient client) {
            return TournamentParseUtils.parseTournament(msgConwrapper, client);
        }
    }
}
