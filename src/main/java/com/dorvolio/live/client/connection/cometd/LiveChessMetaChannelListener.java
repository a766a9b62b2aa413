/*
 * Turns handshake and connect replies into client notifications. Two flags carry state across
 * replies: wasHandshaken becomes true after the first successful handshake, and wasDisconnected
 * marks a failure seen after that until the next success. A successful handshake that follows such
 * a failure is reported as reauthentication rather than authentication. Replies on other meta
 * channels are only logged when unsuccessful. Any handshake or connect reply whose reconnect
 * advice is none raises an internal warning.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.ConnectionFailure;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.error.ClientErrorCode;

import java.util.Formatter;
import java.util.Map;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * Implements {@link ClientSessionChannel.MessageListener}, listens to handshake and connect events.
 */
public class LiveChessMetaChannelListener implements ClientSessionChannel.MessageListener, ClientLogger {
    private final CometDLiveChessClient client;

    private volatile boolean wasHandshaken = false;
    private volatile boolean wasDisconnected = false;

    public LiveChessMetaChannelListener(final CometDLiveChessClient client) {
        this.client = client;
    }

    private void handleAdvice(final Message message) {
        final Map<String, Object> advice = message.getAdvice();
        if (advice != null && "none".equals(advice.get("reconnect"))) {
            String msg = "Reconnect Advise: NONE: user=" + client.getUsername() + ", message=" + message;
            logger.warn(msg);
            client.notifyOnInternalWarning(ClientErrorCode.ReconnectNone, msg, null);
        }
    }

    public void metaConnect(boolean success, Message message) {
        handleAdvice(message);

        // A successful connect is also logged when it ends a disconnection, because the flag is
        // read here before it is cleared below.
        if (!success || wasDisconnected) {
            logger.warn(new Formatter().format(
                    "metaConnect: success=%b, message=\"%s\"",
                    success,
                    message.toString())
            );
        }

        if (!success) {
            // A failure before any successful handshake does not count as a disconnection.
            if (wasHandshaken) {
                wasDisconnected = true;
            }
            client.notifyOnConnectionFailed((Throwable)message.get("exception"));
        } else {
            wasDisconnected = false;
            client.notifyOnConnection();
        }
    }

    public void metaHandshake(boolean success, Message message) {
        handleAdvice(message);

        // Computed before the flags change. E.g. handshake succeeds, connect fails, handshake
        // succeeds again: this gives true and notifyOnReauthentication is called.
        boolean reauthenticated = wasHandshaken && wasDisconnected;
        if (!success) {
            if (wasHandshaken) {
                wasDisconnected = true;
            }
            Map<String, Object> ext = message.getExt();
            Object failureId;
            if (ext != null) {
                failureId = message.getExt().get("hfdetails");
            } else {
                logger.warn("message.getExt() returns null");
                failureId = null;
            }
            // Without an hfdetails extension value, the failure passed on is null.
            ConnectionFailure failure = failureId != null ? ConnectionFailure.fromFailureId(failureId.toString()) : null;
            Throwable exception = (Throwable)message.get("exception");
            Map advice = message.getAdvice();
            // Retry is allowed only when the advice's reconnect field is exactly retry; a missing
            // advice gives false.
            boolean canRetry = "retry".equals((String)(advice != null ? advice.get("reconnect") : null));
            client.notifyOnAuthenticationFailed(failure, exception, canRetry);
        } else {
            wasDisconnected = false;
            wasHandshaken = true;
            if (reauthenticated)
                client.notifyOnReauthentication();
            else
                client.notifyOnAuthentication();
        }
    }

    public void onMessage(ClientSessionChannel channel, Message message) {
        boolean success = message.isSuccessful();
        if (Channel.META_CONNECT.equals(channel.getId())) {
            metaConnect(success, message);
        } else if (Channel.META_HANDSHAKE.equals(channel.getId())) {
            metaHandshake(success, message);
        } else {
            if (!success) {
                String msg = "MetaChannelListenerImpl: Unsuccessful message:"
                        + " clientSessionChannelId=" + channel.getId() + ", message=" + message;
                logger.warn(msg);
            }
        }
    }
}
