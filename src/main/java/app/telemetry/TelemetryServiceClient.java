/*
 * Service connection for the client telemetry interface, created by TelemetryClientBuilder with
 * the caller's options. Its overrides supply the interface name, the start action, the feature
 * list and a constant integer, and they turn a binder into a TelemetryService. The options are
 * kept only to be null-checked when the service bundle is built.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.p_2;

import common.ConnectionConfig;
import common.TelemetryOptions;

import features.TelemetryFeatures;

import remote.ConnectedCallback;
import remote.FailureCallback;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.c_2 {
    private final TelemetryOptions listener;

    public TelemetryServiceClient(Context context, Looper looper, ConnectionConfig config, TelemetryOptions options, p_2 connectedCallbacks, p_2 failedCallbacks) {
        // The callbacks are cast to ConnectedCallback and FailureCallback, so the objects passed
        // in must implement those types.
        super(context, looper, 270, config, (ConnectedCallback) connectedCallbacks, (FailureCallback) failedCallbacks);
        this.listener = options;
    }

    @Override
    protected final boolean A() {
        return true;
    }

    @Override
    public final int l() {
        return 203400000;
    }

    @Override
    protected final IInterface p(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // The queried name matches the descriptor returned by x(), so an in-process
        // TelemetryService is returned as is and any other binder is wrapped in a new
        // TelemetryService proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryService) {
            return (TelemetryService) queryLocalInterface;
        }
        return new TelemetryService(iBinder);
    }

    @Override
    public final Feature[] r() {
        return TelemetryFeatures.ALL;
    }

    @Override
    protected final Bundle u() {
        // Null check on the options.
        this.listener.getClass();
        // The bundle is always empty; the options add nothing beyond the null check above.
        return new Bundle();
    }

    @Override
    @NonNull
    protected final String x() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    protected final String y() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
