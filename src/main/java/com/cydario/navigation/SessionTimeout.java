/*
 * Exposes a fixed thirty-minute span in milliseconds, 1,800,000, computed once when the class
 * loads.
 */
package com.cydario.navigation;

import java.util.concurrent.TimeUnit;

public final class SessionTimeout {
    private static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30L);

    public static final long getTimeoutMillis() {
        return TIMEOUT_MILLIS;
    }
}
