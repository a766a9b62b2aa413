package com.dorvolio.live.client.ping.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageDispatcher;

/**
 * CometD channel handler to deal with ping channel messages
 */
public class PingChannelHandler extends AbstractMessageDispatcher {
    /**
     * Every message on the ping channel is dropped here, without notifying any listener.
     */
    @Override
    public void handle(String channel, Object message, CometDLiveChessClient client) {
        // Ping messages are ignored
    }
}
