/*
 * Builds one ComposableLambda at class load from a fixed integer, false and a
 * SearchFieldSlotLambda(0), and getLambda hands that same instance to every caller.
 */
package com.cydario.profile.friend.composables;

import composelambda.ComposableLambda;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a shared composable lambda instance.
 */
public final class FriendCardSingletons {
    @NotNull
    private static ComposableLambda lambda = new ComposableLambda(-389466795,
        false, new SearchFieldSlotLambda(0));

    @NotNull
    public static ComposableLambda getLambda() {
        return lambda;
    }
}
