package com.cydario.utils.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Both tokens are always non-null; only the session token can be replaced through this interface.
 */
public interface SessionStore {
    @NotNull
    String getSessionToken();

    @NotNull
    String getBucketingId();

    void setSessionToken(@NotNull String token);
}
