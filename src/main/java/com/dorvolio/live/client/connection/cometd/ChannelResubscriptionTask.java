/*
 * A TimerTask that re-subscribes one channel of a client when the timer fires. The constructor
 * validates its arguments, then looks up the channel's subscription id once from the client's
 * connection manager. That manager must be a CometDConnectionManager or the cast fails. run()
 * reuses that captured id instead of resolving it again. If the lookup yields null, the task is
 * still created, a warning is logged, and every run only logs again.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.ClientLogger;

import java.util.TimerTask;

/**
 * <p>ChannelResubscriptionTask class.</p>
 *
 */
public class ChannelResubscriptionTask extends TimerTask implements ClientLogger {

    private final CometDLiveChessClient client;
    private final String channelId;
    private final CometDSubscriptionId subscriptionId;


    /**
     * <p>Constructor for ChannelResubscriptionTask.</p>
     *
     * @param client a {@link CometDLiveChessClient} object.
     * @param channelId a {@link String} object.
     */
    public ChannelResubscriptionTask(CometDLiveChessClient client, String channelId) {
        if (client == null) {
            throw new NullPointerException("Client expected");
        }
        if (channelId == null) {
            throw new NullPointerException("ChannelId expected");
        }
        // An empty id is rejected separately from null, so callers get IllegalArgumentException
        // rather than NullPointerException.
        if (channelId.length() == 0) {
            throw new IllegalArgumentException("ChannelId expected");
        }

        this.client = client;
        this.channelId = channelId;
        this.subscriptionId = ((CometDConnectionManager) client.getConnectionManager()).getSubscriptionIdFor(channelId);
        if (subscriptionId == null) {
            // Concatenating this calls toString, which prints the client's user info, the channel
            // and the null subscription id.
            logger.warn("SubscriptionId not found: task=" + this);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    //                      Override generated object methods
    ///////////////////////////////////////////////////////////////////////////

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ChannelResubscriptionTask that = (ChannelResubscriptionTask) o;

        // Equality and hashCode use only channelId and client, not subscriptionId, so two tasks
        // for the same channel and client are equal whatever their lookups returned.
        if (!channelId.equals(that.channelId)) {
            return false;
        }
        if (!client.equals(that.client)) {
            return false;
        }

        return true;
    }

    /**
     * <p>Getter for the field <code>channelId</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getChannelId() {
        return channelId;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int result = client.hashCode();
        result = 31 * result + channelId.hashCode();
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        if (subscriptionId != null) {
            ((CometDConnectionManager) client.getConnectionManager()).subscribe(subscriptionId);
        } else {
            logger.warn("Unable to resubscribe because SubscriptionId not found: task=" + this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{user={" + client.getUserInfo() + "}, channelId=" + channelId +
                ", subscriptionId=" + subscriptionId +
                "}";
    }
}
