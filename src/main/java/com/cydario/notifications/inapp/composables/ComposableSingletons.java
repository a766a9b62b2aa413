/*
 * Keeps one static h1.g_2 built from a fixed integer key, false and ComposeLambdaAdapter(1),
 * returned by getContent.
 */
package com.cydario.notifications.inapp.composables;

import com.cydario.learn.ComposeLambdaAdapter;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    private static h1.g_2 content = new h1.g_2(423579578, false, new ComposeLambdaAdapter(1));

    public static final @NotNull h1.g_2 getContent() {
        return content;
    }
}
