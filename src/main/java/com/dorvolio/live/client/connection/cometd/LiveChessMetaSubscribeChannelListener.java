/*
 * Handles /meta/subscribe replies by finding the channel ids in each reply and notifying the
 * subscription manager of success or failure for each channel. The channel id comes from the
 * reply's subscription field, or from the subscription of the message nested under failure. Each
 * id is mapped to a CometDSubscriptionId through the connection manager. A failure also schedules
 * a ChannelResubscriptionTask unless the error mentions 403. Exceptions during handling are logged
 * and reported to the client.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.AbstractSubscriptionManager;
import com.dorvolio.live.client.connection.SubscriptionManager;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.tools.StringSets;
import com.dorvolio.live.tools.log.ChessLogger;

import java.util.Collections;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * This class handles COMETD /meta/subscribe channel.
 */
public class LiveChessMetaSubscribeChannelListener implements ClientSessionChannel.MessageListener, ClientLogger {
    private static final String LOG_PREFIX = LiveChessMetaSubscribeChannelListener.class.getSimpleName();

    private final CometDLiveChessClient client;

    public LiveChessMetaSubscribeChannelListener(CometDLiveChessClient client) {
        this.client = client;
    }

    private void callSubscriptionHandler(Message message, String channelId) {
        final String userInfo = client.getUsername();
        final CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
        final ChessLogger log = ClientLogger.logger;

        // A null channel id, or one with no registered subscription id, falls through to the
        // warning at the end.
        if (channelId != null) {
            final CometDSubscriptionId subscriptionId = connectionManager.getSubscriptionIdFor(channelId);
            if (subscriptionId != null) {
                AbstractSubscriptionManager subscriptionManager =
                        (AbstractSubscriptionManager) client.getComponentManager(SubscriptionManager.class);
                if (message.isSuccessful()) {
                    // Without a SubscriptionManager component the notifications are skipped, but a
                    // failed channel is still scheduled for resubscription.
                    if (subscriptionManager != null) {
                        subscriptionManager.notifyOnSuccessfulSubscription(subscriptionId);
                    }
                } else {
                    log.warn(LOG_PREFIX + ": Channel Subscription Failure: user=" + userInfo
                            + ", details=" + message);
                    if (subscriptionManager != null) {
                        subscriptionManager.notifyOnSubscriptionFailure(subscriptionId, getFailureDetails(message));
                    }
                    // The task goes to the connection manager, which owns when resubscription
                    // runs.
                    if (getMustBeRetried(message)) {
                        ChannelResubscriptionTask resubscriptionTask = new ChannelResubscriptionTask(client, channelId);

                        log.warn(LOG_PREFIX + ": ChannelResubscriptionTask scheduled: "
                                + resubscriptionTask);

                        ((CometDConnectionManager) client.getConnectionManager())
                                .addChannelResubscriptionTask(resubscriptionTask);
                    }
                }
                return;
            }
        }
        log.warn(new StringBuilder().append(LOG_PREFIX).append(": Unable to get SubscriptionId: user=")
                .append(userInfo).append(", channel=").append(channelId).append(", message=")
                .append(message).toString());
    }

    private void callSubscriptionHandlers(Message message) {
        for (String channelId : StringSets.toStringSet(getSubscription(message))) {
            callSubscriptionHandler(message, channelId);
        }
    }

    /**
     * Never returns null: a reply without map data yields the immutable empty map.
     */
    private Map<String, Object> getFailureDetails(Message message) {
        Map<String, Object> responseMap = message.getDataAsMap();
        if (responseMap != null) {
            return responseMap;
        }
        return Collections.EMPTY_MAP;
    }

    /**
     * Retries unless the error text contains 403, e.g. no error field gives true, and an error
     * containing 403 gives false.
     */
    private boolean getMustBeRetried(Message message) {
        Object error = message.get(Message.ERROR_FIELD);
        if (error == null || !error.toString().contains("403")) {
            return true;
        }
        return false;
    }

    /**
     * Checks the top-level subscription first, then failure.message.subscription. A failure or
     * nested message that is not a Map throws ClassCastException, which onMessage catches.
     */
    private Object getSubscription(Message message) {
        Object channelId = message.get("subscription");
        if (channelId != null) {
            return channelId;
        }
        Map failure = (Map) message.get("failure");
        if (failure == null) {
            return null;
        }
        Object internalMessage = failure.get("message");
        if (internalMessage == null) {
            return null;
        }
        channelId = ((Map) internalMessage).get("subscription");
        if (channelId == null) {
            return null;
        }
        return channelId;
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        try {
            callSubscriptionHandlers(message);
        } catch (Exception e) {
            String errMsg = LOG_PREFIX + ": Handling Failure: " + client.getUserInfo()
                    + ", channelId=" + channel.getId() + ", message=" + message;
            logger.warnWithCause(errMsg, e);
            client.notifyOnInternalError(errMsg, e);
        }
    }
}
