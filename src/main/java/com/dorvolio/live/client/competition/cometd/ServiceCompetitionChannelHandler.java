/*
 * Groups CometD message handlers for competition channels: the constructor passes subclass
 * handlers to the composite base, then registers handlers for bughouse pair and pair-cancel
 * messages that notify each GameListener of the client's BughouseManager. Nested abstract handlers
 * give templates for list, single-competition and RSVP messages, where the base handle method
 * pulls fields out of the payload and calls hooks that subclasses supply. The isFeatureEnabled
 * hook gates only the list and received handlers.
 */
package com.dorvolio.live.client.competition.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.EntityParser;
import com.dorvolio.live.client.cometd.handlers.TypedMessageHandler;
import com.dorvolio.live.client.competition.Competition;
import com.dorvolio.live.client.competition.CompetitionListener;
import com.dorvolio.live.client.game.BughouseManager;
import com.dorvolio.live.client.game.GameListener;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.MessageType;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base class for competition channel handlers. Registers the bughouse pair handlers.
 */
public abstract class ServiceCompetitionChannelHandler extends AbstractCompositeMessageHandler {

    /**
     * Handles BughousePair messages; it does nothing at all when the client has no BughouseManager
     * component.
     */
    protected static class BughousePairMessageHandler extends AbstractMessageHandler {
        public BughousePairMessageHandler() {
            super(MessageType.BughousePair);
        }

        @Override
        public void handle(String channel, Map payload, CometDLiveChessClient client) {
            BughouseManager gameManager = (BughouseManager) client.getComponentManager(BughouseManager.class);
            if (gameManager != null) {
                UserParseUtils.parseUser(payload.get("from"));
                UserParseUtils.parseUser(payload.get("to"));
                // codemessage must be a String or absent; any other type throws ClassCastException
                // here, before any listener runs.
                ErrorCode.findByCode((String) payload.get("codemessage"));

                // Each listener is cast to GameListener, so a listener of another type throws
                // ClassCastException and stops the loop, leaving later listeners without the
                // event.
                for (Object listener : gameManager.getListeners()) {
                    ((GameListener) listener).onBughousePair();
                }
            }
        }
    }

    /**
     * Same flow as the pair handler, for BughousePairCancel messages, ending in
     * onBughousePairCancel instead.
     */
    protected static class BughousePairCancelHandler extends AbstractMessageHandler {
        public BughousePairCancelHandler() {
            super(MessageType.BughousePairCancel);
        }

        @Override
        public void handle(String channel, Map payload, CometDLiveChessClient client) {
            BughouseManager gameManager = (BughouseManager) client.getComponentManager(BughouseManager.class);
            if (gameManager != null) {
                UserParseUtils.parseUser(payload.get("from"));
                UserParseUtils.parseUser(payload.get("to"));
                ErrorCode.findByCode((String) payload.get("codemessage"));

                for (Object listener : gameManager.getListeners()) {
                    ((GameListener) listener).onBughousePairCancel();
                }
            }
        }
    }

    /**
     * The super call registers the subclass handlers first; the two bughouse handlers are added
     * after them.
     */
    public ServiceCompetitionChannelHandler(TypedMessageHandler... handlers) {
        super(handlers);
        registerEventHandler(new BughousePairMessageHandler());
        registerEventHandler(new BughousePairCancelHandler());
    }

    /**
     * Feature gate read by the list and received handlers below; the RSVP and bughouse handlers
     * never consult it.
     */
    protected abstract boolean isFeatureEnabled(CometDLiveChessClient client);

    /**
     * Static, so it cannot reach isFeatureEnabled; mapKey names the payload entry holding an
     * Object array of raw competitions.
     */
    public abstract static class UserCompetitionListHandler<C extends Competition>
            extends AbstractMessageHandler {
        private final String mapKey;

        public UserCompetitionListHandler(MessageType messageType, String mapKey) {
            super(messageType);
            this.mapKey = mapKey;
        }

        protected abstract Collection<? extends CompetitionListener<C, ?>> getCompetitionListeners(CometDLiveChessClient client);

        protected abstract C parseCompetition(Object competition, CometDLiveChessClient client);

        @Override
        public void handle(String channel, Map payload, CometDLiveChessClient client) {
            Collection<? extends CompetitionListener<C, ?>> listenerList = getCompetitionListeners(client);
            // Returning early when no listener is registered means parseCompetition is never
            // called for that message.
            if (listenerList == null || listenerList.isEmpty()) {
                return;
            }

            List<C> competitions = new LinkedList<C>();
            // The entry must be an Object array; a missing key yields null and the for-each then
            // throws NullPointerException.
            Object[] contentObjArray = (Object[]) payload.get(mapKey);
            for (Object contentObj : contentObjArray) {
                C competition = parseCompetition(contentObj, client);
                competitions.add(competition);
            }

            // Each listener gets onCompetitionLeft once per message, only after every entry has
            // parsed; a parse failure throws before any listener is called.
            for (CompetitionListener<C, ?> listener : listenerList) {
                listener.onCompetitionLeft();
            }
        }
    }

    /**
     * Non-static so filterCompetitions can call the enclosing handler's isFeatureEnabled; each
     * instance needs an enclosing ServiceCompetitionChannelHandler.
     */
    public abstract class CompetitionListMessageHandler<C extends Competition<C, CUS>, CUS>
            extends AbstractCompositeMessageHandler.ArrayEntityHandler {

        protected CompetitionListMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        protected abstract boolean callListener(CometDLiveChessClient client, Collection<C> tournaments);
        protected abstract void notifyClient(CometDLiveChessClient client, C tournament);

        @Override
        public abstract Object parseEntity(Object entity, CometDLiveChessClient client);

        @Override
        public void handle(String channel, Map payload, CometDLiveChessClient client) {
            // The unchecked cast assumes the parsed collection holds C values; filterCompetitions
            // may clear it, so it must support clear.
            Collection<C> list = (Collection<C>) parseEntities(channel, payload, client);
            if (list != null) {
                // The listener hook runs first and the feature gate applies only when it returns
                // false. Example: callListener returns false with the feature off, the list is
                // cleared, and notifyClient is never called.
                boolean processed = callListener(client, list);
                if (!processed) {
                    filterCompetitions(list, client);
                }
                for (C tournament : list) {
                    notifyClient(client, tournament);
                }
            }
        }

        /**
         * Overridable filter; the default empties the whole list when the feature is off and
         * leaves it untouched otherwise.
         */
        protected void filterCompetitions(Collection<C> list, CometDLiveChessClient client) {
            if (!isFeatureEnabled(client)) {
                list.clear();
            }
        }
    }

    /**
     * Handles one competition in a fixed order: feature gate, parse, merge into the user's
     * existing copy, then notify the client before calling listeners.
     */
    public abstract class CompetitionReceivedMessageHandler<C extends Competition<C, CUS>, CUS>
            extends AbstractMessageHandler implements EntityParser {

        protected CompetitionReceivedMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        protected abstract C getUserCompetition(CometDLiveChessClient client, Long tournamentId);
        protected abstract void callListener(CometDLiveChessClient client, C competition);
        protected abstract void notifyClient(CometDLiveChessClient client, C competition);

        @Override
        public abstract Object parseEntity(Object entity, CometDLiveChessClient client);

        @Override
        public void handle(String channel, Map payload, CometDLiveChessClient client) {
            if (!isFeatureEnabled(client)){
                return;
            }
            // parseEntity must return a non-null competition, or getId on the next line throws
            // NullPointerException.
            C competition = (C) parseEntity(payload.get(getJsonObjectName()), client);
            C userCompetition = getUserCompetition(client, competition.getId());
            // When the user already holds this competition, the fresh data is copied into that
            // instance and it is passed on instead, so existing references to it see the update.
            if (userCompetition != null) {
                userCompetition.copyFrom(competition);
                competition = userCompetition;
            }
            notifyClient(client, competition);
            callListener(client, competition);
        }
    }

    /**
     * Unpacks an RSVP message and hands its fields to two hooks; unlike the list and received
     * handlers it has no feature gate.
     */
    public static abstract class CompetitionRsvpMessageHandler extends AbstractMessageHandler {
        public CompetitionRsvpMessageHandler(MessageType messageType, String jsonObjectName) {
            super(messageType, jsonObjectName);
        }

        protected abstract void invokeListener(CometDLiveChessClient client, Long tournamentId, String observerId, Boolean rsvp,
                                               String codeStatusMessage, String textStatusMessage, Map map);

        protected abstract void notifyClient(CometDLiveChessClient client, Long tournamentId, String observerId, Boolean rsvp,
                                             String codeStatusMessage, String textStatusMessage, Map map);

        @Override
        public void handle(String channel, Map payload, CometDLiveChessClient client) {
            // The named object must be a Map, or map.get throws NullPointerException; id must be a
            // Long, name, codemessage and txt Strings, rsvp a Boolean, and absent fields pass as
            // null.
            Map map = (Map) payload.get(getJsonObjectName());
            Long tournamentId = (Long) map.get("id");
            String observerId = (String) map.get("name");
            Boolean rsvp = (Boolean) map.get("rsvp");
            String codeStatusMessage = (String) map.get("codemessage");
            String textStatusMessage = (String) map.get("txt");

            // The client is notified before the listener, the same order the received handler
            // uses.
            notifyClient(client, tournamentId, observerId, rsvp, codeStatusMessage, textStatusMessage, map);
            invokeListener(client, tournamentId, observerId, rsvp, codeStatusMessage, textStatusMessage, map);
        }
    }
}
