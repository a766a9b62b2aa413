/*
 * Holds the avatar cache policy as a static constant set to CacheMode.Persistent and exposes it
 * through a static getter.
 */
package com.cydario.avatar.model;

import com.cydario.utils.cache.CacheMode;

import org.jetbrains.annotations.NotNull;

public final class AvatarCacheConfig {

    @NotNull
    private static final CacheMode CACHE_POLICY = CacheMode.Persistent;

    public static final CacheMode getCACHE_POLICY() {
        return CACHE_POLICY;
    }
}
