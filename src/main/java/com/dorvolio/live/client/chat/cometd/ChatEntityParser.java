/*
 * Adapts the chat parsing in ChatParseUtils to the EntityParser interface, turning raw message
 * data into a chat room entity for the given client.
 */
package com.dorvolio.live.client.chat.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.EntityParser;

public final class ChatEntityParser implements EntityParser {
	@Override
	public final Object parseEntity(Object data, CometDLiveChessClient client) {
		return ChatParseUtils.parseChat(data, client);
	}
}
