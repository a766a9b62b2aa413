/*
 * Sends an announcement over CometD. sendAnnounceMessage builds a payload with tid Announce and
 * the text under "txt", and publishMessage publishes it on the Announce service through the
 * client's CometDConnectionManager.
 */
package com.dorvolio.live.client.announce.cometd;

import com.dorvolio.live.client.announce.AbstractAnnounceManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

public class CometDAnnounceManager extends AbstractAnnounceManager {

    public CometDAnnounceManager(CometDLiveChessClient client) {
        super(client);
    }

    /**
     * The cast needs a CometD connection manager, and any other kind throws ClassCastException.
     */
    private void publishMessage(Map<String, Object> payload) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.Announce, payload);
    }

    @Override
    public void sendAnnounceMessage(String text) {
        Map<String, Object> payload = new HashMap<String, Object>();
        payload.put("tid", MessageType.Announce);
        payload.put("txt", text);

        publishMessage(payload);
    }
}
