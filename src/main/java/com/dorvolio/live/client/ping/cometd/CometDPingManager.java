/*
 * Sends pings to the server either over the CometD connection or over HTTP, and reports each
 * outcome to every registered PingListener. A CometD ping publishes a fixed message on the pings
 * channel, together with a new listener object that records the send time. When the reply arrives,
 * that object calls onPingSuccess or onPingError on each registered listener, depending on whether
 * the message was successful. An HTTP ping gets a response code from the connection manager's
 * underlying client. A 2xx code notifies onHttpPingSuccess, and any other code or an exception
 * notifies onHttpPingFailure. Both paths cast the client's connection manager to
 * CometDConnectionManager.
 */
package com.dorvolio.live.client.ping.cometd;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.ping.AbstractPingManager;
import com.dorvolio.live.client.ping.PingListener;
import com.dorvolio.live.common.service.ServiceType;

import java.util.Collections;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

/**
 * Component for making ping requests through CometD and HTTP channels
 */
public class CometDPingManager extends AbstractPingManager {
    /**
     * Built once and shared by every CometD ping. Collections.singletonMap makes it unmodifiable,
     * and it holds only the ping service id under the "sid" key.
     */
    private static final Map<String, Object> COMETD_PING_MESSAGE = Collections.singletonMap("sid", ServiceType.Ping.getServiceId());

    /**
     * A new instance is created for each CometD ping, so each instance holds the send time of its
     * own request.
     */
    private class CometDPingMessageListener implements ClientSession.MessageListener {
        private final long pingStartedAt;

        private CometDPingMessageListener(long pingStartedAt) {
            this.pingStartedAt = pingStartedAt;
        }

        /**
         * Reports one reply to one listener. An exception thrown by that listener is logged and
         * swallowed, so the remaining listeners in onMessage are still notified.
         */
        private void notifyListener(PingListener listener, Message message, long pingTime) {
            try {
                if (message.isSuccessful()) {
                    listener.onPingSuccess();
                } else {
                    listener.onPingError();
                }
            } catch (Exception e) {
                ClientLogger.logger.errorWithCause("Error while calling CometD ping listener", e);
            }
        }

        @Override
        public void onMessage(Message message) {
            long pingTime = System.currentTimeMillis() - pingStartedAt;
            // The listeners are read when the reply arrives, so a listener added after the ping
            // was sent is still notified.
            for (PingListener listener : CometDPingManager.this.getListeners()) {
                notifyListener(listener, message, pingTime);
            }
        }
    }

    /**
     * Takes a CometD client, but both ping methods still cast its connection manager to
     * CometDConnectionManager, so a different manager type throws ClassCastException.
     */
    public CometDPingManager(CometDLiveChessClient client) {
        super(client);
    }

    /**
     * Publishes a ping message to the pings channel
     */
    @Override
    public void pingCometd() {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ChannelDefinition.Pings, COMETD_PING_MESSAGE,
                new CometDPingMessageListener(System.currentTimeMillis()));
    }

    /**
     * Sends a ping request over HTTP
     *
     * @param proxyHttpHost HTTP-proxy host
     * @param proxyHttpPort HTTP-proxy port
     * @param network       network address
     */
    @Override
    public void pingHttp(String proxyHttpHost, int proxyHttpPort, String network) {
        long start = System.currentTimeMillis();
        try {
            // The proxy host, port and network are passed through unchanged. An exception thrown
            // here, or by a listener's onHttpPingSuccess below, lands in the catch block and is
            // reported to every listener as a failure.
            int responseCode = ((CometDConnectionManager) getClient().getConnectionManager()).getActualUnderlyingClient().pingHttp(proxyHttpHost, proxyHttpPort, network);
            // Only 2xx codes count as success. For example, 200 or 204 notify onHttpPingSuccess,
            // while 199, 301 or 500 notify onHttpPingFailure.
            if (responseCode >= 200 && responseCode < 300) {
                long delta = System.currentTimeMillis() - start;
                for (PingListener listener : getListeners()) {
                    listener.onHttpPingSuccess();
                }
            } else {
                for (PingListener pingListener : getListeners()) {
                    pingListener.onHttpPingFailure();
                }
            }
        } catch (Exception e) {
            // Every listener receives onHttpPingFailure, and the exception is logged once for each
            // listener. An exception thrown by a listener inside this loop is not caught and
            // propagates out of pingHttp.
            for (PingListener pingListener : getListeners()) {
                e.getMessage();
                pingListener.onHttpPingFailure();
                ClientLogger.logger.errorWithCause("HTTP-Ping Error: ", e);
            }
        }

    }
}
