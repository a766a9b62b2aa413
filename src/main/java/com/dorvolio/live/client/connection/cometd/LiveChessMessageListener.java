/*
 * Routes incoming CometD messages to the handler that ChannelDefinition selects for the message's
 * channel id, passing along the data and the client. Messages without data and failed
 * /meta/subscribe replies are dropped. Any handling exception is logged and reported to the client
 * instead of escaping.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.ClientLogger;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class LiveChessMessageListener implements ClientSessionChannel.MessageListener, ClientLogger {
    private final CometDLiveChessClient client;

    public LiveChessMessageListener(CometDLiveChessClient client) {
        if (client == null)
            throw new NullPointerException("Client must not be null");
        this.client = client;
    }

    private boolean channelSubscriptionDenied(String channelId, Message message) {
        return "/meta/subscribe".equals(channelId) && !message.isSuccessful();
    }

    public void onMessage(ClientSessionChannel channel, Message message) {
        try {
            String channelId = message.getChannel();
            Object data = message.getData();
            if (data == null
                    || channelSubscriptionDenied(channelId, message))
                return;

            // If fromChannelId or the handler throws, the catch below handles it.
            ChannelDefinition.fromChannelId(channelId).getChannelHandler().handle(channelId, data, client);
        } catch (Exception e) {
            String errMsg = "CometD Message handling error: " + e.getMessage();
            logger.errorWithCause(errMsg, e);
            client.notifyOnInternalError(errMsg, e);
        }
    }
}
