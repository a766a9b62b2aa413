/*
 * Fallback dispatcher with no registered handlers; it overrides handle to report every message it
 * receives as unhandled. It builds a line with the user, channel, tid and data. That line goes to
 * the client's notifyOnInternalError with no cause, or to a warning when the client is null.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.util.GeneralUtils;

import java.util.Map;

public final class UnhandledMessageHandler extends AbstractMessageDispatcher {

    public UnhandledMessageHandler() {
        super();
    }

    @Override
    public final void handle(String channelId, Object data, CometDLiveChessClient client) {
        // Data must be a Map; any other data throws ClassCastException here, before anything is
        // reported.
        Map msgData = (Map) data;
        String msgType = (String) msgData.get("tid");

        StringBuilder msg = new StringBuilder();
        msg.append(UnhandledMessageHandler.class.getSimpleName());
        msg.append(": Unhandled message: ");
        msg.append(client != null ? client.getUserInfo() : null).append(", ");
        msg.append("channelId=").append(channelId).append(", ");
        msg.append("msgType=").append(msgType).append(", ");

        Object loggedData = data;
        if (data != null) loggedData = GeneralUtils.mapToString((Map) data);
        msg.append("data=").append(loggedData);
        String message  = msg.toString();

        if (client != null) {
            client.notifyOnInternalError(message, null);
        } else {
            g.warn(message);
        }
    }
}
