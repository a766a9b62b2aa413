/*
 * Holds one h1.g_2 built once in the static initializer around a FriendComposableLambda, and hands
 * that same object out through getLambda.
 */
package com.cydario.utils_ui.compose;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    private static h1.g_2 lambda;

    static {
        com.cydario.profile.friend.FriendComposableLambda content =
                new com.cydario.profile.friend.FriendComposableLambda(1);
        lambda = new h1.g_2(-1488071355, false, content);
    }

    @NotNull
    public static h1.g_2 getLambda() {
        return lambda;
    }
}
