/*
 * Handles CometD messages for one SystemUserImpl and acts only on /meta/subscribe replies. It
 * takes the subscription name from the reply, or from failure.message.subscription when that is
 * missing, and looks up the matching SubscriptionIdImpl through the user. Success or failure is
 * reported to the user's SubscriptionListener. A failure queues a ChannelResubscriptionTask unless
 * the error text mentions 403 or the listener clears the flag. Any exception during handling is
 * logged and not rethrown.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.SubscriptionListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class MessageCallbackListenerImpl
        implements ClientSessionChannel.MessageListener, Constants {

    private final SystemUserImpl user;

    public MessageCallbackListenerImpl(SystemUserImpl user) {
        this.user = user;
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        try {
            // Only subscribe acknowledgements are handled; messages on any other channel fall
            // through with no action.
            if ("/meta/subscribe".equals(message.getChannel())) {

                String subscription = null;

                Object o = message.get("subscription");
                if (o != null)
                    subscription = o.toString();
                else {
                    // A failed reply may lack a top-level subscription, so the name is looked up
                    // in the nested failure map; for example,
                    // {failure:{message:{subscription:"/x"}}} yields "/x". The casts assume both
                    // levels are Maps; anything else throws ClassCastException, which the catch
                    // below logs.
                    o = message.get("failure");
                    if (o != null) {
                        o = ((Map) o).get("message");
                        if (o != null) {
                            o = ((Map) o).get("subscription");
                            if (o != null) {
                                subscription = o.toString();
                            }
                        }
                    }
                }

                if (subscription != null) {
                    // A subscription name the user does not know returns null here and is only
                    // logged in the else branch.
                    SubscriptionIdImpl subscriptionId = user.getSubscription(subscription);

                    if (subscriptionId != null) {
                        SubscriptionListener subscriptionListener = user.getSubscriptionListener();

                        if (message.isSuccessful()) {
                            if (subscriptionListener != null) {
                                subscriptionListener.onSuccessfulSubscription(subscriptionId);
                            }
                        } else {
                            Object exception = message.get("error");

                            // a 403 (forbidden) failure is not retried
                            AtomicBoolean resubscribe = new AtomicBoolean(true);

                            // This is a substring test on the error's text, so any error whose
                            // string contains "403" anywhere turns the retry off.
                            if (exception != null && exception.toString().contains("403")) {
                                resubscribe.set(false);
                            }

                            LOGGER.warn("MessageCallbackListenerImpl.onMessage: Channel Subscription Failure: user=" + user.getUsername()
                                    + ", details=" + message);

                            // The listener receives the mutable flag and may flip it either way;
                            // the value read after this call decides whether a retry is queued.
                            if (subscriptionListener != null) {
                                subscriptionListener.onSubscriptionFailure(subscriptionId, message.toString(), resubscribe);
                            }

                            if (resubscribe.get()) {
                                // The task is built from the raw subscription string and handed to
                                // the user; this method does not run it or decide when it runs.
                                ChannelResubscriptionTask ch = new ChannelResubscriptionTask(user, subscription);

                                LOGGER.warn("MessageCallbackListenerImpl.onMessage: ChannelResubscriptionTask scheduled: " + ch);

                                user.addChannelResubscriptionTask(ch);
                            }
                        }
                    } else {
                        LOGGER.warn("MessageCallbackListenerImpl.onMessage: Unable to get SubscriptionId: user=" + user.getUsername()
                                + ", subscription=" + subscription
                                + ", message=" + message);
                    }
                } else {
                    LOGGER.warn("MessageCallbackListenerImpl.onMessage: Unable to get Subscription: user=" + user.getUsername()
                            + ", subscription=" + subscription
                            + ", message=" + message);
                }
            }
        } catch (Exception e) {
            // Exceptions, including cast failures from the failure map, are logged with the
            // channel id and the full message instead of propagating out of onMessage.
            LOGGER.warn("MessageCallbackListenerImpl.onMessage: Handling Failure: user=" + user.getUsername()
                    + ", channelId=" + channel.getId()
                    + ", message=" + message, e);
        }
    }
}
