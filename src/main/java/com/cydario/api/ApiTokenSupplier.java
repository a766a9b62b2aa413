package com.cydario.api;

/**
 * Calls the token source on every get and never caches the result.
 */
public final class ApiTokenSupplier implements rh.a_2 {
    public final TokenSource source;

    public ApiTokenSupplier(TokenSource source) {
        this.source = source;
    }

    @Override // rh.a_2
    public final Object get() {
        return this.source.getAccessToken();
    }
}
