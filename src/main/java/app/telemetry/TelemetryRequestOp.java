/*
 * Remote call that sends one TelemetryData through the telemetry service and then completes its
 * result source with null.
 */
package app.telemetry;

import android.os.RemoteException;

import api.ServiceApi;

import com.google.android.gms.common.internal.TelemetryData;

import remote.RemoteCall;

import tasks.ResultSource;

public final class TelemetryRequestOp implements RemoteCall {
    public final TelemetryData telemetryData;

    public TelemetryRequestOp(TelemetryData data) {
        this.telemetryData = data;
    }

    @Override
    public final void execute(ServiceApi.Connection connection, Object obj) throws RemoteException {
        // The connection must be a TelemetryServiceClient and obj a ResultSource, or these casts
        // throw ClassCastException.
        com.google.android.gms.common.internal.b_2 client = (TelemetryServiceClient) connection;
        ResultSource resultSource = (ResultSource) obj;
        // Reading the field makes sure TelemetryClient is initialised.
        int i = TelemetryClient.VERSION;
        ((TelemetryService) client.w()).send(this.telemetryData);
        // Runs only after send returns, so a RemoteException from send leaves the result source
        // unset here.
        resultSource.setResult(null);
    }
}
