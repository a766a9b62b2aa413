/*
 * Extends the CometD BayeuxClient with a network-down mode and with URL rotation on transport
 * failures. While networkDown holds a positive value, outgoing messages go to the local receive
 * path and connect replies are marked failed. The next reconnect uses that value as its backoff,
 * and publish, subscribe and unsubscribe only log. Sending the next connect clears the mode. On
 * each transport failure, a TransportUrls rotator picks the next transport and URL, and the
 * failure info is pointed at it before the base class handles the failure.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.ConnectionFailure;
import com.dorvolio.live.client.error.ClientErrorCode;
import com.dorvolio.live.tools.log.ChessLogger;
import com.dorvolio.live.tools.log.Loggers;

import java.io.IOException;
import java.util.List;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.Promise;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.common.AbstractTransport;

/**
 * Wrapper for Bayeux client with some changes: optimized reconnections,
 * connection-state check for connection-dependent API.
 */
public class LiveChessBayeuxClient extends BayeuxClient {
    public static final ChessLogger LOG = ChessLogger.forClass(LiveChessBayeuxClient.class);

    /**
     * Shared no-op listener. subscribe and unsubscribe pass this same instance, so unsubscribe
     * removes exactly the listener that subscribe added.
     */
    private static final ClientSessionChannel.MessageListener DUMMY_MESSAGE_LISTENER = new ClientSessionChannel.MessageListener() {
        public void onMessage(ClientSessionChannel channel, Message message) {
            // do nothing
        }
    };

    private final CometDLiveChessClient client;
    private final TransportUrls transportUrls;

    /**
     * Zero means the network is up. A positive value marks it down and also serves as the
     * reconnect backoff in scheduleConnect. It is read and written without locking, so volatile
     * gives every thread the latest value.
     */
    private volatile long networkDown;

    public LiveChessBayeuxClient(org.cometd.client.transport.ClientTransport transport,
                                 org.cometd.client.transport.ClientTransport[] transports, String url,
                                 List<TransportUrl> urls, CometDLiveChessClient client) {
        super(url, transport, transports);

        Loggers.info(getClass().getSimpleName() + ": " + client.getUserInfo()
                + ", url=" + url
                + ", primaryClientTransport=" + transport.getName()
                + clientTransportsToString(", secondaryClientTransports=", transports)
        );

        this.client = client;

        // The cast requires the client's connection manager to be a CometDConnectionManager. Its
        // long maximum is narrowed to int and becomes the number of attempts TransportUrls spends
        // on one URL before moving on.
        CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
        long maxReconnectAttempts = connectionManager.getMaxReconnectAttempts();
        this.transportUrls = new TransportUrls(urls, (int) maxReconnectAttempts);
    }

    private static String clientTransportsToString(String separator,
                                                   org.cometd.client.transport.ClientTransport[] transports) {
        // An empty array gives an empty string. Otherwise the separator is followed by the
        // bracketed names, e.g. separator ", x=" with transports t1 and t2 yields ", x=[t1, t2]".
        if (transports.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(separator);
        // The delimiter starts as "[", so the first name gets the opening bracket and every later
        // name gets a comma.
        String delimiter = "[";
        for (AbstractTransport tp : transports) {
            builder.append(delimiter).append(tp.getName());
            delimiter = ", ";
        }
        return builder.append(']').toString();
    }

    @SuppressWarnings({"EmptyCatchBlock"})
    private void onTransportFailureDebug(String debug) {
        // Any exception from logging or notifying is swallowed, so a debug report never disturbs
        // its caller.
        try {
            Loggers.warn(debug);
            client.notifyOnInternalWarning(
                    ClientErrorCode.OnTransportFailureDebug,
                    "@@ANDROID-DEBUG-ONFAILURE: user=" + client.getUsername() + ", debug=" + debug,
                    null
            );
        } catch (Exception e) {
            // never mind
        }
    }

    @Override
    protected void enqueueSend(Message.Mutable message) {
        // While the network is down, the message never reaches the transport. It is handed
        // straight to the receive path and processed locally.
        if (networkDown > 0) {
            super.receive(message, Promise.noop());
        } else {
            super.enqueueSend(message);
        }
    }

    /**
     * Returns whatever URL onTransportFailure last set on the active transport.
     */
    public String getCurrentTransportUrl() {
        return getTransport().getURL();
    }

    public boolean isNetworkDown() {
        return networkDown > 0;
    }

    @Override
    protected void onTransportFailure(Message failedMessage,
                                      org.cometd.client.transport.ClientTransport.FailureInfo failureInfo,
                                      org.cometd.client.transport.ClientTransport.FailureHandler failureHandler) {
        try {
            org.cometd.client.transport.ClientTransport currentTransport = getTransport();
            String currentUrl = currentTransport.getURL();
            // Every failure advances the rotation, including the mitigated-challenge case below
            // that returns early.
            TransportUrl nextTu = transportUrls.tryNextUrl();
            String nextUrl = nextTu.getUrl();
            String nextTransportName = nextTu.getTransport().getCometdId();
            // The transport is looked up by the CometD id of the chosen descriptor. If the lookup
            // or its use throws, the catch below only logs and reports.
            org.cometd.client.transport.ClientTransport nextTransport = getTransport(nextTransportName);
            nextTransport.setURL(nextUrl);
            // Pointing failureInfo at the next transport makes the base class's failure handling
            // continue on it.
            failureInfo.transport = nextTransport;

            Loggers.warn(getClass().getSimpleName() + ": Transport Failure: " + client.getUserInfo()
                    + ", \ncurrentUrl=" + currentUrl + ", nextUrl=" + nextUrl
                    + ", \ncurrentTransport=" + currentTransport.getName() + ", nextTransport=" + nextTransportName
                    + ", allowedTransports=" + getAllowedTransports()
                    + ", \nmessage=" + failedMessage
                    + ", \nfailureInfo=" + failureInfo);

            // a mitigated challenge is reported to the listeners without restarting the transport
            final Throwable exc = failureInfo.cause;
            // This failure becomes an authentication-failed callback for each connection listener.
            // The return skips super.onTransportFailure, so the base class does no failure
            // handling for it.
            if (exc instanceof IOException &&
                    exc.getMessage() != null &&
                    exc.getMessage().contains(ConnectionFailure.CF_MITIGATED_CHALLENGE.getFailureId())) {
                Loggers.warn(getClass().getSimpleName() + ": Transport Failure: " + client.getUserInfo()
                        + ", " + ConnectionFailure.CF_MITIGATED_CHALLENGE.getComments());
                client.getConnectionManager().getListeners().forEach(
                        connectionListener -> connectionListener.onAuthenticationFailed(
                                client.getUser(),
                                ConnectionFailure.CF_MITIGATED_CHALLENGE.getComments(),
                                ConnectionFailure.CF_MITIGATED_CHALLENGE
                        ));
                return;
            }

            // The transports are restarted only when the transport object or its URL changed; the
            // same transport with the same URL keeps running.
            if (currentTransport != nextTransport || !currentUrl.equals(nextUrl)) {
                currentTransport.terminate();
                nextTransport.init();
            }
        } catch (Exception e) {
            // Errors while switching are logged and reported, then control still falls through to
            // the base handler.
            final String msg = getClass().getSimpleName() + ": Transport Failure handling error, do nothing: "
                    + client.getUserInfo() + ", failureInfo=" + failureInfo
                    + ", allowedTransports=" + getAllowedTransports();
            Loggers.warn(msg);
            client.notifyOnInternalError(msg, e);
        }

        super.onTransportFailure(failedMessage, failureInfo, failureHandler);
    }

    @Override
    protected void processConnect(Message.Mutable message) {
        // Marking the connect reply unsuccessful makes the base class treat the connection as
        // failed while the network is down.
        if (networkDown > 0) {
            if (LOG.isInfoEnabled())
                LOG.warn(getClass().getSimpleName() + ": Abnormal disconnection."
                        + " cannot ping server: " + client.getUserInfo());
            message.setSuccessful(false);
        }

        super.processConnect(message);
    }

    public void publish(String channel, Object data, ClientSession.MessageListener listener) {
        // While the network is down, the publish is dropped and only logged, and the listener is
        // not called here.
        if (networkDown == 0)
            getChannel(channel).publish(data, listener);
        else
            if (LOG.isInfoEnabled())
                LOG.warn(getClass().getSimpleName() + ": Abnormal disconnection. cannot publish: "
                        + client.getUserInfo() + ", toChannel=" + channel);
    }

    @Override
    protected boolean scheduleConnect(long interval, long backoff) {
        // The network-down value replaces the computed backoff, e.g. after setNetworkDown(5000)
        // the next reconnect is scheduled with backoff 5000.
        if (networkDown > 0) {
            if (LOG.isInfoEnabled())
                LOG.warn(getClass().getSimpleName() + ": Abnormal disconnection, scheduling a reconnection: "
                        + client.getUserInfo()
                        + ", initialBackoff=" + backoff + ", newBackoff=" + networkDown);
            backoff = networkDown;
        }

        return super.scheduleConnect(interval, backoff);
    }

    @Override
    protected void sendConnect() {
        // Sending a connect ends the down mode, so later messages go through the transport again.
        if (networkDown > 0) {
            if (LOG.isInfoEnabled())
                LOG.info(getClass().getSimpleName() + ": Abnormal disconnection reset: " + client.getUserInfo());
            networkDown = 0;
        }
        super.sendConnect();
    }

    public void setNetworkDown(long timeout) {
        // Only the first call while the network is up takes effect. A second call before
        // sendConnect clears the flag keeps the first timeout, and passing 0 leaves the network
        // marked up.
        if (networkDown == 0) {
            if (LOG.isInfoEnabled())
                LOG.warn(getClass().getSimpleName() + ": Abnormal disconnection: "
                        + client.getUserInfo() + ", time=" + timeout);
            networkDown = timeout;
        }
    }

    public void subscribe(String channel) {
        // Before a successful handshake nothing happens, not even a log line.
        if (isHandshook()) {
            if (networkDown == 0)
                getChannel(channel).subscribe(DUMMY_MESSAGE_LISTENER);
            else
                if (LOG.isInfoEnabled())
                    LOG.warn(getClass().getSimpleName() + ": Abnormal disconnection. cannot subscribe: "
                            + client.getUserInfo() + ", toChannel=" + channel);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " (" + client.getUser() + ")";
    }

    public void unsubscribe(String channel) {
        // After the no-op listener is removed, release lets the channel object be disposed once it
        // has no listeners or subscriptions left.
        if (networkDown == 0) {
            ClientSessionChannel userChannel = getChannel(channel);
            userChannel.unsubscribe(DUMMY_MESSAGE_LISTENER);
            userChannel.release();
        } else
            if (LOG.isInfoEnabled())
                LOG.warn(getClass().getSimpleName() + ": Abnormal disconnection. cannot unsubscribe: "
                        + client.getUserInfo() + ", toChannel=" + channel);
    }
}
