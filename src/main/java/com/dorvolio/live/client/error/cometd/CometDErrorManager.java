/*
 * Reports client-side errors to the server over the CometD connection. sendErrorMessage builds a
 * message map with a type tag, the error level and the text, and publishMessage hands it to the
 * connection manager on the User service. The one-argument variant in AbstractErrorManager arrives
 * here with level Error.
 */
package com.dorvolio.live.client.error.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.error.AbstractErrorManager;
import com.dorvolio.live.client.error.ErrorManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

/**
 * <code>CometDErrorManager</code> is a {@link ErrorManager} implementation to be
 * used with {@link com.dorvolio.live.client.cometd.CometDLiveChessClient}
 */
public class CometDErrorManager extends AbstractErrorManager {

    /**
     * Initializes the manager.
     *
     * @param client <code>CometDLiveChessClient</code> instance
     */
    public CometDErrorManager(CometDLiveChessClient client) {
        super(client);
    }

    private void publishMessage(Map<String, Object> message) {
        // The cast requires the client's connection manager to be a CometDConnectionManager; any
        // other implementation throws ClassCastException.
        CometDConnectionManager connectionMgr =
                (CometDConnectionManager) getClient().getConnectionManager();
        connectionMgr.publishMessage(ServiceType.User, message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendErrorMessage(ErrorManager.ErrorLevel type, String errorMessage) {
        Map<String, Object> msg = new HashMap<String, Object>();

        // The error level goes in as the enum value itself, not a string.
        msg.put("tid", MessageType.ClientError);
        msg.put("errortype", type);
        msg.put("error", errorMessage);

        publishMessage(msg);
    }
}
