/*
 * Declares a final class whose only member is a no-argument constructor.
 */
package com.dorvolio.live.client.lags;

public final class MoveLag {
    public MoveLag() {
        super();
        // Construction always fails
        throw null;
    }
}
