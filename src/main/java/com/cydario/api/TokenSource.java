/*
 * Contract for any source of a non-null access token, which ApiTokenSupplier reads.
 */
package com.cydario.api;

import org.jetbrains.annotations.NotNull;

public interface TokenSource {
    @NotNull
    String getAccessToken();
}
