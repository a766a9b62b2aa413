package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.impl.SystemUserImpl;

import java.util.Map;

/**
 * Interface for <code>EventHandler</code>. Used for handling incoming Bayeux
 * messages (which payload contains event to trigger), received by connected
 * user.
 */
public interface EventHandler {

	/**
	 * Handles incoming Bayeux message with it's payload ("data" field, same as
	 * eventMap param).<br/>
	 *
	 * @param subscriptionId unique id of incoming message
	 * @param sourceUser     user sender
	 * @param eventMap       <code>Map</code> with all parameters of current event
	 * @param eventName      name of current event
	 * @throws HandlerException on error while handling the event
	 */
    public void handleEvent(String subscriptionId, SystemUserImpl sourceUser,
                            @SuppressWarnings("rawtypes") Map eventMap, String eventName) throws HandlerException;
}
