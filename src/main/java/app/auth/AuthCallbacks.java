/*
 * Auth connection type that adds a success notification and delivery of an x_2 result.
 */
package app.auth;

import api.ServiceApi;

import com.google.android.gms.common.api.internal.x_2;

public interface AuthCallbacks extends ServiceApi.Connection {
    void onConnectionSuccess();

    void deliverResult(x_2 result);
}
