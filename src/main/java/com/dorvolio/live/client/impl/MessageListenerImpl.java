/*
 * Receives messages from the user's CometD channel subscriptions and routes each one to a handler.
 * A null message or null data is dropped. A bare join acknowledgement is only checked. Anything
 * else goes to the handler of the first matching channel definition, run while holding the user's
 * monitor. Any exception is logged, not rethrown into the CometD client.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.util.LogDebug;

import java.util.Map;
import java.util.Objects;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.Session;
import org.cometd.bayeux.client.ClientSessionChannel;

public class MessageListenerImpl implements ClientSessionChannel.MessageListener, Constants {

	private SystemUserImpl user;

	public MessageListenerImpl(SystemUserImpl user) throws NullPointerException {
		Objects.requireNonNull(user, "User must not be null");
		this.user = user;
	}

	/**
	 * Returns true only for a one-entry map whose "join" key holds a Boolean, and warns when that
	 * Boolean is false. For example, {join=false} is logged and returns true, while {join=true,
	 * x=1} returns false. Non-map data or a non-Boolean value throws a ClassCastException, which
	 * is caught and yields false, so such data reaches the handlers.
	 */
	private static boolean checkJoinMessage(String cometdChannelId, Object data) {
		try {
			Map<String, Boolean> map = (Map<String, Boolean>) data;
			if (map.size() == 1) {
				Boolean join = map.get("join");
				if (join != null) {
					if (!join) {
						LOGGER.warn("Channel NOT joined: " + cometdChannelId);
					}
					return true;
				}
			}
		} catch (Exception e) {
			LOGGER.warn("Join message not parsed", e);
			return false;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(ClientSessionChannel channel, Message message) {
		try {
			Session clientSession = channel.getSession();
			String sessionDesc = clientSession != null ? "clientSession.id=" + clientSession.getId() : "clientSession=null";
			LogDebug.debug("MessageListenerImpl.onMessage: user=" + user.getUsername() + ", " + sessionDesc + ", msg=" + message);

			if (message != null) {
				String cometdChannelId = message.getChannel();
				Object data = message.getData();

				if (data == null) {
					return;
				}
				if (!checkJoinMessage(cometdChannelId, data)) {
					// dispatch to the first channel definition whose path prefixes the channel id
					for (ChannelDefinition channelDefinition : ChannelDefinition.values()) {
						if (cometdChannelId.startsWith(channelDefinition.getPath())) {

							// Handlers for one user run one at a time and never overlap other code
							// that locks the same user object.
							synchronized (user) {
								channelDefinition.getHandler().handle(cometdChannelId, user, data);
							}

							break;
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Channel handling error: " + e.getMessage(), e);
		}
	}

}
