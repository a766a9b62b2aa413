/*
 * Handles ping messages, which carry no "tid" value, by recording the ping lag on the system user.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.impl.SystemUserImpl;

import java.util.Map;

public class PingChannelHandler extends GenericMultiEventChannelHandler {

    /**
     * Null, so this handler is found for messages whose "tid" is absent or null, since the event
     * map accepts a null key.
     */
    protected final static String PING_EVENT_ID = null;

    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(PING_EVENT_ID, new PingEventHandler());
        return handlers;
    }

    protected class PingEventHandler extends GenericEventHandler {
        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map map, String messageId)
                throws HandlerException {
            systemUser.recordPingLag();
        }
    }
}
