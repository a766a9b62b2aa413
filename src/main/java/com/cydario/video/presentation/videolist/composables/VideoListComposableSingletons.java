/*
 * Builds one h1.g_2 at class load, keyed by a fixed int, and returns that same instance from every
 * getLambda call.
 */
package com.cydario.video.presentation.videolist.composables;

import org.jetbrains.annotations.NotNull;

public final class VideoListComposableSingletons {

    @NotNull
    private static h1.g_2 cachedLambda = new h1.g_2(-159675513, false, new VideoListComposableSingletons$lambda1$1());

    @NotNull
    public static h1.g_2 getLambda() {
        return cachedLambda;
    }
}
