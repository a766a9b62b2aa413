/*
 * Option type that ApiClientBuilder.createClient casts its options argument to.
 */
package app.auth;

import api.ServiceApi;

public final class UnimplementedOptions implements ServiceApi.Options {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
