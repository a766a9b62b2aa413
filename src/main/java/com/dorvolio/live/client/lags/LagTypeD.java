package com.dorvolio.live.client.lags;

import androidx.datastore.preferences.protobuf.o_2;

public final class LagTypeD extends o_2 {
    /**
     * Throwing null raises NullPointerException, and this happens after super() has finished.
     */
    public LagTypeD() {
        super();
        // Construction always fails
        throw null;
    }
}
