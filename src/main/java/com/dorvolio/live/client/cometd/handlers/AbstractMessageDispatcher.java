/*
 * Routes a channel message to one TypedMessageHandler, chosen by the message's "tid" field, and
 * reports any failure. Handlers are registered into a map keyed by MessageType, either at
 * construction or later through registerEventHandler. handle checks its arguments, requires map
 * data, resolves tid with MessageType.valueOf and calls the matching handler. Any exception on
 * that path, including one thrown by the handler, is caught, logged with the channel, type and
 * data, and passed to the client's notifyOnInternalError.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.util.GeneralUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractMessageDispatcher implements ChannelMessageHandler, ClientLogger {

    /**
     * Keeps insertion order and holds one handler per type; registering a second handler for the
     * same type replaces the first.
     */
    private final Map<MessageType, TypedMessageHandler> msgHandlers;

    protected AbstractMessageDispatcher(TypedMessageHandler... msgHandlers) {
        this.msgHandlers = new LinkedHashMap<>();
        for (TypedMessageHandler msgHandler : msgHandlers) {
            registerEventHandler(msgHandler);
        }
    }

    @Override
    public void handle(String channelId, Object data, CometDLiveChessClient client) {
        String msgType = null;
        try {
            if (channelId == null) {
                throw new NullPointerException("ChannelId is null");
            }
            if (data == null) {
                throw new NullPointerException("Message data is null");
            }
            if (client == null) {
                throw new NullPointerException("Client instance is null");
            }

            if (!(data instanceof Map)) {
                throw new IllegalArgumentException("Unexpected data type: " + data.getClass().getName());
            }

            Map msgData = (Map) data;
            // A missing tid makes valueOf throw NullPointerException, and an unknown name makes it
            // throw IllegalArgumentException. A non-String tid fails the cast. All of these land
            // in the catch.
            msgType = (String) msgData.get("tid");
            MessageType type = MessageType.valueOf(msgType);
            TypedMessageHandler msgHandler = msgHandlers.get(type);
            if (msgHandler == null) {
                throw new NullPointerException("No Message Handler defined");
            }
            msgHandler.handle(channelId, (Map) data, client);
        } catch (Exception e) {
            StringBuilder msg = new StringBuilder();
            msg.append(getClass().getSimpleName()).append(": ");
            msg.append("Message Handling Error: ").append(e.getMessage()).append(", ");
            msg.append(client != null ? client.getUserInfo() : null).append(", ");
            msg.append("channelId=").append(channelId).append(", ");
            // msgType is still null when the failure happened before tid was read, so tid is read
            // again here for the log.
            Object loggedType = msgType;
            if (msgType == null && data != null && data instanceof Map) {
                loggedType = ((Map) data).get("tid");
            }
            msg.append("msgType=").append(loggedType).append(", ");
            Object loggedData = data;
            if (data != null && data instanceof Map) {
                loggedData = GeneralUtils.mapToString((Map) data);
            }
            msg.append("data=").append(loggedData);
            String message = msg.toString();

            g.errorWithCause(message, e);
            // The client is notified with the same text as the log entry.
            if (client != null) client.notifyOnInternalError(message, e);
        }
        // Traffic on the game and game-service channels is logged at info after handling, whether
        // or not handling failed.
        if (channelId != null && (channelId.startsWith(ChannelDefinition.Games.getRootChannelId())
                || channelId.startsWith(ChannelDefinition.GameServices.getRootChannelId()))) {
            g.info(getClass().getSimpleName() + ": @@@ Message received: user=" + (client != null ? client.getUserInfo() : null) + ", channel=" + channelId + ", message=" + data);
        }
    }

    protected void registerEventHandler(TypedMessageHandler eventHandler) {
        msgHandlers.put(eventHandler.getMsgType(), eventHandler);
    }
}
