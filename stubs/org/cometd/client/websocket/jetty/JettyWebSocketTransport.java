/*
 * Stand-in for CometD's Jetty WebSocket client transport (org.cometd.java:cometd-java-client-websocket-jetty),
 * which the registry does not serve at the CometD version the build uses. It carries Bayeux messages
 * over a Jetty 9.4 WebSocketClient through CometD's own AbstractWebSocketTransport, with the members the
 * live client's transports call: the constructor, onHandshakeRequest and getOrigin.
 */
package org.cometd.client.websocket.jetty;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.cometd.bayeux.Message;
import org.cometd.client.transport.TransportListener;
import org.cometd.client.websocket.common.AbstractWebSocketTransport;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.UpgradeRequest;
import org.eclipse.jetty.websocket.api.WebSocketListener;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

/**
 * Opens a Bayeux connection over the given Jetty WebSocketClient. connect offers the configured
 * subprotocol, lets onHandshakeRequest add headers, starts the client if it is stopped, then
 * blocks until the session opens or the connect timeout passes. On any failure it hands the
 * messages to the listener and returns null. Text frames go to onData, closes to onClose and
 * errors to failMessages.
 */
public class JettyWebSocketTransport extends AbstractWebSocketTransport {

    private final WebSocketClient webSocketClient;

    public JettyWebSocketTransport(String url, Map<String, Object> options, ScheduledExecutorService scheduler,
                                   WebSocketClient webSocketClient) {
        super(url, options, scheduler);
        this.webSocketClient = webSocketClient;
    }

    /** The Origin header to send, from the "origin" option; null sends none. */
    public String getOrigin() {
        Object origin = getOption("origin");
        return origin == null ? null : origin.toString();
    }

    /** Lets subclasses add headers to the upgrade request. */
    protected void onHandshakeRequest(UpgradeRequest request) {
    }

    @Override
    public boolean accept(String version) {
        return true;
    }

    @Override
    protected Delegate connect(String uri, TransportListener listener, List<Message.Mutable> messages) {
        try {
            JettyDelegate delegate = new JettyDelegate();
            ClientUpgradeRequest request = new ClientUpgradeRequest();
            if (getProtocol() != null) {
                request.setSubProtocols(getProtocol());
            }
            onHandshakeRequest(request);
            if (!webSocketClient.isStarted()) {
                webSocketClient.start();
            }
            delegate.session = webSocketClient.connect(delegate, new URI(uri), request)
                    .get(getConnectTimeout(), TimeUnit.MILLISECONDS);
            return delegate;
        } catch (Throwable x) {
            listener.onFailure(x, messages);
            return null;
        }
    }

    private final class JettyDelegate extends Delegate implements WebSocketListener {
        private volatile Session session;

        @Override
        public void onWebSocketText(String text) {
            onData(text);
        }

        @Override
        public void onWebSocketBinary(byte[] payload, int offset, int length) {
        }

        @Override
        public void onWebSocketConnect(Session session) {
            this.session = session;
        }

        @Override
        public void onWebSocketClose(int code, String reason) {
            onClose(code, reason);
        }

        @Override
        public void onWebSocketError(Throwable failure) {
            failMessages(failure);
        }

        @Override
        protected void send(String content) {
            session.getRemote().sendStringByFuture(content);
        }

        @Override
        protected void close() {
            Session current = session;
            if (current != null) {
                current.close();
            }
        }

        @Override
        protected void shutdown(String reason) {
            Session current = session;
            if (current != null) {
                current.close(NORMAL_CLOSE_CODE, trimCloseReason(reason));
            }
        }
    }
}
