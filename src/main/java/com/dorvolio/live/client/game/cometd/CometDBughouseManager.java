/*
 * Turns bughouse pairing operations into map messages and publishes them on the Game service
 * through the client's connection manager. Most actions share one shape, built by
 * doBughouseAction: the message type under "tid", the logged-in user under "from" and the partner
 * under "to". Pair creation instead names both users explicitly under "uid1" and "uid2". Every
 * message leaves through publishMessage, so the client must be running the CometD connection
 * manager.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.game.AbstractBughouseManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

public class CometDBughouseManager extends AbstractBughouseManager {

    /**
     * Creates new bughouse manager for specified client.
     *
     * @param client client implementation instance
     */
    public CometDBughouseManager(CometDLiveChessClient client) {
    	super(client);
    }

    @Override
    public void acceptBughousePairRequest(String partner) {
    	doBughouseAction(MessageType.AcceptBughousePairRequest, partner);
    }

    @Override
    public void cancelBughousePair(String partner) {
    	doBughouseAction(MessageType.BughousePairCancel, partner);
    }

    @Override
    public void cancelBughousePairRequest(String partner) {
    	doBughouseAction(MessageType.CancelBughousePairRequest, partner);
    }

    @Override
    public void createBughousePair(String username1, String username2) {
        // Unlike the other actions, no "from" is set here, so the pair need not include the
        // logged-in user.
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.BughousePairCreate);
        message.put("uid1", username1);
        message.put("uid2", username2);

        publishMessage(message);
    }

    @Override
    public void declineBughousePairRequest(String partner) {
    	doBughouseAction(MessageType.DeclineBughousePairRequest, partner);
    }

    @Override
    public void requestBughousePair(String partner) {
    	doBughouseAction(MessageType.RequestBughousePair, partner);
    }

    /**
     * Shared by every single-partner action; only the message type differs between them, and the
     * current username is read at call time.
     */
    private void doBughouseAction(MessageType mtype, String partner) {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", mtype);
        message.put("from", getUsername());
        message.put("to", partner);

        publishMessage(message);
    }

    private void publishMessage(Map<String, Object> message) {
        // The cast throws ClassCastException if the client holds a connection manager of another
        // type.
        CometDConnectionManager connMgr = (CometDConnectionManager) getClient().getConnectionManager();
        connMgr.publishMessage(ServiceType.Game, message);
    }

}
