/*
 * Connection builder for the auth API. Its createClient casts the options object to
 * UnimplementedOptions, and AuthApiConstants constructs one of these builders while its static
 * initialiser runs.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;
import api.Session;

import common.ConnectionConfig;

final class ApiClientBuilder extends ServiceApi.ConnectionBuilder {
    @Override
    public final ServiceApi.Connection createClient(Context context, Looper looper, ConnectionConfig config, Object obj, Session.ConnectedListener connectedListener, Session.FailedListener failedListener) {
        UnimplementedOptions options = (UnimplementedOptions) obj;
        throw null;
    }

    public ApiClientBuilder() {
    }
}
