/*
 * Plugs into a CometD ClientSession to log traffic, track whether the client is connected, and cap
 * the meta/connect timeout. The volatile connected flag is shared by the receive callbacks. It
 * becomes true on the first regular message not marked failed, or on any successful meta message
 * other than the handshake, and client.notifyOnConnection runs once per such change. It becomes
 * false only on an unsuccessful meta/connect, which calls notifyOnConnectionFailed. All four
 * callbacks return true, so no message is dropped here.
 */
package com.dorvolio.live.client.connection.cometd;

import static org.cometd.bayeux.Channel.META_CONNECT;
import static org.cometd.bayeux.Channel.META_HANDSHAKE;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.ConnectionListener;
import com.dorvolio.live.client.ClientLogger;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

/**
 * <p>ConnectExtension class.</p>
 */
public class ConnectExtension implements ClientSession.Extension {

    private final CometDLiveChessClient client;
    private final CometDConnectionManager connectionManager;
    private volatile boolean connected;

    /**
     * <p>Constructor for ConnectExtension.</p>
     *
     * @param connectionManager a {@link CometDConnectionManager} object.
     */
    public ConnectExtension(CometDConnectionManager connectionManager) {
        // The connection manager's client must be a CometDLiveChessClient, or this cast throws.
        this.client = (CometDLiveChessClient) connectionManager.getClient();
        this.connectionManager = connectionManager;
    }

    /** {@inheritDoc} */
    @Override
    public boolean rcv(ClientSession session, Message.Mutable message) {

        if (message.getChannel().startsWith(ChannelDefinition.Games.getRootChannelId()) ||
                message.getChannel().startsWith(ChannelDefinition.GameServices.getRootChannelId())) {
            ClientLogger.logger.info(getClass().getSimpleName() + ": @@@ Message received: user=" + client.getUserInfo() +
                    ", channel=" + message.getChannel() + ", message=" + message);
        }

        if (ClientLogger.logger.isDebugEnabled()) {
            ClientLogger.logger.debug("@@@ <<< " + client.getUsername() + " " + message.getChannel() + " " + message);
        }

        if (!connected) {
            // A missing successful field counts as success; only an explicit false leaves the
            // state disconnected.
            Boolean success = (Boolean) message.get(Message.SUCCESSFUL_FIELD);
            if (!Boolean.FALSE.equals(success)) {
                connected = true;
                client.notifyOnConnection();
            }
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean rcvMeta(ClientSession session, Message.Mutable message) {
        if (META_CONNECT.equals(message.getChannel())) {
            // Listeners hear about every meta/connect reply, successful or not, before the
            // connected flag is updated below.
            for (ConnectionListener listener : client.getConnectionManager().getListeners()) {
                listener.onConnectionStatusChanged(client.getUser(), message.isSuccessful());
            }
        }
        if (connected) {
            if (!message.isSuccessful() && META_CONNECT.equals(message.getChannel())) {
                connected = false;
                // The exception field is passed through as is, so it is null when the failed reply
                // carries none.
                client.notifyOnConnectionFailed((Throwable) message.get("exception"));
            }
        } else {
            // A successful handshake alone does not mark the client connected; a later successful
            // meta message such as connect does.
            if (message.isSuccessful() && !META_HANDSHAKE.equals(message.getChannel())) {
                connected = true;
                client.notifyOnConnection();
            }
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean send(ClientSession session, Message.Mutable message) {
        if (ClientLogger.logger.isDebugEnabled()) {
            ClientLogger.logger.debug(">>> " + client.getUsername() + " " + message.getChannel() + " " + message);
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean sendMeta(ClientSession session, Message.Mutable message) {
        if (META_CONNECT.equals(message.getChannel())) {
            long preferredTimeout = connectionManager.getMetaConnectTimeoutPreferred();
            // only preferred timeouts of at least one second are applied
            if (preferredTimeout >= 1000L) {
                // getAdvice(true) creates the advice map when the message has none, so the put
                // below always has a target.
                Map<String, Object> advice = message.getAdvice(true);
                Number value = (Number) advice.get(Message.TIMEOUT_FIELD);
                // The preferred value only lowers the timeout. For example, with preferred 5000,
                // an advised 30000 becomes 5000, an advised 2000 stays, and no advice becomes
                // 5000.
                if (value == null || value.longValue() > preferredTimeout) {
                    advice.put(Message.TIMEOUT_FIELD, preferredTimeout);
                }
            }
        }
        return true;
    }
}
