/*
 * Connection builder used by TelemetryClient's API. It creates a TelemetryServiceClient, casts the
 * options object to TelemetryOptions, and passes context, looper, config and both callback objects
 * through unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;

import com.google.android.gms.common.api.internal.p_2;

import common.ConnectionConfig;
import common.TelemetryOptions;

final class TelemetryClientBuilder extends ServiceApi.ConnectionBuilder {
    @Override
    public final ServiceApi.Connection buildClient(Context context, Looper looper, ConnectionConfig config, Object obj, p_2 connectedCallbacks, p_2 failedCallbacks) {
        return new TelemetryServiceClient(context, looper, config, (TelemetryOptions) obj, connectedCallbacks, failedCallbacks);
    }

    public TelemetryClientBuilder() {
    }
}
