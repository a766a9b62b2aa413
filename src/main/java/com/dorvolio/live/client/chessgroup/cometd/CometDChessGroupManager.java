/*
 * Sends chess group requests over CometD: queryChessGroupList packs the pattern into a message
 * tagged with the QueryChessGroupList type and publishes it on the user service.
 */
package com.dorvolio.live.client.chessgroup.cometd;

import com.dorvolio.live.client.chessgroup.AbstractChessGroupManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

/**
 * CometD ChessGroupManager implementation.
 */
public class CometDChessGroupManager extends AbstractChessGroupManager {

    /**
     * Keep this signature: the component factory finds the constructor reflectively by its single
     * CometDLiveChessClient parameter.
     */
    public CometDChessGroupManager(CometDLiveChessClient client) {
        super(client);
    }

    /**
     * Expects the client's connection manager to be the CometD one; any other kind fails the cast.
     */
    private void publishMessage(Map<String, Object> message) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.User, message);
    }

    @Override
    public void queryChessGroupList(String pattern) {
        Map<String, Object> messageData = new HashMap<String, Object>();
        messageData.put("tid", MessageType.QueryChessGroupList);
        messageData.put("pattern", pattern);
        publishMessage(messageData);
    }
}
