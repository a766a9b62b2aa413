package com.cydario.utils.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Both ids are always non-null; only the per-user bucketing id can be replaced through this interface.
 */
public interface SessionStore {
    @NotNull
    String getSharedBucketingId();

    @NotNull
    String getBucketingId();

    void setSessionToken(@NotNull String token);
}
