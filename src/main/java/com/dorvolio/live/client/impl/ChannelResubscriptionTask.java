/*
 * A TimerTask that subscribes one user to one channel again when it runs. The constructor looks up
 * the user's SubscriptionIdImpl for the channel once and keeps it. run passes that stored id to
 * user.subscribeChannel, or logs a warning if none was found. Equality depends only on the user
 * and the channel id, so tasks for the same pair compare equal.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.util.LogDebug;

import java.util.Objects;
import java.util.TimerTask;

public class ChannelResubscriptionTask extends TimerTask implements Constants {

    private final SystemUserImpl user;
    private final String channelId;
    private final SubscriptionIdImpl subscriptionId;

    /**
     * The constructor.
     *
     * @param user      User, expected
     * @param channelId Channel, expected
     * @throws NullPointerException     if any of parameters are <code>null</code>
     * @throws IllegalArgumentException if channelId is empty string
     */
    public ChannelResubscriptionTask(SystemUserImpl user, String channelId) {
        // Null arguments throw NullPointerException and an empty channelId throws
        // IllegalArgumentException, before any field is set.
        Objects.requireNonNull(user, "User expected");
        Objects.requireNonNull(channelId, "ChannelId expected");
        if (channelId.length() == 0) {
            throw new IllegalArgumentException("ChannelId expected");
        }
        this.user = user;
        this.channelId = channelId;
        // The subscription is a snapshot taken now; a subscription the user registers later is not
        // seen by this task. A missing one is only logged, so construction still succeeds.
        subscriptionId = user.getSubscription(channelId);
        if (subscriptionId == null) {
            LOGGER.warn("SubscriptionId not found: task=" + this);
        }
    }

    /**
     * @return String value of the channelId the user has to resubscribe
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * @return User to resubscribe
     */
    public SystemUserImpl getUser() {
        return user;
    }

    /**
     * subscriptionId is excluded, so two tasks for the same user and channel are equal even if
     * they hold different snapshots.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ChannelResubscriptionTask task = (ChannelResubscriptionTask) o;
        if (!channelId.equals(task.channelId)) return false;
        if (!user.equals(task.user)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = user.hashCode();
        result = 31 * result + channelId.hashCode();
        return result;
    }

    /**
     * Copies the field to a local and does nothing but warn when no subscription was found at
     * construction.
     */
    @Override
    public void run() {
        final SubscriptionIdImpl subscriptionId = this.subscriptionId;
        if (subscriptionId != null) {
            LogDebug.debug("Running ChannelResubscriptionTask: task=" + this);
            user.subscribeChannel(subscriptionId);
        } else {
            LOGGER.warn("Unable to resubscribe because SubscriptionId not found: task=" + this);
        }
    }

    /**
     * The auth key is always printed as "***" and never read from the user.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{user={username=").append(user.getName())
                .append(", authKey=").append("***").append('}')
                .append(", channelId=").append(channelId)
                .append(", subscriptionId=").append(subscriptionId)
                .append('}').toString();
    }
}
