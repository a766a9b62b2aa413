/*
 * Sends server-info queries over the CometD connection. queryServerInfo builds a one-entry map
 * whose "tid" is MessageType.QueryServerInfo and publishes it through the client's connection
 * manager on the User service type.
 */
package com.dorvolio.live.client.server.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.server.AbstractServerInfoManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

/**
 * CometD implementation of ServerInfoManager interface.
 */
public class CometDServerInfoManager extends AbstractServerInfoManager {

    /**
     * Takes the CometD client type rather than a plain Client, which fits the CometD-specific
     * connection manager cast below.
     */
    public CometDServerInfoManager(CometDLiveChessClient client) {
        super(client);
    }

    private void publishMessage(Map<String, Object> message) {
        // The cast throws ClassCastException if the client's connection manager is not a
        // CometDConnectionManager.
        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        connectionManager.publishMessage(ServiceType.User, message);
    }

    @Override
    public void queryServerInfo() {
        Map<String, Object> message = new HashMap<String, Object>();
        // The message type is the only entry; the request carries no other parameters.
        message.put("tid", MessageType.QueryServerInfo);
        publishMessage(message);
    }
}
