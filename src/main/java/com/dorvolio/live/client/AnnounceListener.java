package com.dorvolio.live.client;

/**
 * The listener will be notified against system/client/game/etc announces on a client in form of incoming messages.
 */
public interface AnnounceListener {
    /**
     * The method will be called when an announcement message is received.
     */
    void onAnnounceMessageReceived(User sender, AnnounceType type, String message, String clientName, Object data);

    /**
     * Types of announces.
     */
    public enum AnnounceType {
        System,
        Client,
        Game,
        Tournament,
        Shutdown;

        /**
         * Matches the name ignoring case by lowercasing both sides. A null name, or one matching
         * no constant, returns null rather than throwing.
         */
        public static AnnounceType parse(String name) {
            if (name == null) return null;

            for (AnnounceType type : values()) {
                if (name.toLowerCase().equals(type.name().toLowerCase()))
                    return type;
            }
            return null;
        }
    }
}
