/*
 * Handles messages on the public admin channel by giving the dispatcher handlers for six
 * moderation actions, server shutdown, maintenance and hot config. Each handler first looks up the
 * client's AdminManager and does nothing when the client has none. The moderation handlers share
 * AdminMessageHandler, which parses the payload with AdminParseUtils and notifies listeners
 * through onAdminMessage. The other three handlers read their own fields and fire the matching
 * listener callback.
 */
package com.dorvolio.live.client.admin.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.admin.AdminListener;
import com.dorvolio.live.client.admin.AdminManager;
import com.dorvolio.live.client.admin.AdminMessage;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageDispatcher;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.user.AdminAction;

import java.util.Map;

public class PublicAdminChannelHandler extends AbstractMessageDispatcher {
    public PublicAdminChannelHandler() {
        // A message kind with no handler in this list is not handled by this class, so a new admin
        // message kind needs both a handler and an entry here.
        super(new WarnMessageHandler(), new MuteMessageHandler(), new KickMessageHandler(), new UnKickMessageHandler(), new BanMessageHandler(), new SuspectMessageHandler(),
                new ShutdownMessageHandler(), new MaintenanceMessageHandler(), new HotConfigMessageHandler());
    }

    protected static abstract class AdminMessageHandler extends AbstractMessageHandler {
        protected AdminAction messageType;

        protected AdminMessageHandler(AdminAction messageType) {
            // valueOf looks the constant up by exact name, so AdminAction.Warn becomes
            // MessageType.Warn. An action with no MessageType of the same name throws
            // IllegalArgumentException as soon as this dispatcher is built.
            super(MessageType.valueOf(messageType.name()));
            this.messageType = messageType;
        }

        @Override
        public void handle(String channel, Map data, CometDLiveChessClient client) {
            // A null manager means the client has no admin component, and the message is dropped
            // without being parsed.
            ClientComponentManager<AdminListener> manager = client.getComponentManager(AdminManager.class);
            if (manager != null) {
                AdminMessage message = AdminParseUtils.parseAdminMessage(data);
                // Parsing happens once, before the loop, so a malformed payload throws before any
                // listener is called.
                for (AdminListener listener : manager.getListeners())
                    listener.onAdminMessage();
            }
        }
    }

    public static class WarnMessageHandler extends AdminMessageHandler {
        public WarnMessageHandler() {
            super(AdminAction.Warn);
        }
    }

    public static class MuteMessageHandler extends AdminMessageHandler {
        public MuteMessageHandler() {
            super(AdminAction.Mute);
        }
    }

    public static class KickMessageHandler extends AdminMessageHandler {
        public KickMessageHandler() {
            super(AdminAction.Kick);
        }
    }

    public static class UnKickMessageHandler extends AdminMessageHandler {
        public UnKickMessageHandler() {
            super(AdminAction.UnKick);
        }
    }

    public static class BanMessageHandler extends AdminMessageHandler {
        public BanMessageHandler() {
            super(AdminAction.Ban);
        }
    }

    public static class SuspectMessageHandler extends AdminMessageHandler {
        public SuspectMessageHandler() {
            super(AdminAction.Suspect);
        }
    }

    protected static class ShutdownMessageHandler extends AbstractMessageHandler {

        public ShutdownMessageHandler() {
            super(MessageType.Shutdown);
        }

        @Override
        public void handle(String channel, Map data, CometDLiveChessClient client) {
            AdminManager manager = client.getComponentManager(AdminManager.class);
            if (manager != null) {
                String hash = (String) data.get("hash");
                // A Shutdown message that has a hash only asks for that hash, and the early return
                // means one message never triggers both onShutdownHashRequired and
                // onServerShutdown.
                if (hash != null) { // SHUTDOWN_HASH_REQUIRED
                    notifyShutdownHashRequired(manager, hash);
                    return;
                }

                notifyServerShutdown(manager, data);
            }
        }

        private void notifyServerShutdown(AdminManager manager, Map data) {
            User from = UserParseUtils.parseUser(data.get("from"));
            String codeMessage = (String) data.get("codemessage");
            for (AdminListener listener : manager.getListeners()) {
                listener.onServerShutdown();
            }
        }

        private void notifyShutdownHashRequired(AdminManager manager, String hash) {
            for (AdminListener listener : manager.getListeners()) {
                listener.onShutdownHashRequired();
            }
        }
    }

    /**
     * Receives the same MessageType that CometDAdminManager.enableMaintenance sends, and calls
     * onMaintenanceChanged on each listener.
     */
    protected static class MaintenanceMessageHandler extends AbstractMessageHandler {

        public MaintenanceMessageHandler() {
            super(MessageType.Maintenance);
        }

        @Override
        public void handle(String channel, Map data, CometDLiveChessClient client) {
            ClientComponentManager<AdminListener> manager = client.getComponentManager(AdminManager.class);
            if (manager != null) {
                User user = UserParseUtils.parseUser(data.get("from"));
                String message = (String) data.get("codemessage");
                for (AdminListener listener : manager.getListeners()) {
                    listener.onMaintenanceChanged();
                }
            }
        }
    }

    /**
     * Receives the message kind sent by setHotConfigProperty and calls onHotConfigChanged on each
     * admin listener.
     */
    protected static class HotConfigMessageHandler extends AbstractMessageHandler {

        public HotConfigMessageHandler() {
            super(MessageType.HotConfig);
        }

        @Override
        public void handle(String channel, Map data, CometDLiveChessClient client) {
            ClientComponentManager<AdminListener> manager = client.getComponentManager(AdminManager.class);
            if (manager != null) {
                User user = UserParseUtils.parseUser(data.get("from"));
                String property = (String) data.get("property");
                String value = (String) data.get("value");
                for (AdminListener listener : manager.getListeners()) {
                    listener.onHotConfigChanged();
                }
            }
        }
    }
}
