package com.dorvolio.live.client.connection.cometd.jetty;

import org.eclipse.jetty.client.api.Request;

/**
 * CF mitigated detector request listener.
 */
final class CfChallengeRequestListener extends Request.Listener.Adapter {

    /**
     * Registers a headers listener that detects CF mitigated responses.
     */
    @Override
    public final void onBegin(final Request request) {
        request.onResponseHeaders(new CfChallengeResponseListener());
    }

    public CfChallengeRequestListener() {}

}
