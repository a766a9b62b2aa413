/*
 * Picks which transport name to try next from a list of allowed names. It stays on one name for up
 * to maxAttempts calls, then moves to the next entry and wraps to the first after the last.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.tools.log.LiveLogger;

import java.util.List;

@Deprecated
public class TransportChangeStrategy {

    private String current;
    /**
     * -1 means next has not yet chosen a transport; that first choice raises this twice, to 1.
     */
    private int attempt = -1;
    private final long maxAttempts;

    public TransportChangeStrategy(long maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    /**
     * Compares with item.equals, so item must be non-null while list entries may be null.
     */
    private int indexOf(List<String> s, String item) {
        for (int i = 0; i < s.size(); i++) {
            String o = s.get(i);
            if (item.equals(o))
                return i;
        }
        return -1;
    }

    /**
     * Returns null without touching state when maxAttempts is zero or less or the list is null or
     * empty. Trace with maxAttempts 2 and [A, B]: the first call sets attempt to 1 and returns A;
     * the second reaches 2, switches to B and resets attempt to 0; the third returns B; the fourth
     * switches back to A.
     */
    public String next(List<String> allowed) {
        LiveLogger.debug(getClass().getSimpleName() + ".next: allowed=" + allowed);
        String result;
        if (maxAttempts <= 0 || allowed == null || allowed.isEmpty()) {
            result = null;
        } else {
            attempt++;
            if (attempt == 0) {
                attempt++;
                current = allowed.get(0);
            }
            int i = indexOf(allowed, current);
            // A current name missing from the list gives index -1, which becomes 0, so the choice
            // restarts at the first entry.
            if (i == -1 || attempt >= maxAttempts) {
                i++;
                current = allowed.get((i >= allowed.size()) ? 0 : i);
                attempt = 0;
            }
            result = current;
        }
        return result;
    }
}
