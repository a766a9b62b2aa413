/*
 * Routes arena-related CometD service messages to handler objects, one per MessageType, that parse
 * the payload and pass the event on to the listeners of the client's ArenaManager. The constructor
 * runs the superclass constructor and then hands each arena handler to the inherited
 * registerEventHandler. Most handlers look up the ArenaManager from the client on every message
 * and skip the listeners when none is registered, while the notifyClient overrides cast that
 * manager to CometDArenaManager to update its state. The challenge handlers share two abstract
 * bases that check both the manager and the Arenas client feature, read the arena id plus either
 * the "by" user or the "codemessage" reason, and then call a per-listener hook.
 */
package com.dorvolio.live.client.competition.arena.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.competition.arena.Arena;
import com.dorvolio.live.client.competition.arena.ArenaListener;
import com.dorvolio.live.client.competition.arena.ArenaManager;
import com.dorvolio.live.client.competition.arena.ArenaParticipant;
import com.dorvolio.live.client.competition.cometd.ServiceCompetitionChannelHandler;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.MessageType;

import java.util.Collection;
import java.util.Map;

public class ServiceArenaChannelHandler extends ServiceCompetitionChannelHandler {

    /**
     * super() runs first, then one instance of each arena handler is registered, so any new arena
     * message type needs its handler added to this list.
     */
    public ServiceArenaChannelHandler() {
        super();
        registerEventHandler(new ArenaListMessageHandler());
        registerEventHandler(new ArenaReceivedMessageHandler());
        registerEventHandler(new EndArenaMessageHandler());
        registerEventHandler(new ArenaScheduledMessageHandler());
        registerEventHandler(new ArenaCancelledMessageHandler());
        registerEventHandler(new ArenaGameRequestedMessageHandler());
        registerEventHandler(new ArenaGameRequestCancelledMessageHandler());
        registerEventHandler(new ArenaUserAddedMessageHandler());
        registerEventHandler(new ArenaUserRemovedMessageHandler());
        registerEventHandler(new UserArenaListHandler());
        registerEventHandler(new ArenaChallengeMessageHandler());
        registerEventHandler(new ArenaChallengeFailedMessageHandler());
        registerEventHandler(new ArenaChallengeCancelledMessageHandler());
        registerEventHandler(new ArenaChallengeCancelFailedMessageHandler());
        registerEventHandler(new ArenaChallengeAcceptedMessageHandler());
        registerEventHandler(new ArenaChallengeAcceptFailedMessageHandler());
        registerEventHandler(new ArenaChallengeDeclinedMessageHandler());
        registerEventHandler(new ArenaChallengeDeclineFailedMessageHandler());
    }

    /**
     * Arena handling depends on whether the connection manager's client feature set contains
     * Arenas; the two challenge handler bases below call this on every message before doing any
     * work.
     */
    @Override
    protected boolean isFeatureEnabled(CometDLiveChessClient client) {
        return client.getConnectionManager().getClientFeatures().contains(ClientFeature.Arenas);
    }

    /**
     * Handles ArenaList by giving the superclass the string "arenas" and supplying the
     * arena-specific parse, notify and listener steps below.
     */
    protected class ArenaListMessageHandler
            extends CompetitionListMessageHandler<Arena, ArenaParticipant> {

        public ArenaListMessageHandler() {
            super(MessageType.ArenaList, "arenas");
        }

        /**
         * Requires the registered ArenaManager to be a CometDArenaManager; the cast throws
         * ClassCastException otherwise, and there is no null check on this path.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Arena arena) {
            ((CometDArenaManager)client.getComponentManager(ArenaManager.class)).notifyCompetitionReceived(arena);
        }

        /**
         * Parsing is delegated to ArenaParseUtils.parseArena, which also receives the client.
         */
        @Override
        public Arena parseEntity(Object entity, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArena(entity, client);
        }

        /**
         * Returns true when at least one listener reports isRunning(): listeners answering false,
         * true, false give true. With no ArenaManager or no listeners the result stays false.
         * Because |= does not short-circuit, every listener is asked even after a true.
         */
        @Override
        protected boolean callListener(CometDLiveChessClient client, Collection<Arena> entities) {
            boolean isRunning = false;
            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                for (ArenaListener listener : arenaManager.getListeners()) {
                    isRunning |= listener.isRunning();
                }
            }
            return isRunning;
        }

    }

    /**
     * Handles the Arena message through the shared received-message base, which supplies parsing
     * and the lookup of an existing arena by id.
     */
    protected class ArenaReceivedMessageHandler extends AbstractArenaReceivedMessageHandler {

        public ArenaReceivedMessageHandler() {
            super(MessageType.Arena);
        }

        /**
         * Each listener gets onCompetitionStarted; with no ArenaManager registered the loop is
         * skipped.
         */
        @Override
        protected void callListener(CometDLiveChessClient client, Arena entity) {
            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                for (ArenaListener listener : arenaManager.getListeners()) {
                    listener.onCompetitionStarted();
                }
            }
        }

        /**
         * Same CometDArenaManager cast requirement as the list handler; the parsed arena is
         * reported as received.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Arena arena) {
            ((CometDArenaManager)client.getComponentManager(ArenaManager.class)).notifyCompetitionReceived(arena);
        }
    }

    /**
     * Uses the same base as the Arena handler, but it reports the arena as finished to the
     * manager, and its listeners get onCompetitionJoined.
     */
    protected class EndArenaMessageHandler extends AbstractArenaReceivedMessageHandler {

        public EndArenaMessageHandler() {
            super(MessageType.EndArena);
        }

        /**
         * The listener loop runs only when an ArenaManager is registered.
         */
        @Override
        protected void callListener(CometDLiveChessClient client, Arena entity) {
            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                for (ArenaListener listener : arenaManager.getListeners()) {
                    listener.onCompetitionJoined();
                }
            }
        }

        /**
         * Routes the parsed arena to notifyCompetitionFinished instead of
         * notifyCompetitionReceived, with the same cast requirement.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Arena arena) {
            ((CometDArenaManager)client.getComponentManager(ArenaManager.class)).notifyCompetitionFinished(arena);
        }
    }

    /**
     * Static, like the other RSVP handlers, because it uses no state from the enclosing handler
     * instance.
     */
    protected static class ArenaScheduledMessageHandler extends ArenaRsvpMessageHandler {

        public ArenaScheduledMessageHandler() {
            super(MessageType.ArenaScheduled);
        }

        /**
         * Reads "official", "servertime" and "starttime". Each time string goes to
         * ListConverter.parseDateTime along with the username, this class's simple name and the
         * field name. Each listener is then told onCompetitionResumed. The casts throw
         * ClassCastException if the message holds another type for those keys.
         */
        @Override
        protected void invokeListener(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                String username = client.getUsername();
                Boolean isOfficial = (Boolean)message.get("official");
                String serverTime = (String)message.get("servertime");
                ListConverter.parseDateTime(serverTime, username, getClass().getSimpleName(), "servertime");
                String startTime = (String)message.get("starttime");
                ListConverter.parseDateTime(startTime, username, getClass().getSimpleName(), "starttime");
                for (ArenaListener listener : arenaManager.getListeners()) {
                    listener.onCompetitionResumed();
                }
            }
        }

        /**
         * Empty, so ArenaScheduled changes no manager state; only the listener path above runs.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

        }
    }

    /**
     * The only RSVP handler here whose notifyClient updates the manager.
     */
    protected static class ArenaCancelledMessageHandler extends ArenaRsvpMessageHandler {

        public ArenaCancelledMessageHandler() {
            super(MessageType.ArenaCancelled);
        }

        /**
         * Each listener gets onCompetitionQueued, provided an ArenaManager is registered.
         */
        @Override
        protected void invokeListener(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                for (ArenaListener listener : arenaManager.getListeners()) {
                    listener.onCompetitionQueued();
                }
            }
        }

        /**
         * Only the arena id is forwarded to notifyCompetitionCancelled. The manager is looked up
         * without a null check and cast to CometDArenaManager, so one must be registered.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

            ((CometDArenaManager)client.getComponentManager(ArenaManager.class)).notifyCompetitionCancelled(id);
        }
    }

    /**
     * The parameters named whitePlayer and blackPlayer fill the same slots that the other RSVP
     * overrides call arenaType and laterTime.
     */
    protected static class ArenaGameRequestedMessageHandler extends ArenaRsvpMessageHandler {

        public ArenaGameRequestedMessageHandler() {
            super(MessageType.ArenaGameRequested);
        }

        @Override
        protected void invokeListener(CometDLiveChessClient client, Long id, String whitePlayer, Boolean status,
                               String reason, String blackPlayer, Map message) {

            // Each listener gets onArenaUserAdded. The "chessgroupname" and "chessgroupurl" fields
            // are read again on every pass of the loop.
            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                for (ArenaListener listener : arenaManager.getListeners()) {
                    String chessGroupName = (String)message.get("chessgroupname");
                    String chessGroupUrl = (String)message.get("chessgroupurl");
                    listener.onArenaUserAdded();
                }
            }
        }

        /**
         * Empty, so this message updates no manager state.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long id, String whitePlayer, Boolean status,
                               String reason, String blackPlayer, Map message) {

        }
    }

    protected static class ArenaGameRequestCancelledMessageHandler extends ArenaRsvpMessageHandler {

        public ArenaGameRequestCancelledMessageHandler() {
            super(MessageType.ArenaGameRequestCancelled);
        }

        /**
         * Each listener gets onArenaUpdated when an ArenaManager is registered.
         */
        @Override
        protected void invokeListener(CometDLiveChessClient client, Long id, String whitePlayer, Boolean status,
                               String reason, String blackPlayer, Map message) {

            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                for (ArenaListener listener : arenaManager.getListeners()) {
                    listener.onArenaUpdated();
                }
            }
        }

        /**
         * Empty, so the cancelled game request changes no manager state.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long id, String whitePlayer, Boolean status,
                               String reason, String blackPlayer, Map message) {

        }
    }

    protected static class ArenaUserAddedMessageHandler extends ArenaRsvpMessageHandler {

        public ArenaUserAddedMessageHandler() {
            super(MessageType.ArenaUserAdded);
        }

        /**
         * Reads "uid", "chessgroupname" and "chessgroupurl" once before the loop, then tells each
         * listener onCompetitionFinalized; a non-String value under those keys throws
         * ClassCastException.
         */
        @Override
        protected void invokeListener(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                String uid = (String)message.get("uid");
                String chessGroupName = (String)message.get("chessgroupname");
                String chessGroupUrl = (String)message.get("chessgroupurl");
                for (ArenaListener listener : arenaManager.getListeners()) {
                    listener.onCompetitionFinalized();
                }
            }
        }

        /**
         * Empty, so adding a user changes no manager state here.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

        }
    }

    protected static class ArenaUserRemovedMessageHandler extends ArenaRsvpMessageHandler {

        public ArenaUserRemovedMessageHandler() {
            super(MessageType.ArenaUserRemoved);
        }

        /**
         * Reads "uid" once, then each listener gets onCompetitionDeleted.
         */
        @Override
        protected void invokeListener(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            if (arenaManager != null) {
                String uid = (String)message.get("uid");
                for (ArenaListener listener : arenaManager.getListeners()) {
                    listener.onCompetitionDeleted();
                }
            }
        }

        /**
         * Empty, so removing a user changes no manager state here.
         */
        @Override
        protected void notifyClient(CometDLiveChessClient client, Long id, String arenaType, Boolean status,
                               String reason, String laterTime, Map message) {

        }
    }

    /**
     * Supplies the arena listeners and the arena parser to the generic user-competition list
     * handling, with "arenas" as its string argument.
     */
    protected static class UserArenaListHandler extends UserCompetitionListHandler<Arena> {

        public UserArenaListHandler() {
            super(MessageType.UserArenaList, "arenas");
        }

        /**
         * Returns null, not an empty collection, when no ArenaManager is registered, so the
         * superclass receives null in that case.
         */
        @Override
        protected Collection<ArenaListener> getCompetitionListeners(CometDLiveChessClient client) {
            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            return arenaManager != null ? arenaManager.getListeners() : null;
        }

        /**
         * Uses the same parseArena call as the other handlers, so every path produces Arena
         * objects the same way.
         */
        @Override
        protected Arena parseCompetition(Object object, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArena(object, client);
        }
    }

    /**
     * Replaces the base doHandle entirely, so the inherited callListener hook is never reached for
     * this message. The manager and feature guard in the base handle still applies.
     */
    protected class ArenaChallengeMessageHandler extends AbstractArenaChallengeMessageHandler {

        public ArenaChallengeMessageHandler() {
            super(MessageType.ArenaChallenge);
        }

        /**
         * Runs only after the base handle has confirmed a non-null manager and an enabled feature,
         * so no null check is needed here. The "arena" field is cast to Map for
         * parseArenaChallenge, and any other non-null type throws ClassCastException. Listeners
         * then get onArenaWithdrawn.
         */
        protected void doHandle(String channel, Map message, CometDLiveChessClient client, ArenaManager arenaManager) {
            Object arena = message.get("arena");
            ArenaParseUtils.parseArenaChallenge((Map)arena, client);
            for (ArenaListener listener : arenaManager.getListeners()) {
                listener.onArenaWithdrawn();
            }
        }
    }

    /**
     * Also replaces the base doHandle, so it uses neither the "id" field nor the callListener
     * hook.
     */
    protected class ArenaChallengeFailedMessageHandler extends AbstractArenaChallengeFailedMessageHandler {

        public ArenaChallengeFailedMessageHandler() {
            super(MessageType.ArenaChallengeFail);
        }

        /**
         * Each listener gets onArenaCancelled; this is reached only through the guarded base
         * handle.
         */
        protected void doHandle(String channel, Map message, CometDLiveChessClient client, ArenaManager arenaManager) {
            String reason = (String)message.get("codemessage");
            for (ArenaListener listener : arenaManager.getListeners()) {
                listener.onArenaCancelled();
            }
        }
    }

    /**
     * Overrides only the hook; the base doHandle reads "id" and parses "by", then calls it for
     * each listener.
     */
    protected class ArenaChallengeCancelledMessageHandler extends AbstractArenaChallengeMessageHandler {

        public ArenaChallengeCancelledMessageHandler() {
            super(MessageType.ArenaChallengeCancelled);
        }

        @Override
        protected void callListener(ArenaListener arenaListener, Long id, User by) {
            arenaListener.onArenaLeft();
        }

    }

    /**
     * Failure counterpart built on the failed-message base: the base reads "id" and "codemessage",
     * and this hook turns each call into onArenaReset.
     */
    protected class ArenaChallengeCancelFailedMessageHandler extends AbstractArenaChallengeFailedMessageHandler {

        public ArenaChallengeCancelFailedMessageHandler() {
            super(MessageType.CancelArenaChallengeFail);
        }

        @Override
        protected void callListener(ArenaListener arenaListener, Long id, String reason) {
            arenaListener.onArenaReset();
        }

    }

    /**
     * Hook-only subclass: for each listener the base passes the arena id and the parsed "by" user,
     * and this turns the call into onArenaStarted.
     */
    protected class ArenaChallengeAcceptedMessageHandler extends AbstractArenaChallengeMessageHandler {

        public ArenaChallengeAcceptedMessageHandler() {
            super(MessageType.ArenaChallengeAccepted);
        }

        @Override
        protected void callListener(ArenaListener arenaListener, Long id, User by) {
            arenaListener.onArenaStarted();
        }

    }

    /**
     * Hook-only subclass of the failed base; each listener call becomes onArenaJoined.
     */
    protected class ArenaChallengeAcceptFailedMessageHandler extends AbstractArenaChallengeFailedMessageHandler {

        public ArenaChallengeAcceptFailedMessageHandler() {
            super(MessageType.AcceptArenaChallengeFail);
        }

        @Override
        protected void callListener(ArenaListener arenaListener, Long id, String reason) {
            arenaListener.onArenaJoined();
        }

    }

    /**
     * Hook-only subclass; for each listener the base call becomes onArenaPlayerRemoved.
     */
    protected class ArenaChallengeDeclinedMessageHandler extends AbstractArenaChallengeMessageHandler {

        public ArenaChallengeDeclinedMessageHandler() {
            super(MessageType.ArenaChallengeDeclined);
        }

        @Override
        protected void callListener(ArenaListener arenaListener, Long id, User by) {
            arenaListener.onArenaPlayerRemoved();
        }

    }

    /**
     * Hook-only subclass of the failed base; each listener call becomes onArenaFinished.
     */
    protected class ArenaChallengeDeclineFailedMessageHandler extends AbstractArenaChallengeFailedMessageHandler {

        public ArenaChallengeDeclineFailedMessageHandler() {
            super(MessageType.DeclineArenaChallengeFail);
        }

        @Override
        protected void callListener(ArenaListener arenaListener, Long id, String reason) {
            arenaListener.onArenaFinished();
        }

    }

// -------------------------------------------------------------------------------------------------------------------
// Internal abstract message handler implementations
// -------------------------------------------------------------------------------------------------------------------

    protected static abstract class ArenaRsvpMessageHandler extends CompetitionRsvpMessageHandler {
        /**
         * Every RSVP handler here passes the string "arena" to the superclass alongside its own
         * MessageType.
         */
        public ArenaRsvpMessageHandler(MessageType messageType) {
            super(messageType, "arena");
        }
    }

    /**
     * A non-static abstract base that fixes the type parameters to Arena and ArenaParticipant and
     * supplies the parser and the lookup shared by the Arena and EndArena handlers.
     */
    protected abstract class AbstractArenaReceivedMessageHandler
            extends CompetitionReceivedMessageHandler<Arena, ArenaParticipant> {

        protected AbstractArenaReceivedMessageHandler(MessageType messageType) {
            super(messageType, "arena");
        }

        @Override
        public Arena parseEntity(Object entity, CometDLiveChessClient client) {
            return ArenaParseUtils.parseArena(entity, client);
        }

        /**
         * Requires a registered ArenaManager: the lookup by id is made without a null check, and
         * whatever getCompetitionById returns is cast to Arena.
         */
        @Override
        protected Arena getUserCompetition(CometDLiveChessClient client, Long arenaId) {
            ArenaManager arenaManager = client.getComponentManager(ArenaManager.class);
            return (Arena)arenaManager.getCompetitionById(arenaId);
        }

    }

    /**
     * Non-static so that handle can call the enclosing instance's isFeatureEnabled. Subclasses
     * either override callListener to react for each listener or replace doHandle entirely.
     */
    protected abstract class AbstractArenaChallengeMessageHandler extends AbstractMessageHandler {

        public AbstractArenaChallengeMessageHandler(MessageType messageType) {
            super(messageType);
        }

        /**
         * Default does nothing, so a subclass that overrides neither method reads the message but
         * notifies no one.
         */
        protected void callListener(ArenaListener arenaListener, Long id, User by) {}

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            // A message is dropped without any effect when there is no ArenaManager or when the
            // Arenas feature is missing from the client features.
            ArenaManager arenaManager = (ArenaManager)client.getComponentManager(ArenaManager.class);
            if (arenaManager != null && ServiceArenaChannelHandler.this.isFeatureEnabled(client)) {
                doHandle(channel, message, client, arenaManager);
            }
        }

        /**
         * "id" must be a Long or absent; when absent, listeners get null, and any other type
         * throws ClassCastException. "by" is parsed with UserParseUtils.parseUser only when
         * present, so a message without it gives listeners a null User. The User is parsed once
         * and shared by all listeners.
         */
        protected void doHandle(String channel, Map message, CometDLiveChessClient client, ArenaManager arenaManager) {
            Long arenaId = (Long)message.get("id");
            Object by = message.get("by");
            User byUser = by != null ? UserParseUtils.parseUser(by) : null;
            for (ArenaListener listener : arenaManager.getListeners()) {
                callListener(listener, arenaId, byUser);
            }
        }

    }

    /**
     * The failure-side counterpart of the challenge base: it reads the "codemessage" reason string
     * instead of a user.
     */
    protected abstract class AbstractArenaChallengeFailedMessageHandler extends AbstractMessageHandler {

        public AbstractArenaChallengeFailedMessageHandler(MessageType messageType) {
            super(messageType);
        }

        /**
         * Default does nothing; the hook-only subclasses override it.
         */
        protected void callListener(ArenaListener arenaListener, Long id, String reason) {}

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            // Same two-part guard as the challenge base: a registered manager and the Arenas
            // feature are both required.
            ArenaManager arenaManager = (ArenaManager)client.getComponentManager(ArenaManager.class);
            if (arenaManager != null && ServiceArenaChannelHandler.this.isFeatureEnabled(client)) {
                doHandle(channel, message, client, arenaManager);
            }
        }

        /**
         * "id" is cast to Long and "codemessage" to String, and either gives null when absent. The
         * same reason string is passed to every listener.
         */
        protected void doHandle(String channel, Map message, CometDLiveChessClient client, ArenaManager arenaManager) {
            Long arenaId = (Long)message.get("id");
            String reason = (String)message.get("codemessage");
            for (ArenaListener listener : arenaManager.getListeners()) {
                callListener(listener, arenaId, reason);
            }
        }

    }

}
