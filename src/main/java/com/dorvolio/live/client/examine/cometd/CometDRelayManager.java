/*
 * Sends relay management requests as CometD messages to the Examine service. Starting, editing and
 * stopping a relay all use the Relay type and are told apart by the key that holds the relay
 * reference: "add" with a title, or "editid" or "delid" with an id. Listing sends only the
 * QueryRelayList type, and starting a relay stream sends its own type with a game id.
 */
package com.dorvolio.live.client.examine.cometd;

import androidx.core.content.e_2;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.examine.AbstractRelayManager;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.util.DateTimeUtils;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CometDRelayManager extends AbstractRelayManager {
    public CometDRelayManager(CometDLiveChessClient client) {
        super(client);
    }

    @Override
    public void listRelays() {
        Map<String, Object> message = createRelayMessage(MessageType.QueryRelayList);
        publishMessage(message);
    }

    @Override
    public void startRelay(String title, List<String> filter, Date startTime, Long autoStopAfter, Long period, Long offset) {
        e_2.g(title);

        Map<String, Object> message = createRelayMessage(MessageType.Relay);
        message.put("add", title);
        // A null or empty filter is left out. One entry is sent as a plain string and several as
        // the list itself, so [x] becomes x while [x, y] stays a list.
        if (filter != null && !filter.isEmpty()) {
            CometDUtils.addIfNotNull(message, "filter", filter.size() == 1 ? filter.get(0) : filter);
        }
        if (startTime != null) {
            // The start time goes out as text in the year.month.day hours:minutes:seconds pattern.
            message.put("starttime", DateTimeUtils.format("yyyy.MM.dd HH:mm:ss", startTime));
        }
        // autoStopAfter, period and offset are sent under the keys autostop, poll and delay.
        CometDUtils.addIfNotNull(message, "autostop", autoStopAfter);
        CometDUtils.addIfNotNull(message, "poll", period);
        CometDUtils.addIfNotNull(message, "delay", offset);
        publishMessage(message);
    }

    @Override
    public void startRelayStream(Long relayGameId) {
        // Built without createRelayMessage but ending up in the same form: a type plus the id,
        // which is put even when null.
        Map<String, Object> msg = new HashMap<>();
        msg.put("tid", MessageType.StartRelayStream);
        msg.put("id", relayGameId);
        publishMessage(msg);
    }

    @Override
    public void stopRelay(long id) {
        Map<String, Object> message = createRelayMessage(MessageType.Relay);
        // stopRelay takes a primitive long, so the delete id can never be null.
        message.put("delid", id);
        publishMessage(message);
    }

    @Override
    public void editRelay(Long id, List<String> filter, Date startTime, Long autoStopAfter, Long period, Long offset) {
        e_2.g(id);

        Map<String, Object> message = createRelayMessage(MessageType.Relay);
        message.put("editid", id);
        if (filter != null && !filter.isEmpty()) {
            CometDUtils.addIfNotNull(message, "filter", filter.size() == 1 ? filter.get(0) : filter);
        }
        if (startTime != null) {
            message.put("starttime", DateTimeUtils.format("yyyy.MM.dd HH:mm:ss", startTime));
        }
        CometDUtils.addIfNotNull(message, "autostop", autoStopAfter);
        CometDUtils.addIfNotNull(message, "poll", period);
        CometDUtils.addIfNotNull(message, "delay", offset);
        publishMessage(message);
    }

    private HashMap<String, Object> createRelayMessage(MessageType type) {
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("tid", type);
        return msg;
    }

    private void publishMessage(Map<String, Object> msg) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.Examine, msg);
    }
}
