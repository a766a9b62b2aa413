/*
 * Handler for one MessageType. AbstractMessageDispatcher registers it under getMsgType and calls
 * handle with the message map.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.common.MessageType;

import java.util.Map;

public interface TypedMessageHandler {

    MessageType getMsgType();

    void handle(String channelId, Map message, CometDLiveChessClient client);
}
