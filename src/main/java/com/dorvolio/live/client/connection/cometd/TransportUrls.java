/*
 * Rotates through a copied list of transport and URL pairs, staying on each for a bounded number
 * of attempts.
 */
package com.dorvolio.live.client.connection.cometd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TransportUrls {
    private final List<TransportUrl> urls;
    private int current;
    private final int maxAttempts;
    private int attempt;

    public TransportUrls(Collection<TransportUrl> urls, int maxAttempts) {
        this.urls = new ArrayList<>(urls);
        this.current = 0;
        this.maxAttempts = maxAttempts;
        this.attempt = 0;
    }

    /**
     * E.g. with maxAttempts 2 and URLs A and B, calls return A, A, B, B, B, A. A switch resets
     * attempt to 0, so each URL after the first gets maxAttempts+1 calls. An empty list throws
     * IndexOutOfBoundsException.
     */
    public TransportUrl tryNextUrl() {
        if (++attempt > maxAttempts) {
            this.attempt = 0;
            ++this.current;
        }

        if (current >= urls.size()) {
            this.current = 0;
        }

        return urls.get(current);
    }
}
