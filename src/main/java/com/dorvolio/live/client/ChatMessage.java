/*
 * A single chat message with id, time, sender, text and a system flag, plus several Long-to-Long
 * count maps and a breakdown of such maps keyed by ClientTransportTypeArea.
 */
package com.dorvolio.live.client;

import java.util.Date;
import java.util.Map;

public interface ChatMessage {
    Long getId();

    /**
     * @return message timestamp
     */
    Date getTimestamp();

    User getSender();

    String getText();

    Map<Long, Long> getDeliveredStats();

    Map<Long, Long> getSeenStats();

    Map<ClientTransportTypeArea, Map<Long, Long>> getStatsByArea();

    Map<Long, Long> getReactionStats();

    Map<Long, Long> getReadStats();

    boolean isSystem();
}
