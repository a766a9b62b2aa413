/*
 * Reports public event lists, single additions and single removals on a public event channel to
 * the system user's public event list listener, along with pagination info from the base class.
 * All three event handlers build PublicEvent objects through createPublicEvent, and only the list
 * handler collects them in a map keyed by event id. No message is dispatched unless that listener
 * is set; without it each message is logged as unsupported.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.PublicEvent;
import com.dorvolio.live.client.impl.PublicEventImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;

import java.util.LinkedList;
import java.util.Map;

public class PublicEventChannelHandler extends GenericListChannelHandler {

    protected static final String EVENT_REMOVE_EVENT = "EventRemove";
    protected static final String EVENT_LIST_EVENT = "EventList";
    protected static final String EVENT_ADDED_EVENT = "Event";

    /**
     * Parses one raw event and, when a map is given, stores it under its id, so a later event with
     * the same id replaces the earlier one; single add and remove events pass null and store
     * nothing.
     */
    protected static PublicEvent createPublicEvent(
            Map<String, PublicEvent> map, Object entity, SystemUserImpl systemUser, String channelId)
            throws HandlerException {
        PublicEventImpl publicEvent = ParseUtils.parsePublicEvent(entity, systemUser);
        if (map != null) {
            map.put(publicEvent.getId(), publicEvent);
        }
        return publicEvent;
    }

    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(EVENT_LIST_EVENT, new PublicEventListEventHandler());
        handlers.put(EVENT_ADDED_EVENT, new PublicEventAddedEventHandler());
        handlers.put(EVENT_REMOVE_EVENT, new PublicEventRemovedEventHandler());
        return handlers;
    }

    protected class PublicEventListEventHandler
            extends GenericListEventHandler<PublicEvent> {

        @Override
        @SuppressWarnings({"unchecked"})
        public void handleEvent(String channelId, SystemUserImpl systemUser, Map data, String messageId)
                throws HandlerException {
            // Throws when the "events" array is absent; an empty array gives the listener an empty
            // list.
            Map<String, PublicEvent> map = parseEntityMap(
                    channelId, systemUser, data, EVENT_LIST_EVENT, "events");
            // A missing total reaches the listener as a null count.
            Long longTotal = (Long) data.get("total");
            if (map != null) {
                // Copies the values in map order, that is the received array's order, with each
                // repeated id appearing once at its first position.
                LinkedList<PublicEvent> list = new LinkedList<PublicEvent>(map.values());
                if (systemUser.getPublicEventListListener() != null) {
                    systemUser.getPublicEventListListener().onPublicEventListReceived(
                            systemUser.getSubscription(channelId), list, longTotal != null? longTotal.intValue(): null);
                }
            }
        }

        @Override
        public PublicEvent createEntity(Map<String, PublicEvent> map, Object entity, SystemUserImpl systemUser, String channelId) {
            return createPublicEvent(map, entity, systemUser, channelId);
        }
    }

    protected class PublicEventAddedEventHandler extends GenericEventHandler {

        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map map, String messageId)
                throws HandlerException {
            // A missing event fails with an error naming the add event; a non-map value fails on
            // the cast and is wrapped by GenericEventHandler.
            Map eventMap = (Map) map.get("event");
            if (eventMap == null) {
                throw new HandlerException(buildErrorMessage(channelId, EVENT_ADDED_EVENT));
            }
            PublicEvent event = createPublicEvent(null, eventMap, systemUser, buildErrorMessage(channelId, EVENT_ADDED_EVENT));
            if (systemUser.getPublicEventListListener() != null) {
                systemUser.getPublicEventListListener().onPublicEventAdded(
                        systemUser.getSubscription(channelId), event);
            }
        }
    }

    protected class PublicEventRemovedEventHandler extends GenericEventHandler {

        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map map, String messageId)
                throws HandlerException {
            // A removal parses the whole event, so the listener receives a PublicEvent rather than
            // only an id.
            Object eventMap = map.get("event");
            if (eventMap == null || !(eventMap instanceof Map)) {
                throw new HandlerException(buildErrorMessage(channelId, EVENT_REMOVE_EVENT));
            }
            PublicEvent event = createPublicEvent(null, eventMap, systemUser, buildErrorMessage(channelId, EVENT_ADDED_EVENT));
            if (systemUser.getPublicEventListListener() != null) {
                systemUser.getPublicEventListListener().onPublicEventRemoved(
                        systemUser.getSubscription(channelId), event);
            }
        }
    }

    @Override
    protected boolean canHandle(String channelId, SystemUserImpl systemUser, Object message) {
        // Because the listener is required here, no handler runs without it, the pagination
        // handler included.
        return super.canHandle(channelId, systemUser, message)
                && systemUser.getPublicEventListListener() != null;
    }

    @Override
    protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl systemUser) {
        // Pagination info goes to the same listener as the event list.
        return systemUser.getPublicEventListListener();
    }

}
