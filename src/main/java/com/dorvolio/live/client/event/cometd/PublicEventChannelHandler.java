/*
 * Handles frames on the events channels with three sub-handlers, one each for a full event list,
 * an added event and a removed event. Each handler first looks up the client's
 * PublicEventListManager and drops the frame if none is registered. It then parses the payload
 * into PublicEvent objects and calls one callback on every listener of that manager. The callbacks
 * take no arguments, so listeners get a signal but no event data. Because parsing comes first, a
 * malformed frame throws before any listener is called.
 */
package com.dorvolio.live.client.event.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.event.PublicEvent;
import com.dorvolio.live.client.event.PublicEventListManager;
import com.dorvolio.live.client.event.PublicEventListener;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;

import java.util.Map;

/**
 * <code>PublicEventChannelHandler</code> is a composite message handler for
 * frames targeted to <code>events</code> channel(s).
 *
 * @see AbstractCompositeMessageHandler
 */
public class PublicEventChannelHandler extends AbstractCompositeMessageHandler {

    /**
     * Initializes the handler.
     */
    public PublicEventChannelHandler() {
        // Each sub-handler is constructed with the MessageType it serves: EventList, Event and
        // EventRemove.
        super(new PublicEventListMessageHandler(),
                new PublicEventAddedMessageHandler(),
                new PublicEventRemovedMessageHandler());
    }

    /**
     * <code>PublicEventListMessageHandler</code> is a message handler handles
     * events list frame that coming from Live Server.
     */
    protected static class PublicEventListMessageHandler
            extends AbstractCompositeMessageHandler.ArrayEntityHandler<PublicEvent> {

        /**
         * Initializes the handler.
         */
        public PublicEventListMessageHandler() {
            // "events" names the array key in the frame that holds the list entries.
            super(MessageType.EventList, "events");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PublicEvent parseEntity(Object entity, CometDLiveChessClient client) {
            // List entries go through the same parsePublicEvent as single-event frames, so the
            // rules for both are the same.
            return PublicEventParseUtils.parsePublicEvent(entity, client);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void handle(String channelName, Map message, CometDLiveChessClient client) {
            PublicEventListManager manager =
                    (PublicEventListManager) client.getComponentManager(PublicEventListManager.class);

            // Without a registered manager, nothing is parsed and no listener is told.
            if (manager == null) {
                return;
            }

            parseEntities(channelName, message, client);

            // "total" must be a Long if present; any other number type throws ClassCastException.
            Long totalEvents = (Long) message.get("total");
            if (totalEvents != null) {
                totalEvents.intValue();
            }

            ((CometDConnectionManager) client.getConnectionManager()).getSubscriptionIdFor(channelName);

            // Listeners are notified only after the entries have been parsed, so a bad entry stops
            // the notification.
            for (PublicEventListener listener : manager.getListeners()) {
                listener.onEventListReceived();
            }
        }
    }

    /**
     * <code>PublicEventAddedMessageHandler</code> is a message handler handles
     * new public event notifications. The event is contained
     * as <code>event</code> in the message.
     *
     * @see CometDPublicEventListManager
     * @see PublicEventListener
     */
    protected static class PublicEventAddedMessageHandler extends AbstractMessageHandler {

        /**
         * Initializes the handler.
         */
        public PublicEventAddedMessageHandler() {
            super(MessageType.Event);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void handle(String channelName, Map message, CometDLiveChessClient client) {
            PublicEventListManager manager =
                    (PublicEventListManager) client.getComponentManager(PublicEventListManager.class);

            if (manager == null) {
                return;
            }

            // The cast requires "event" to be a Map; any other type throws ClassCastException
            // here.
            Map eventObject = (Map) message.get("event");
            Assertions.assertNotNull(eventObject);

            // Parsing runs before notification, so an event without a "type" key throws a
            // NullPointerException and no listener hears of it.
            PublicEventParseUtils.parsePublicEvent(eventObject, client);

            CometDConnectionManager connectionManager =
                    (CometDConnectionManager) client.getConnectionManager();

            // Listeners are called one at a time in the order getListeners returns them.
            for (PublicEventListener listener : manager.getListeners()) {
                connectionManager.getSubscriptionIdFor(channelName);
                listener.onEventAdded();
            }
        }
    }

    /**
     * <code>PublicEventRemovedMessageHandler</code> is a message handler handles
     * removal public event notifications. The event is contained
     * as <code>event</code> in the message.
     *
     * @see CometDPublicEventListManager
     * @see PublicEventListener
     */
    protected static class PublicEventRemovedMessageHandler extends AbstractMessageHandler {

        /**
         * Initializes the handler.
         */
        public PublicEventRemovedMessageHandler() {
            super(MessageType.EventRemove);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void handle(String channelName, Map message, CometDLiveChessClient client) {
            PublicEventListManager manager =
                    (PublicEventListManager) client.getComponentManager(PublicEventListManager.class);

            if (manager == null) {
                return;
            }

            Object eventObject = message.get("event");
            Assertions.assertNotNull(eventObject);
            // Unlike the add handler, this one checks the type through an assertion rather than by
            // casting.
            Assertions.assertTrue(eventObject instanceof Map);

            PublicEventParseUtils.parsePublicEvent(eventObject, client);

            ((CometDConnectionManager) client.getConnectionManager()).getSubscriptionIdFor(channelName);
            for (PublicEventListener lst : manager.getListeners()) {
                lst.onEventRemoved();
            }

        }
    }
}
