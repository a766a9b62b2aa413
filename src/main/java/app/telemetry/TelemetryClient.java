/*
 * Client for the "ClientTelemetry.API" service that sends TelemetryData as a remote request. The
 * static block builds the API descriptor once, from a fresh key and a TelemetryClientBuilder, and
 * each client is constructed with that descriptor plus the default options and config. sendData
 * builds a request from a TelemetryRequestOp tagged with TelemetryFeatures.REQUIRED, submits it
 * and returns the task.
 */
package app.telemetry;

import android.content.Context;

import api.ServiceApi;
import api.ServiceClient;

import com.google.android.gms.common.api.internal.e_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import common.TelemetryOptions;

import features.TelemetryFeatures;

public final class TelemetryClient extends ServiceClient {
    private static final ServiceApi API;
    public static final int VERSION;

    static {
        VERSION = 0;
        ServiceApi.Key clientKey = new ServiceApi.Key<>();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        API = new ServiceApi<>("ClientTelemetry.API", telemetryClientBuilder, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ServiceClient.Config.DEFAULT);
    }

    public final Task<Void> sendData(TelemetryData telemetryData) {
        e_2.a_2 builder = e_2.a();
        builder.d(TelemetryFeatures.REQUIRED);
        builder.c();
        builder.b(new TelemetryRequestOp(telemetryData));
        return submit(builder.a());
    }
}
