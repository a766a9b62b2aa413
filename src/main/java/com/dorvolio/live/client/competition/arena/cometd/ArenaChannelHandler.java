/*
 * Turns incoming arena messages (full arena snapshots and arena state updates) into client-side
 * arena objects and listener callbacks. It does this by handing the shared competition channel
 * handling one handler for each message type. Each nested handler ties a message type to the
 * "arena" key and delegates parsing of the arena, its standings and its games to ArenaParseUtils.
 * The full-arena handler tells CometDArenaManager that the competition was entered and fires
 * onCompetitionUpdated. The state handler looks up the user's existing arena by id, sends no
 * entered notification and fires onCompetitionCreated.
 */
package com.dorvolio.live.client.competition.arena.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.arena.Arena;
import com.dorvolio.live.client.competition.arena.ArenaGameKey;
import com.dorvolio.live.client.competition.arena.ArenaListener;
import com.dorvolio.live.client.competition.arena.ArenaParticipant;
import com.dorvolio.live.client.competition.arena.ArenaManager;
import com.dorvolio.live.client.competition.cometd.CompetitionChannelHandler;
import com.dorvolio.live.common.MessageType;

import java.util.Collection;
import java.util.List;

/**
 * <code>ArenaChannelHandler</code> is responsible for handling all <code>Arena</code> related messages.
 */
public class ArenaChannelHandler extends CompetitionChannelHandler {

    public ArenaChannelHandler() {
        // Neither nested handler holds fields, so every ArenaChannelHandler can build its own pair
        // without sharing any state.
        super(new FullArenaMessageHandler(), new ArenaStateMessageHandler());
    }

    // ------ Handlers for incoming Arena related messages from server

    protected static class FullArenaMessageHandler
            extends FullCompetitionMessageHandler<Arena, ArenaParticipant, ArenaGameKey> {
        public FullArenaMessageHandler() {
            // The "arena" key is supplied together with FullArena; the state handler below uses
            // the same key with ArenaState.
            super(MessageType.FullArena, "arena");
        }

        @Override
        public Arena parseEntity(Object object, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArena(object, client);
        }

        @Override
        protected ArenaParticipant parseStanding(Object object, CometDLiveChessClient client) {
            // A null standing is passed back as null instead of being parsed, because
            // parseArenaStanding casts its argument to a map and reads from it.
            return object == null ? null : ArenaParseUtils.parseArenaStanding(object);
        }

        @Override
        protected List<ArenaGameKey> parseGames(Object object, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArenaGames(object, client);
        }

        @Override
        protected List<ArenaParticipant> parseStandings(Object object, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArenaStandings(object);
        }

        @Override
        protected void notifyClient(CometDLiveChessClient client, Arena entity) {
            // Requires that the component registered for ArenaManager is the CometD
            // implementation. Any other registration fails the cast, and a missing one fails when
            // the method is called.
            CometDArenaManager cometDArenaManager = (CometDArenaManager)client.getComponentManager(ArenaManager
                    .class);
            cometDArenaManager.notifyCompetitionEntered(entity);
        }

        @Override
        protected void callListener(CometDLiveChessClient client, Arena arena, String status) {
            // A missing manager means no listeners are called. The status argument is not read, so
            // every full arena message fires onCompetitionUpdated whatever its status.
            ClientComponentManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                // The listener collection is cast without a check, so a registered listener that
                // is not an ArenaListener throws ClassCastException while the loop runs.
                for (ArenaListener listener : (Collection<ArenaListener>) arenaManager.getListeners()) {
                    listener.onCompetitionUpdated();
                }
            }
        }
    }

    protected static class ArenaStateMessageHandler
            extends CompetitionStateMessageHandler<Arena, ArenaParticipant, ArenaGameKey> {
        public ArenaStateMessageHandler() {
            super(MessageType.ArenaState, "arena");
        }

        @Override
        public Arena parseEntity(Object object, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArena(object, client);
        }

        @Override
        protected ArenaParticipant parseStanding(Object object, CometDLiveChessClient client) {
            return object == null ? null : ArenaParseUtils.parseArenaStanding(object);
        }

        @Override
        protected List<ArenaGameKey> parseGames(Object object, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArenaGames(object, client);
        }

        @Override
        protected List<ArenaParticipant> parseStandings(Object object, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArenaStandings(object);
        }

        @Override
        protected Arena getUserCompetition(CometDLiveChessClient client, Long competitionId) {
            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            // Unlike callListener, there is no null check here, so an ArenaManager must be
            // registered before any state message arrives.
            return arenaManager.getCompetitionById(competitionId);
        }

        /**
         * State messages never call notifyCompetitionEntered; only a full arena message marks the
         * arena as entered.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Arena entity) {
            // Do nothing
        }

        @Override
        protected void callListener(CometDLiveChessClient client, Arena arena, String status) {
            ClientComponentManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                for (ArenaListener listener : (Collection<ArenaListener>) arenaManager.getListeners()) {
                    // Every state message fires onCompetitionCreated on each listener, whatever
                    // the status argument holds.
                    listener.onCompetitionCreated();
                }
            }
        }
    }
}
