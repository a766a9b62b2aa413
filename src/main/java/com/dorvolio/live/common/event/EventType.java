/*
 * Kinds of event, each paired with a one-character prefix and a lowercase event-type name such as
 * team_match.
 */
package com.dorvolio.live.common.event;

public enum EventType {

    GAME('G', "game"),
    TOURNAMENT('T', "tournament"),
    TEAM_MATCH('M', "team_match"),
    ARENA('A', "arena");

    private final char prefix;

    private final String clientEventType;

    EventType(char prefix, String clientEventType) {
        this.prefix = prefix;
        this.clientEventType = clientEventType;
    }
}
