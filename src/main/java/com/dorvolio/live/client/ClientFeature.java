/*
 * Client capabilities as named constants, parsed from strings without regard to case.
 */
package com.dorvolio.live.client;

/**
 * Enumeration of features/actions supported by client.
 */
public enum ClientFeature {
    GenericChatSupport,

    PublicChats,
    GroupChats,
    PrivateChats,

    GenericGameSupport,
    MultiGames,
    GameObserve,
    MultiGameObserve,

    Tournaments,

    ExamineBoards,
    AdminService,
    AnnounceService,
    PingService;

    /**
     * UNKNOWN is null, so parse returns null for null, empty or unmatched names and callers must
     * check for it; for example "pingservice" gives PingService but "ping" gives null.
     */
    public static final ClientFeature UNKNOWN = null;

    public static ClientFeature parse(String name) {
        if (name != null && name.length() > 0) {
            for (ClientFeature feature : values()) {
                if (name.equalsIgnoreCase(feature.name()))
                    return feature;
            }
        }
        return UNKNOWN;
    }
}
