package com.dorvolio.live.client.connection.cometd.jetty;

import java.io.IOException;

import com.dorvolio.live.client.connection.ConnectionFailure;
import org.eclipse.jetty.client.api.Response;

/**
 * CF mitigated Response listener.
 */
public final class CfMitigatedResponseListener implements Response.HeadersListener {

    /**
     * Aborts HTTP request with IOException if CF mitigated challenge detected.
     */
    @Override
    public final void onHeaders(final Response response) {
        String header = response.getHeaders().get("cf-mitigated");
        if (header != null) {
            if (header.equals("challenge")) {
                response.abort(new IOException(ConnectionFailure.CF_MITIGATED_CHALLENGE.getFailureId()));
            }
        }
    }

}
