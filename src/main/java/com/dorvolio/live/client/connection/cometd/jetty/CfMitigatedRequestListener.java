/*
 * At the start of every request, attaches a fresh CfMitigatedResponseListener to watch that
 * request's response headers.
 */
package com.dorvolio.live.client.connection.cometd.jetty;

import org.eclipse.jetty.client.api.Request;

final class CfMitigatedRequestListener extends Request.Listener.Adapter {
    @Override
    public final void onBegin(final Request request) {
        request.onResponseHeaders(new CfMitigatedResponseListener());
    }

    public CfMitigatedRequestListener() {}
}
