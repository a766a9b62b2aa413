/*
 * Extends the CometD BayeuxClient so that one SystemUserImpl owns one server session whose traffic
 * can be frozen after an abnormal disconnection. The volatile abnormalDisconnectionTime is shared
 * state for every method here: markAbnormalDisconnection sets it, and while it is positive,
 * publish, subscribe and unsubscribe are refused, queued sends are failed, connect replies are
 * forced unsuccessful, and the next reconnect uses it as the backoff. The flag is cleared only
 * when the base class calls sendConnect. The user's message and callback listeners are built once
 * and reused for all channel operations.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.util.LogDebug;
import com.dorvolio.live.util.LogInfo;

import java.util.Objects;

import org.apache.log4j.Logger;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.client.transport.ClientTransport;

public class BayeuxClientImpl extends BayeuxClient {

    public static final Logger LOG = Logger.getLogger(BayeuxClientImpl.class);

    /**
     * Time of the abnormal disconnection, used as the reconnection backoff; 0 when connected normally.
     */
    private volatile long abnormalDisconnectionTime;


    /**
     * Created lazily by the first handshake() and kept afterwards, so repeated handshakes register
     * the extension only once.
     */
    private volatile TestExtension testExtension;
    private final SystemUserImpl user;
    /**
     * messageListener receives channel messages, and callbackListener is passed as the completion
     * callback to handshake, publish, subscribe and unsubscribe; both are bound to the same user.
     */
    private final ClientSessionChannel.MessageListener messageListener;
    private final ClientSessionChannel.MessageListener callbackListener;

    public BayeuxClientImpl(ClientTransport primaryClientTransport,
                            ClientTransport[] secondaryClientTransports,
                            String url,
                            SystemUserImpl user,
                            long maxBackoffInterval, long backoffIncrement) throws NullPointerException {
        // The info log calls primaryClientTransport.getName() and iterates
        // secondaryClientTransports, so a null transport or array throws before the user is
        // checked; a null user is logged as null, then rejected by requireNonNull.
        super(url, primaryClientTransport, secondaryClientTransports);
        setDebugEnabled(LOG.isDebugEnabled());
        LogInfo.info("BayeuxClient: username=" + (user != null ? user.getName() : null)
                + ", url=" + url
                + ", primaryClientTransport=" + primaryClientTransport.getName()
                + ", secondaryClientTransports=" + describeTransports(secondaryClientTransports)
                + ", maxBackoffInterval=" + maxBackoffInterval);
        this.user = Objects.requireNonNull(user, "User must not be null");
        // Only positive values override the library options, so 0 or a negative value keeps the
        // default maxBackoff and backoffIncrement.
        if (maxBackoffInterval > 0) {
            LOG.warn("Default MaxBackoffInterval: " + getMaxBackoff() + ", newMaxBackoffInterval=" + maxBackoffInterval);
            setOption("maxBackoff", new Long(maxBackoffInterval));
        }
        if (backoffIncrement > 0) {
            LOG.warn("Default BackoffIncrement: " + getBackoffIncrement() + ", newBackoffIncrement=" + backoffIncrement);
            setOption("backoffIncrement", new Long(backoffIncrement));
        }
        messageListener = new MessageListenerImpl(user);
        callbackListener = new MessageCallbackListenerImpl(user);
    }

    /**
     * Builds a bracketed, comma-separated list of names, for example transports named websocket
     * and long-polling give "[websocket, long-polling]"; an empty array gives "[]" because the
     * closing bracket is always appended.
     */
    private static String describeTransports(ClientTransport[] transports) {
        final StringBuilder sb = new StringBuilder();
        String delim = "[";
        for (ClientTransport transport : transports) {
            sb.append(delim).append(transport.getName());
            delim = ", ";
        }
        sb.append("]");
        return sb.toString();
    }

    public SystemUserImpl getUser() {
        return user;
    }

    public boolean isAbnormallyDisconnected() {
        return abnormalDisconnectionTime > 0;
    }

    /**
     * Publishing is skipped entirely while abnormally disconnected; the data is not queued for
     * later delivery.
     */
    public void publishToChannel(String toChannel, Object data) {
        if (abnormalDisconnectionTime == 0) {
            getChannel(toChannel).publish(data, callbackListener);
        } else if (LOG.isInfoEnabled()) {
            LOG.warn("Abnormal disconnection, cannot publish: user=" + user.getName()
                    + ", toChannel=" + toChannel);
        }
    }

    /**
     * Only the first call records a time; later calls are ignored until sendConnect resets the
     * field to 0. A callTime of 0 leaves the client counted as connected.
     */
    public void markAbnormalDisconnection(long callTime) {
        if (abnormalDisconnectionTime == 0) {
            if (LOG.isInfoEnabled()) {
                LOG.warn("Abnormal disconnection: user=" + user.getName()
                        + ", time=" + callTime);
            }
            abnormalDisconnectionTime = callTime;
        }
    }

    /**
     * While the flag is set, each outgoing message is failed at once instead of being queued for
     * the transport.
     */
    @Override
    protected void enqueueSend(final Message.Mutable message) {
        if (abnormalDisconnectionTime > 0) {
            failMessages(null, message);
        } else {
            super.enqueueSend(message);
        }
    }

    /**
     * Before the handshake only a local listener is attached, with no subscribe message sent.
     * After the handshake the server subscription is made only if the client is not abnormally
     * disconnected; otherwise nothing is attached at all.
     */
    public void subscribeToChannel(String toChannel) {
        if (!isHandshook()) {
            LogDebug.debug("Subscribing to channel, just adding a listener: user.authKey=***"
                    + ", user.username=" + user.getName() + ", channel=" + toChannel);
            getChannel(toChannel).addListener(messageListener);
        } else if (abnormalDisconnectionTime == 0) {
            LogDebug.debug("Subscribing to channel in regular way: user.authKey=***"
                    + ", user.username=" + user.getName() + ", channel=" + toChannel);
            getChannel(toChannel).subscribe(messageListener, callbackListener);
        } else {
            LogDebug.debug("Subscribing to channel, unable to subscribe because of abnormal disconnection: user.authKey=***"
                    + ", user.username=" + user.getName() + ", channel=" + toChannel);
            if (LOG.isInfoEnabled()) {
                LOG.warn("Abnormal disconnection, cannot subscribe: user=" + user.getName()
                        + ", toChannel=" + toChannel);
            }
        }
    }

    public void unsubscribeFromChannel(String toChannel) {
        if (abnormalDisconnectionTime == 0) {
            final ClientSessionChannel channel = getChannel(toChannel);
            // Unsubscribes both listeners, then releases the channel so the session can drop it.
            channel.unsubscribe(messageListener, callbackListener);
            channel.release();
        } else if (LOG.isInfoEnabled()) {
            LOG.warn("Abnormal disconnection, cannot unsubscribe: user=" + user.getName()
                    + ", toChannel=" + toChannel);
        }
    }

    @Override
    public void handshake() {
        if (testExtension == null) {
            addExtension(testExtension = new TestExtension(user));
        }
        super.handshake(callbackListener);
    }

    /**
     * Marking the connect reply unsuccessful before the base class processes it makes CometD treat
     * the connect as failed and take its reconnect path.
     */
    @Override
    protected void processConnect(final Message.Mutable connect) {
        if (abnormalDisconnectionTime > 0) {
            if (LOG.isInfoEnabled()) {
                LOG.warn("Abnormal disconnection, cannot ping server: user=" + user.getName());
            }
            connect.setSuccessful(false);
        }
        super.processConnect(connect);
    }

    /**
     * Replaces the computed backoff with the recorded value; for example a backoff of 1000 with
     * abnormalDisconnectionTime of 5000 schedules with 5000.
     */
    @Override
    protected boolean scheduleConnect(final long interval, final long backoff) {
        long toBackoff = backoff;
        if (abnormalDisconnectionTime > 0) {
            if (LOG.isInfoEnabled()) {
                LOG.warn("Abnormal disconnection, scheduling a reconnection: user=" + user.getName() +
                        ", initialBackoff=" + backoff +
                        ", newBackoff=" + abnormalDisconnectionTime);
            }
            toBackoff = abnormalDisconnectionTime;
        }
        return super.scheduleConnect(interval, toBackoff);
    }

    /**
     * Clears the flag just before the connect is sent, so this reconnect and everything after it
     * runs normally again.
     */
    @Override
    protected boolean sendConnect() {
        if (abnormalDisconnectionTime > 0) {
            if (LOG.isInfoEnabled()) {
                LOG.info("Abnormal disconnection reset: user=" + user.getName());
            }
            abnormalDisconnectionTime = 0;
        }
        return super.sendConnect();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " (" + user + ")";
    }
}
