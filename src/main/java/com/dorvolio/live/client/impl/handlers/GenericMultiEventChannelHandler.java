/*
 * Dispatches one channel message to the event handler chosen by the message map's "tid" value.
 * Subclasses register handlers by overriding createEventHandlers and calling super, and the map is
 * built on the first message. canHandle gates dispatch, and a message with no matching handler
 * goes to handleUnsupported. Any exception is logged rather than passed to the caller.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.Utils;

import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GenericMultiEventChannelHandler implements ChannelHandler, Constants {

    private Map<String, EventHandler> eventHandlers;

    @Override
    public void handleChannel(String channelId, SystemUserImpl systemUser, Object message) {

        // Stays false when canHandle rejects the message or no handler matches the event id, and
        // both cases lead to handleUnsupported.
        boolean eventFound = false;
        try {
            if (canHandle(channelId, systemUser, message)) {

                Map<String, EventHandler> eventMap = getEventHandlers();
                if (eventMap != null) {
                    Assert.assertNotNull(message);

                    Map data = (Map) message;
                    // A missing "tid" looks up the null key, which LinkedHashMap accepts;
                    // PingChannelHandler registers its handler under that key.
                    String eventId = (String) data.get("tid");
                    EventHandler eventHandler = eventMap.get(eventId);
                    if (eventHandler != null) {
                        eventHandler.handleEvent(channelId, systemUser, data, eventId);
                        eventFound = true;
                    }
                }
            }

            
            if (!eventFound) {
                handleUnsupported(channelId, systemUser, message);
            }
        } catch (Exception e) {
            // Map messages are logged through Utils.formatMap; anything else is logged as it is.
            final Object formattedMessage = message != null && message instanceof Map ? Utils.formatMap((Map) message) : message;
            LOGGER.error(getClass().getSimpleName()
                    + ": user=" + systemUser.getUsername()
                    + ", message=" + e.getMessage()
                    + ", data=" + formattedMessage, e);
        }

    }

    /**
     * Built on first use and reused for every later message on this handler.
     */
    protected Map<String, EventHandler> getEventHandlers() {
        if (eventHandlers == null) {
            eventHandlers = createEventHandlers();
        }
        return eventHandlers;
    }

    /**
     * Logs a warning: for a map, a header line and then one key -> value line per entry; otherwise
     * the message's class name and value.
     */
    protected void handleUnsupported(String channelId, SystemUserImpl systemUser, Object message) {
        if (message instanceof Map) {
            Map map = (Map) message;
            Formatter f = new Formatter();
            f.format("%s.handleUnsupported: channelId=%s, username=%s, data map entries:\n",
                    this.getClass().getSimpleName(), channelId, systemUser.getUsername());
            String msg = f.toString();
            for (Object objectEntry : map.entrySet()) {
                Map.Entry entry = (Map.Entry) objectEntry;
                f = new Formatter();
                f.format("  %s -> %s\n", entry.getKey(), entry.getValue());
                msg += f.toString();
            }
            LOGGER.warn(msg);
        } else {
            Formatter f = new Formatter();
            f.format("%s.handleUnsupported: channelId=%s, username=%s, data: %s -> %s",
                    this.getClass().getSimpleName(), channelId, systemUser.getUsername(),
                    message != null ? message.getClass().getName() : null, message);
            LOGGER.warn(f);
        }
    }

    protected Map<String, EventHandler> createEventHandlers() {
        return new LinkedHashMap<String, EventHandler>();
    }

    /**
     * The overrides shown call super first, so the null and Map checks still apply before their
     * listener checks.
     */
    protected boolean canHandle(String channelId, SystemUserImpl systemUser, Object message) {
        return channelId != null
                && systemUser != null
                && message != null && (message instanceof Map);
    }

}
