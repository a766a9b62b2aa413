package com.cydario.compengine.v2;

import org.jetbrains.annotations.NotNull;

public final class EngineRuntimeHolder {

    @NotNull
    private static final kotlin.Lazy<com.squareup.moshi.Moshi> lazyValue = kotlin.LazyKt.lazy(() -> new com.squareup.moshi.Moshi.Builder().build());

    /**
     * The Moshi instance of the engine requests, built on first use.
     */
    public static final com.squareup.moshi.Moshi getLazyValue() {
        return lazyValue.getValue();
    }
}
