/*
 * Handles the "Announce" event: it reads the sender, type, text and code fields from the event map
 * and parses the sender only when one is present. It converts the type string through
 * AnnounceType.parse and passes everything to the user's announce listener, if one is set. The
 * handler is added to the map built by the superclass's createEventHandlers, keyed by event name.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.AnnounceListener;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.Map;

/**
 * <code>AnnounceChannelHandler</code> is implementation of
 * {@link ChannelHandler} interface, that handles incoming events related to {@link AnnounceListener}
 */
public class AnnounceChannelHandler extends GenericMultiEventChannelHandler {
	
	protected static final String ANNOUNCE_EVENT = "Announce";
	
	@Override
	protected Map<String, EventHandler> createEventHandlers() {
		Map<String, EventHandler> handlers = super.createEventHandlers();
		// The handler is stored under the event name, so an incoming "Announce" event is routed to
		// AnnounceEventHandler.
		handlers.put(ANNOUNCE_EVENT, new AnnounceEventHandler());
		return handlers;
	}
		
	protected class AnnounceEventHandler extends GenericEventHandler {

		@Override
    	public void doHandle(String subscriptionId, SystemUserImpl sourceUser, @SuppressWarnings("rawtypes") Map map, String eventName) throws HandlerException {
			Object o = map.get("from");
			String type = (String) map.get("type");
			String code = (String) map.get("txt");
			// The "txt" field goes into code and "codemessage" into number, and the listener
			// receives them in the order number, code.
			String number = (String) map.get("codemessage");
			Object objectId = map.get("object");
			
			UserImpl anounnceBy = null;
			if (o != null) {
				anounnceBy = ParseUtils.parseUser(o);
			}
			AnnounceListener.AnnounceType at = AnnounceListener.AnnounceType.parse(type);
			
			// With no listener set, the parsed values are dropped and nothing else happens.
			if (sourceUser.getAnnounceListener() != null) {
				sourceUser.getAnnounceListener().onAnnounceMessageReceived(anounnceBy, at, number, code, objectId); 
			}
    	}
	}
}
