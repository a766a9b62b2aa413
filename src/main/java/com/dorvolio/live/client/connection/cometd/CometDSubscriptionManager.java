package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.AbstractSubscriptionManager;

/**
 * <p>CometDSubscriptionManager class.</p>
 *
 */
public class CometDSubscriptionManager extends AbstractSubscriptionManager {

    /**
     * <p>Constructor for CometDSubscriptionManager.</p>
     *
     * @param client a {@link CometDLiveChessClient} object.
     */
    public CometDSubscriptionManager(final CometDLiveChessClient client) {
        // Adds nothing to the superclass. It only narrows the constructor argument to a CometD
        // client.
        super(client);
    }

}
