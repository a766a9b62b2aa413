/*
 * Response listener that, once an exchange completes, writes the response status into a
 * caller-supplied AtomicInteger. Another thread can then read the code without keeping the
 * response.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.jetty.client.api.Response;
import org.eclipse.jetty.client.api.Result;

/**
 * Captures response status code.
 * DOES NOT store whole response.
 */
public final class StatusCodeCaptureListener implements Response.CompleteListener {

    /**
     * Shared with the caller, who reads the status from it.
     */
    public final AtomicInteger statusCode;

    public StatusCodeCaptureListener(final AtomicInteger statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final void onComplete(final Result result) {
        int responseCode = result.getResponse().getStatus();
        statusCode.set(responseCode);
    }

}
