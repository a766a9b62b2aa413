/*
 * Delivers administrator messages from the public admin channel to the system user's admin event
 * listener. Warn, mute, kick and ban share one handler class parameterised by the message type.
 * Shutdown, maintenance and hot-config alerts each have their own handler. Messages are dispatched
 * only while an admin listener is set; otherwise the base class logs each one as unsupported.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.LiveChessClient;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.Map;

public class PublicAdminChannelHandler extends GenericMultiEventChannelHandler {

    protected static final String SHUTDOWN_EVENT = "Shutdown";
    protected static final String MAINTENANCE_EVENT = "Maintenance";
    protected static final String HOT_CONFIG_EVENT = "HotConfig";


    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        // Each admin type is keyed by its enum toString, so the "tid" must match that text
        // exactly.
        handlers.put(LiveChessClient.AdminMessageType.Warn.toString(), new AdminMessageHandler(LiveChessClient.AdminMessageType.Warn));
        handlers.put(LiveChessClient.AdminMessageType.Mute.toString(), new AdminMessageHandler(LiveChessClient.AdminMessageType.Mute));
        handlers.put(LiveChessClient.AdminMessageType.Kick.toString(), new AdminMessageHandler(LiveChessClient.AdminMessageType.Kick));
        handlers.put(LiveChessClient.AdminMessageType.Ban.toString(), new AdminMessageHandler(LiveChessClient.AdminMessageType.Ban));
        handlers.put(SHUTDOWN_EVENT, new ShutdownEventHandler());
        handlers.put(MAINTENANCE_EVENT, new MaintenanceEventHandler());
        handlers.put(HOT_CONFIG_EVENT, new HotConfigEventHandler());
        return handlers;
    }

    @Override
    protected boolean canHandle(String channelId, SystemUserImpl systemUser, Object message) {
        // With no listener set, canHandle fails, no handler runs and the message is logged by
        // handleUnsupported as a warning.
        return super.canHandle(channelId, systemUser, message)
                && systemUser.getAdminEventListener() != null;
    }

    protected static class AdminMessageHandler extends GenericEventHandler {

        /**
         * Fixed per instance, so each of the four registered handlers parses and reports its own
         * type.
         */
        protected LiveChessClient.AdminMessageType messageType;

        public AdminMessageHandler(LiveChessClient.AdminMessageType messageType) {
            this.messageType = messageType;
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map values, String messageId)
                throws HandlerException {
            // The listener is called without a null check because canHandle has already required
            // one before dispatch.
            ParseUtils.AdminMessage message = ParseUtils.parseAdminMessage(values, messageType);
            systemUser.getAdminEventListener().onAdminMessageReceived(
                    message.getFrom(), message.getTo(), messageType, message.getReason(), message.getText(), message.getPeriod());
        }
    }

    protected static class ShutdownEventHandler extends GenericEventHandler {
        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map values, String messageId)
                throws HandlerException {
            UserImpl from = ParseUtils.parseUser(values.get("from"));
            // "codemessage" is cast to String, so a value of another type fails and is wrapped by
            // GenericEventHandler.
            String codeMessage = (String) values.get("codemessage");
            if (systemUser.getAdminEventListener() != null) {
                systemUser.getAdminEventListener().onServerShutdownAlertReceived(from, codeMessage);
            }
        }
    }

    protected static class MaintenanceEventHandler extends GenericEventHandler {
        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map values, String messageId)
                throws HandlerException {
            // Same fields as the shutdown event, reported to the maintenance callback instead.
            UserImpl from = ParseUtils.parseUser(values.get("from"));
            String message = (String) values.get("codemessage");
            if (systemUser.getAdminEventListener() != null) {
                systemUser.getAdminEventListener().onServerMaintenanceAlertReceived(from, message);
            }
        }
    }

    protected static class HotConfigEventHandler extends GenericEventHandler {
        @Override
        @SuppressWarnings({"unchecked"})
        public void doHandle(String channelId, SystemUserImpl systemUser, Map values, String messageId)
                throws HandlerException {
            UserImpl from = ParseUtils.parseUser(values.get("from"));
            // The property name and its new value are read as strings and passed on unchanged,
            // together with the sender.
            String property = (String) values.get("property");
            String value = (String) values.get("value");
            if (systemUser.getAdminEventListener() != null) {
                systemUser.getAdminEventListener().onHotConfigPropertySet(from, property, value);
            }
        }
    }
}
