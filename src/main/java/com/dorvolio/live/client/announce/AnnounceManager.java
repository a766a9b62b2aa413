package com.dorvolio.live.client.announce;

import com.dorvolio.live.client.ClientComponentManager;

/**
 * Interface to manage announcements.
 */
public interface AnnounceManager extends ClientComponentManager<AnnounceListener> {

    /**
     * Sends an announce message.
     * @param text the announce message
     */
    void sendAnnounceMessage(String text);
}
