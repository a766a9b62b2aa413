/*
 * Routes service-channel messages about examine-board listings, single boards, invitations, RSVPs
 * and relays to eight handlers, each registered for one message type. Each handler fetches its
 * manager component from the client, ExamineBoardManager or RelayManager, and returns silently
 * when that component is absent. Board handlers hand parsed boards to the manager and then fire a
 * listener callback. Board data is gated on the ExamineBoards client feature reported by the
 * connection manager.
 */
package com.dorvolio.live.client.examine.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ChannelHandler;
import com.dorvolio.live.client.cometd.handlers.ListMessageHandler;
import com.dorvolio.live.client.cometd.handlers.MessageHandler;
import com.dorvolio.live.client.examine.AbstractExamineBoardManager;
import com.dorvolio.live.client.examine.ExamineBoard;
import com.dorvolio.live.client.examine.ExamineBoardListener;
import com.dorvolio.live.client.examine.ExamineBoardManager;
import com.dorvolio.live.client.examine.Relay;
import com.dorvolio.live.client.examine.RelayListener;
import com.dorvolio.live.client.examine.RelayManager;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.CodeMessage;
import com.dorvolio.live.common.MessageType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ServiceExamineChannelHandler extends ChannelHandler {

    public ServiceExamineChannelHandler() {
        super(
            new ExamineBoardListMessageHandler(),
            new ExamineBoardMessageHandler(),
            new CancelExamineInviteMessageHandler(),
            new ExamineRsvpMessageHandler(),
            new RelayMessageHandler(),
            new RelayListMessageHandler(),
            new StartRelayStreamMessageHandler(),
            new StartRelayStreamFailMessageHandler()
        );
    }

    /**
     * Filtering is all or nothing: when the feature is off, the collection is emptied in place, so
     * the caller's list must be mutable and is changed directly.
     */
    protected static void filterExamineBoards(
        Collection<ExamineBoard> examineBoards, CometDLiveChessClient client
    ) {
        if (!isExamineBoardFeatureEnabled(client)) {
            examineBoards.clear();
        }
    }

    protected static boolean isExamineBoardFeatureEnabled(CometDLiveChessClient client) {
        return client.getConnectionManager().getClientFeatures().contains(
            ClientFeature.ExamineBoards
        );
    }


    /**
     * Parses the entity list found under the "examineboards" key, turning each element into a
     * board with parseEntity.
     */
    protected static class ExamineBoardListMessageHandler
        extends EntityListChannelHandler<ExamineBoard>
    {
        @Override
        public ExamineBoard parseEntity(Object entityMap, CometDLiveChessClient client) {
            return ExamineBoardParseUtils
                .parseExamineBoard(entityMap);
        }

        public ExamineBoardListMessageHandler() {
            super(MessageType.ExamineBoardList, "examineboards");
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void handle(String channel, Map map, CometDLiveChessClient client) {
            AbstractExamineBoardManager examineBoardManager =
                (AbstractExamineBoardManager)
                    client.getComponentManager(ExamineBoardManager.class);
            if (examineBoardManager != null) {
                List<ExamineBoard> examineBoards = parseEntities(channel, map, client);
                if (examineBoards != null) {
                    // The flags are OR-ed across all listeners, so a single listener returning
                    // true bypasses the feature filter for every listener. For example, listeners
                    // returning false and then true give skipFilter true, and all boards are
                    // delivered.
                    boolean skipFilter = false;
                    for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                        skipFilter |= listener.skipExamineBoardFilter();
                    }
                    if (!skipFilter) {
                        filterExamineBoards(examineBoards, client);
                    }

                    // After filtering, an empty list means the manager receives no boards, and
                    // this handler calls no listener callback.
                    for (ExamineBoard examineBoard : examineBoards) {
                        examineBoardManager.notifyExamineBoardReceived(examineBoard);
                    }
                }
            }
        }
    }

    protected static class ExamineBoardMessageHandler extends MessageHandler {
        public ExamineBoardMessageHandler() {
            super(MessageType.ExamineBoard);
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            AbstractExamineBoardManager examineBoardManager =
                (AbstractExamineBoardManager)
                    client.getComponentManager(ExamineBoardManager.class);

            // Unlike the list handler, this feature check cannot be bypassed by listeners, so a
            // disabled feature drops single-board messages entirely.
            if (examineBoardManager != null && isExamineBoardFeatureEnabled(client)) {
                ExamineBoard examineBoard =
                    ExamineBoardParseUtils.parseExamineBoard((Map) message.get("examine"));

                // A closed board is never handed to the manager; listeners only get
                // onExamineBoardClosed, so any removal has to happen in the listener.
                if (examineBoard.isClosed()) {
                    for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                        listener.onExamineBoardClosed();
                    }
                } else {
                    examineBoardManager.notifyExamineBoardReceived(examineBoard);
                    for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                        listener.onExamineBoardReceived();
                    }
                }
            }
        }
    }

    protected static class CancelExamineInviteMessageHandler extends MessageHandler {
        public CancelExamineInviteMessageHandler() {
            super(MessageType.CancelExamineInvite);
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void handle(String channel, Map map, CometDLiveChessClient client) {
            ExamineBoardManager examineBoardManager =
                client.getComponentManager(ExamineBoardManager.class);

            if (examineBoardManager != null) {
                Long requestId = (Long) map.get("id");

                // Every listener is told of the cancellation with no arguments, so the request id
                // read above is not passed on.
                for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                    listener.onExamineInviteCancelled();
                }
            }
        }
    }


    protected static class ExamineRsvpMessageHandler extends MessageHandler {
        public ExamineRsvpMessageHandler() {
            super(MessageType.ExamineRsvp);
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void handle(String channel, Map map, CometDLiveChessClient client) {
            ExamineBoardManager examineBoardManager =
                client.getComponentManager(ExamineBoardManager.class);

            if (examineBoardManager != null) {
                Long requestId = (Long) map.get("id");
                Boolean accepted = (Boolean) map.get("rsvp");
                User user = UserParseUtils.parseUser(map.get("user"));

                for (ExamineBoardListener listener : examineBoardManager.getListeners()) {
                    // A missing rsvp value counts as a decline, as does false; only an explicit
                    // true reaches onExamineRsvpAccepted.
                    if (accepted != null && accepted) {
                        listener.onExamineRsvpAccepted();
                    } else {
                        listener.onExamineRsvpDeclined();
                    }
                }
            }
        }
    }


    protected static class RelayMessageHandler extends MessageHandler {
        public RelayMessageHandler() {
            super(MessageType.Relay);
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void handle(String channel, Map map, CometDLiveChessClient client) {
            RelayManager relayManager =
                client.getComponentManager(RelayManager.class);

            if (relayManager != null) {
                Object success = map.get("success");
                Relay relay = null;
                // containsKey guards the parse so a message without a relay leaves relay null
                // instead of passing a missing map to parseRelay.
                if (map.containsKey("relay")) {
                    relay = RelayParseUtils.RELAY_ENTITY_PARSER.parseEntity(map.get("relay"), client);
                }

                for (RelayListener listener : relayManager.getListeners()) {
                    listener.onRelayUpdated();
                }
            }
        }
    }

    /**
     * The base class parses the array under "list" with the shared relay parser and then calls the
     * three-argument handle below with the parsed relays.
     */
    protected static class RelayListMessageHandler extends ListMessageHandler<Relay> {
        public RelayListMessageHandler() {
            super(MessageType.RelayList, "list", RelayParseUtils.RELAY_ENTITY_PARSER);
        }

        @Override
        protected void handle(String channel, List<Relay> entities, CometDLiveChessClient client) {
            RelayManager relayManager =
                client.getComponentManager(RelayManager.class);

            if (relayManager != null) {
                for (RelayListener listener : relayManager.getListeners()) {
                    listener.onRelayListReceived();
                }
            }
        }
    }

    protected static class StartRelayStreamMessageHandler extends MessageHandler {
        public StartRelayStreamMessageHandler() {
            super(MessageType.StartRelayStream);
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void handle(String channel, Map map, CometDLiveChessClient client) {
            RelayManager relayManager =
                client.getComponentManager(RelayManager.class);

            // Listeners receive onRelayStreamStarted without the relay id or stream id read from
            // the message.
            if (relayManager != null) {
                Long id = (Long) map.get("id");
                String streamId = (String) map.get("streamid");

                for (RelayListener listener : relayManager.getListeners()) {
                    listener.onRelayStreamStarted();
                }
            }
        }
    }

    protected static class StartRelayStreamFailMessageHandler extends MessageHandler {
        public StartRelayStreamFailMessageHandler() {
            super(MessageType.StartRelayStreamFail);
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void handle(String channel, Map map, CometDLiveChessClient client) {
            RelayManager relayManager =
                client.getComponentManager(RelayManager.class);

            if (relayManager != null) {
                Long id = (Long) map.get("id");
                // The failure code string is turned into a CodeMessage before listeners are
                // notified.
                CodeMessage codeMessage = CodeMessage.getMessage((String) map.get("codemessage"));

                for (RelayListener listener : relayManager.getListeners()) {
                    listener.onRelayStreamStartFailed();
                }
            }
        }
    }
}
