/*
 * Sends user-service requests over CometD. Each public method builds a map whose "tid" entry names
 * the message type, adds any parameters, and publishes it to the User service through the shared
 * publishMessage path. None of the methods waits for or returns a reply; any answer has to arrive
 * as a separate incoming message.
 */
package com.dorvolio.live.client.user.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.user.AbstractUserManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

public class CometDUserManager extends AbstractUserManager {

    public CometDUserManager(CometDLiveChessClient cometDClient) {
        super(cometDClient);
    }

    /**
     * Looks up and casts the client's connection manager on every send, so a manager swapped on
     * the client is picked up by the next message.
     */
    private void publishMessage(final Map<String, Object> message) {
        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        connectionManager.publishMessage(ServiceType.User, message);
    }

    @Override
    public void notifyOnIdle(final long idleTimeoutMs) {
        final Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.Idle);
        // The millisecond timeout is sent in units of 100 ms using integer division, so 90000 ms
        // goes out as 900 and 150 ms is truncated to 1.
        message.put("idletimeout", idleTimeoutMs / 100);
        publishMessage(message);
    }

    @Override
    public void queryComputerPlayers() {
        final Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.QueryComputerPlayers);
        publishMessage(message);
    }

    @Override
    public void queryLagInfo(final String username) {
        final Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.QueryLagInfo);
        // The username goes out under "uid" exactly as passed, with no trimming or checking.
        message.put("uid", username);
        publishMessage(message);
    }

    @Override
    public void queryUserList(final String pattern) {
        final Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.QueryUserList);
        // The pattern is passed through unchanged; HashMap accepts a null value, so a null pattern
        // is published as a null entry.
        message.put("pattern", pattern);
        publishMessage(message);
    }

}
