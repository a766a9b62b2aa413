package com.dorvolio.live.client.announce;

import com.dorvolio.live.client.ClientListener;

/**
 * Interface for listening to anounce events.
 */
public interface AnnounceListener extends ClientListener {
    /**
     * Invoked when an announce message was sent
     * @param announce the {@link Announce}
     */
    void onAnnounce(Announce announce);
}
