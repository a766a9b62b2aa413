/*
 * Callback that takes a channel id, raw message data of any type, and the client that received it.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;

public interface ChannelMessageHandler {

    void handle(String channelId, Object data, CometDLiveChessClient client);
}
