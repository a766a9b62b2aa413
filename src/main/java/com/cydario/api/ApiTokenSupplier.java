/*
 * Adapts a TokenSource to a javax.inject Provider of String; every get() asks the source for its
 * access token again and keeps no copy of its own.
 */
package com.cydario.api;

public final class ApiTokenSupplier implements javax.inject.Provider<String> {
    public final TokenSource source;

    public ApiTokenSupplier(TokenSource source) {
        this.source = source;
    }

    @Override
    public final String get() {
        return this.source.getAccessToken();
    }
}
