/*
 * Contract for anything that can supply a non-null base URL string.
 */
package com.cydario.api;

import org.jetbrains.annotations.NotNull;

public interface BaseUrlProvider {
    @NotNull
    String getBaseUrl();
}
