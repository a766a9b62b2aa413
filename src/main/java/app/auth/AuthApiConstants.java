/*
 * Exposes one shared AuthClientBuilder as API_BUILDER, created once when the class is first
 * initialised.
 */
package app.auth;

import api.ServiceApi;

import com.google.android.gms.common.api.Scope;

public final class AuthApiConstants {
    public static final ServiceApi.ConnectionBuilder API_BUILDER = new AuthClientBuilder();

    static {
        new ApiClientBuilder();
        new Scope("profile");
        new Scope("email");
    }
}
