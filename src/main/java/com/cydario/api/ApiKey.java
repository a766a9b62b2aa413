package com.cydario.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every ApiKey compares equal and hashes to one constant, so any instance can stand in for
 * another.
 */
public final class ApiKey {

    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof ApiKey);
    }

    public int hashCode() {
        return 2129517607;
    }

    @NotNull
    public String toString() {
        return "ApiKey(version=3.4.0, key=YOUR_API_KEY)";
    }
}
