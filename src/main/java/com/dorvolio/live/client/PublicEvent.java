/*
 * Read-only view of a scheduled public event: id, name, title, description, event type,
 * participants, and a free-form property map keyed by string.
 */
package com.dorvolio.live.client;

import java.util.List;
import java.util.Map;

/**
 * Scheduled chess event.
 *
 */
public interface PublicEvent {
    String getDescription();
    com.dorvolio.live.client.PublicEventType getEventType();
    String getId();
    String getTitle();
    Map<String, Object> getProperties();
    List<User> getParticipants();
    String getName();
}
