/*
 * Sends follow, observe and unfollow requests over the CometD connection. Each public action
 * passes its MessageType to doGameObserveAction. That method builds a map holding the type, the
 * current user as sender and the target username, then publishes it on the User service through
 * the client's connection manager.
 */
package com.dorvolio.live.client.follow.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.follow.AbstractFollowManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Follow manager for CometD
 *
 */
public class CometDFollowManager extends AbstractFollowManager {

    public CometDFollowManager(CometDLiveChessClient client) {
        super(client);
    }

    /**
     * The cast means the client's connection manager must be a CometDConnectionManager, or a
     * ClassCastException is thrown here.
     */
    private void publishMessage(Map<String, Object> message) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.User, message);
    }

    /**
     * A fresh map is built on each call, so concurrent requests never share message state.
     */
    protected void doGameObserveAction(String username, MessageType messageType) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("tid", messageType);
        data.put("from", getUsername());
        data.put("to", username);
        publishMessage(data);
    }

    @Override
    public void follow(String username) {
        doGameObserveAction(username, MessageType.Follow);
    }

    @Override
    public void observe(String username) {
        doGameObserveAction(username, MessageType.Observe);
    }

    @Override
    public void unfollow(String username) {
        doGameObserveAction(username, MessageType.Unfollow);
    }
}
