package com.dorvolio.live.client.error;

import com.dorvolio.live.client.ClientListener;

/**
 * <code>ErrorListener</code> is the interface to listen to
 * error events.
 */
public interface ErrorListener extends ClientListener {
    /**
     * Called on an error.
     *
     * @param type    type of the error
     * @param message the error
     */
    void onError(String type, Throwable message);

    /**
     * Called, when an error notification is received.
     *
     * @param errorCode error code
     * @param message   details of the error
     */
    void onErrorMessage(ClientErrorCode errorCode, String message);
}
